/*
 * Builds and runs one chapter's map screens. onRefresh switches on cursorX (1 to 8) to one
 * stage-setup method; that method uses cursorY to pick a loadMap call, then adds exits, save
 * points, chests, treasure chests and monsters, plus actors in the town. Each tick, onTick
 * switches on cursorX again to that stage's exit handler, which asks findTrigger("shijian") for a
 * case and passes a (stage, entry) pair to returnToPoint. isLoaded, onLoaded, onPrepare and
 * initScreen handle cutscene start-up, the objective list and the stage script.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ChapterScene extends MapScreen implements GameState {
    public boolean running = true;

    public ChapterScene(GameApp canvas) {
        super(canvas);
        // The constructor makes this scene both game.currentScreen and its own backgroundLayer
        // before any stage is set up.
        game.currentScreen = this;
        backgroundLayer = this;
    }

    private void initTownStage() {
        // cursorY chooses one of two loadMap calls. For any other value no map is loaded, but the
        // markers below are still added. The ninth loadMap argument is cursorX minus one, here 0,
        // and that holds in every setup method of this class.
        if (cursorY == 1) loadMap(cursorX, "cz", "wuti02", 0, 0, 336, 112, 4, 0, "chengshi");
        else if (cursorY == 2) loadMap(cursorX, "cz", "wuti02", 0, -188, 588, 184, 6, 0, "chengshi");
        int[][] exitPoints = {{609, 331}, {327, 45}};
        addExits(exitPoints, "/other/exit");
        int[][] savePoints = {{510, 268}};
        addSavePoints(savePoints, "/other/save");
        int[][] bgPoints = {{64, 73}, {427, 482}};
        // bgPoints, gamePoints and chestIds always have equal length, and entry i of each goes with
        // entry i of the others.
        int[][] gamePoints = {{2, 8}, {1, 9}};
        // Across this class the chest ids run from 0 to 18, and each number is used once.
        int[] chestIds = {0, 1};
        addChests(bgPoints, gamePoints, chestIds, "/other/box1");
        int[][] bgPoints2 = {{353, 350}, {485, 74}};
        int[][] gamePoints2 = {{1, 15}, {1, 14}};
        int[] chestIds2 = {2, 3};
        addTreasureChests(bgPoints2, gamePoints2, chestIds2, "/other/box2");
        // Actors and the NPC dialog come only after Flags.stage passes 8. At 8 or below the town
        // gets neither, and menuPanel is left as it was.
        if (Flags.stage > 8) {
            // Each actor row has eleven ints. Some rows fill columns three to seven and set column
            // eight to 0, while others zero those columns and set column eight to 1.
            addActors(new int[][]{
                    {6, 544, 91, 0, 0, 0, 0, 0, 1, 0, 0},
                    {10, 79, 583, 0, 0, 0, 0, 0, 1, 0, 0},
                    {5, 364, 617, 6, 364, 617, 198, 105, 0, 0, 0},
                    {4, 279, 197, 7, 279, 197, 161, 100, 0, 0, 0},
                    {7, 320, 368, 0, 0, 0, 0, 0, 1, 0, 0},
                    {9, 86, 299, 0, 0, 0, 0, 0, 1, 0, 0},
                    {11, 130, 299, 0, 0, 0, 0, 0, 1, 0, 0}
            });
            // Runs after addActors, so the new dialog panel is made once this stage's actors are
            // in place.
            initNpcDialog();
        }


    }

    private void initMountainPathStage() {
        // Four cursorY branches, one for each entry the return handlers send back here: (3, 1) to
        // (3, 4). Any other value loads no map.
        if (cursorY == 1) loadMap(cursorX, "yw02", "wuti02", 0, 0, 264, 84, 4, 2, "shanlu");
        else if (cursorY == 2)
            loadMap(cursorX, "yw02", "wuti02", 0, -180, 56, 184, 7, 2, "shanlu");
        else if (cursorY == 3)
            loadMap(cursorX, "yw02", "wuti02", 0, 0, 580, 136, 6, 2, "shanlu");
        else if (cursorY == 4)
            loadMap(cursorX, "yw02", "wuti02", 0, -376, 216, 308, 5, 2, "shanlu");
        // The four exits match the four cases of handleMountainPathExits by count.
        int[][] exitPoints = {{259, 1}, {16, 333}, {609, 101}, {210, 682}};
        addExits(exitPoints, "/other/exit");
        int[][] savePoints = {{120, 310}};
        addSavePoints(savePoints, "/other/save");
        int[][] bgPoints = {{191, 106}};
        int[][] gamePoints = {{1, 12}};
        int[] chestIds = {5};
        addChests(bgPoints, gamePoints, chestIds, "/other/box1");
        int[][] bgPoints2 = {{240, 521}};
        int[][] gamePoints2 = {{1, 26}};
        int[] chestIds2 = {6};
        addTreasureChests(bgPoints2, gamePoints2, chestIds2, "/other/box2");
        // addMonsters takes only positions, so monsters have no ids, unlike the chests above.
        int[][] bgPoints3 = {{509, 267}, {248, 344}, {138, 505}, {243, 563}, {348, 569}, {440, 356}, {261, 204}, {149, 154}, {459, 525}, {392, 437}};
        addMonsters(bgPoints3, "/other/guai");
    }

    private void handleMountainPathExits() {
        // Each pair given to returnToPoint matches a cursorX case of onRefresh and a cursorY
        // branch of that stage's setup. For example, case 0 gives (4, 2), which matches the second
        // loadMap of initMountainEntryStage.
        switch (findTrigger("shijian")) {
            case 0:
                returnToPoint(4, 2);
                break;
            case 1:
                returnToPoint(1, 2);
                break;
            case 2:
                returnToPoint(7, 1);
                break;
            case 3:
                returnToPoint(6, 1);
                break;
        }
    }

    private void initMountainEntryStage() {
        // Two cursorY branches, reached by the returns (4, 1) from handleCaveDeepExits and (4, 2)
        // from handleMountainPathExits.
        if (cursorY == 1) loadMap(cursorX, "yw01", "wuti02", 0, 0, 100, 84, 4, 3, "shanlu");
        else if (cursorY == 2)
            loadMap(cursorX, "yw01", "wuti02", 0, -376, 516, 304, 5, 3, "shanlu");
        int[][] exitPoints = {{95, 0}, {512, 683}};
        addExits(exitPoints, "/other/exit");
        int[][] savePoints = {{245, 147}};
        addSavePoints(savePoints, "/other/save");
        int[][] bgPoints = {{430, 389}, {143, 503}};
        int[][] gamePoints = {{1, 11}, {1, 13}};
        int[] chestIds = {7, 8};
        addChests(bgPoints, gamePoints, chestIds, "/other/box1");
        int[][] bgPoints2 = {{512, 105}};
        int[][] gamePoints2 = {{1, 38}};
        int[] chestIds2 = {9};
        addTreasureChests(bgPoints2, gamePoints2, chestIds2, "/other/box2");
        int[][] bgPoints3 = {{485, 401}, {255, 604}, {169, 541}, {260, 491}, {207, 377}, {144, 271}, {96, 150}, {348, 186}, {404, 79}, {457, 150}, {498, 234}, {446, 508}};
        addMonsters(bgPoints3, "/other/guai");
    }

    private void handleTownExits() {
        // The cases match the two exits added in initTownStage.
        switch (findTrigger("shijian")) {
            case 0:
                returnToPoint(2, 1);
                break;
            case 1:
                // Case 1 splits on game.townExitOpen. When it is set, this goes to stage 3, entry
                // 2. Otherwise it shows board 4 and stops the party.
                if (game.townExitOpen) {
                    returnToPoint(3, 2);
                    break;
                } else {
                    // showBoard runs before party.stop. All three sprites shift by the same
                    // -16, so their positions relative to each other are kept.
                    game.showBoard(4, game.origin, game.origin, false);
                    game.party.stop();
                    game.party.mainSprite.shift(-16, 0);
                    game.party.secondSprite.shift(-16, 0);
                    game.party.thirdSprite.shift(-16, 0);
                    break;
                }
        }
    }

    private void initMayorHouseStage() {
        // loadMap runs here whatever cursorY is. This stage has one exit, no save point, no
        // regular chest and no monsters.
        loadMap(cursorX, "sn02", "wuti02", 0, -8, 320, 304, 5, 1, "chengshi");
        int[][] exitPoints = {{311, 307}};
        addExits(exitPoints, "/other/exit");
        int[][] bgPoints = {{216, 72}};
        int[][] gamePoints = {{1, 20}};
        int[] chestIds = {4};
        addTreasureChests(bgPoints, gamePoints, chestIds, "/other/box2");
    }

    /**
     * A single case for the single exit added in initMayorHouseStage.
     */
    private void handleMayorHouseExits() {
        switch (findTrigger("shijian")) {
            case 0:
                returnToPoint(1, 1);
                break;
        }
    }

    private void initCaveStage() {
        // One unconditional loadMap. Its single exit leads back through handleCaveExits.
        loadMap(cursorX, "cgy", "wuti02", 0, 0, 576, 72, 4, 5, "dongxue");
        int[][] exitPoints = {{567, 0}};
        addExits(exitPoints, "/other/exit");
        int[][] bgPoints = {{335, 86}};
        int[][] gamePoints = {{3, 10}};
        int[] chestIds = {12};
        addChests(bgPoints, gamePoints, chestIds, "/other/box1");
        int[][] bgPoints2 = {{83, 55}};
        int[][] gamePoints2 = {{1, 39}};
        int[] chestIds2 = {13};
        addTreasureChests(bgPoints2, gamePoints2, chestIds2, "/other/box2");
        int[][] bgPoints3 = {{174, 76}, {106, 107}, {263, 155}, {348, 201}, {383, 111}, {425, 170}, {409, 280}, {502, 220}};
        addMonsters(bgPoints3, "/other/guai");
    }

    private void handleCaveExits() {
        switch (findTrigger("shijian")) {
            case 0:
                // (3, 4) is the only return that reaches the fourth cursorY branch of
                // initMountainPathStage.
                returnToPoint(3, 4);
                break;
        }
    }

    private void initMountainPeakStage() {
        // Two branches: entry 1 comes from the mountain path's case 2 and entry 2 from the ice
        // cave's return.
        if (cursorY == 1) loadMap(cursorX, "yw04", "wuti02", 0, 0, 60, 168, 7, 6, "shanlu");
        else if (cursorY == 2)
            loadMap(cursorX, "yw04", "wuti02", 0, 0, 584, 136, 6, 6, "shanlu");
        int[][] exitPoints = {{16, 135}, {609, 101}};
        addExits(exitPoints, "/other/exit");
        int[][] bgPoints = {{163, 107}};
        int[][] gamePoints = {{1, 45}};
        int[] chestIds = {14};
        addTreasureChests(bgPoints, gamePoints, chestIds, "/other/box2");
        int[][] bgPoints2 = {{167, 126}, {169, 227}, {281, 230}, {387, 246}, {435, 123}, {358, 107}};
        addMonsters(bgPoints2, "/other/guai");
    }

    private void handleMountainPeakExits() {
        switch (findTrigger("shijian")) {
            case 0:
                returnToPoint(3, 3);
                break;
            case 1:
                // Leads to the ice cave, whose setup loads its map whatever cursorY is.
                returnToPoint(8, 1);
                break;
        }
    }

    private void initIceCaveStage() {
        // The ice cave has one exit but the most chests of any stage here: two regular and two
        // treasure.
        loadMap(cursorX, "dx01", "wuti02", 0, -376, 68, 312, 7, 7, "dongxue");
        int[][] exitPoints = {{18, 653}};
        addExits(exitPoints, "/other/exit");
        int[][] savePoints = {{291, 548}};
        addSavePoints(savePoints, "/other/save");
        int[][] bgPoints = {{305, 279}, {544, 441}};
        int[][] gamePoints = {{3, 10}, {2, 12}};
        int[] chestIds = {15, 16};
        addChests(bgPoints, gamePoints, chestIds, "/other/box1");
        int[][] bgPoints2 = {{568, 87}, {194, 70}};
        int[][] gamePoints2 = {{1, 17}, {1, 22}};
        int[] chestIds2 = {17, 18};
        addTreasureChests(bgPoints2, gamePoints2, chestIds2, "/other/box2");
        int[][] bgPoints3 = {{191, 348}, {174, 595}, {88, 467}, {266, 649}, {351, 577}, {480, 607}, {549, 473}, {443, 377}, {327, 327}, {94, 265}, {197, 193}, {258, 81}};
        addMonsters(bgPoints3, "/other/guai");
    }

    private void handleIceCaveExits() {
        switch (findTrigger("shijian")) {
            case 0:
                returnToPoint(7, 2);
                break;
        }
    }

    private void initNpcDialog() {
        // Swaps menuPanel for a new NpcDialog bound to this scene. Only initTownStage calls it,
        // and only when Flags.stage is above 8.
        this.menuPanel = new NpcDialog(this);
    }

    private void handleMountainEntryExits() {
        switch (findTrigger("shijian")) {
            case 0:
                // (5, 1) leads to the cave-deep stage, whose loadMap ignores cursorY.
                returnToPoint(5, 1);
                break;
            case 1:
                returnToPoint(3, 1);
                break;
        }
    }

    private void initCaveDeepStage() {
        // Like the mayor's house, this stage places treasure chests only and has no save point.
        loadMap(cursorX, "dx02", "wuti02", 0, -8, 192, 308, 5, 4, "dongxue");
        int[][] exitPoints = {{184, 314}};
        addExits(exitPoints, "/other/exit");
        int[][] bgPoints = {{518, 54}, {154, 70}};
        int[][] gamePoints = {{1, 44}, {1, 45}};
        int[] chestIds = {10, 11};
        addTreasureChests(bgPoints, gamePoints, chestIds, "/other/box2");
        int[][] bgPoints2 = {{541, 250}, {101, 242}, {183, 190}, {271, 220}, {101, 130}, {192, 78}, {386, 216}};
        addMonsters(bgPoints2, "/other/guai");
    }

    private void handleCaveDeepExits() {
        switch (findTrigger("shijian")) {
            case 0:
                returnToPoint(4, 1);
                break;
        }
    }

    @Override
    public final boolean isLoaded() {
        // Any open party menu is closed first, so it is shut whenever this check runs.
        if (game.party.menuOpen) game.party.setMenuOpen(false);
        // Flags.stage rises only when no cutscene exists. Repeated calls while stageScene stays
        // set do not raise it again.
        if (GameDataInit.stageScene == null) {
            Flags.stage++;
            GameDataInit.stageScene = new StageScene(this);
            return true;
        }
        // The result is true on both paths, so callers always see the scene as loaded.
        return true;
    }

    public final void draw(Graphics g) {
        // All drawing is handed to drawEntities.
        drawEntities(g);
    }

    @Override
    public final void onLoaded() {
        // Each row is a number held as a string, rising from 4 to 30, followed by an objective
        // text.
        setObjectiveTable(new String[][]{
                {"4", "进入华延镇一探究竟."},
                {"10", "前往碎尸窟."},
                {"12", "深入碎尸窟,击杀吞鬼."},
                {"16", "返回华延镇."},
                {"18", "休整后前往藏骨狱."},
                {"20", "前往藏骨狱."},
                {"26", "返回华延镇."},
                {"30", "前往无天洞."}});
    }

    public final void updateChoicePanel(Graphics g) {
    }

    @Override
    public final void initScreen() {
        // stageHandler is only assigned in onPrepare, so it is null before that runs.
        if (stageHandler != null) stageHandler.runStage();
    }

    @Override
    public final void onPrepare() {
        stageHandler = new StageScript(this);
    }

    @Override
    public final void onRefresh() {
        // rowHeight and the loading text are set before the switch, so they apply even when
        // cursorX is outside 1 to 8.
        rowHeight = 15;
        // The two later lines are the literal text "null", not null references.
        setDialogLines(new String[]{"加载中,请稍后...", "null", "null"});
        // Each case runs one stage setup and returns. The default case adds nothing.
        switch (cursorX) {
            case 1:
                initTownStage();
                return;
            case 2:
                initMayorHouseStage();
                return;
            case 3:
                initMountainPathStage();
                return;
            case 4:
                initMountainEntryStage();
                return;
            case 5:
                initCaveDeepStage();
                return;
            case 6:
                initCaveStage();
                return;
            case 7:
                initMountainPeakStage();
                return;
            case 8:
                initIceCaveStage();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTick() {
        // The cases match onRefresh's cases, so each stage checks only the exits its own setup
        // added.
        switch (cursorX) {
            case 1:
                handleTownExits();
                return;
            case 2:
                handleMayorHouseExits();
                return;
            case 3:
                handleMountainPathExits();
                return;
            case 4:
                handleMountainEntryExits();
                return;
            case 5:
                handleCaveDeepExits();
                return;
            case 6:
                handleCaveExits();
                return;
            case 7:
                handleMountainPeakExits();
                return;
            case 8:
                handleIceCaveExits();
                return;
            default:
                return;
        }
    }
}
