/*
 * Runs one map screen: it holds the tile map, the party's start position and the screen's optional
 * layers, sends keys and touches to whichever panel is active, and draws each frame. A subclass
 * fills the abstract hooks. Its onPrepare, onRefresh and initScreen register layers through the
 * add and load methods and store map settings through the ten-argument loadMap. resetAndLoad
 * releases everything, runs those hooks, builds the map with the nine-argument loadMap and then
 * calls onLoaded. drawScreen draws the map, HUD and panels, and drawEntities draws the layers in y
 * order. Boolean flags set by the input handlers and read by the draw methods carry the screen's
 * state from one frame to the next.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.util.Vector;

public abstract class MapScreen {

    /**
     * Object the party stands at, as returned by objectList.drawMarkers while the menu is closed,
     * or -1 for none. drawMenuPanel touches objectList.objects with it only when it is below 100.
     */
    public int selectedIndex;
    /**
     * Which rowHeight-tall band of mapNameImage drawScreen shows in the top-right corner.
     */
    public int pageOffset;
    /**
     * Height in pixels of one band of mapNameImage, and of the clip that shows it.
     */
    public int rowHeight;
    /**
     * Set to the area by the nine-argument loadMap and to the x passed to returnToPoint.
     * updateLayers passes it to menuPanel.open.
     */
    public int cursorX;
    public int cursorY;
    /**
     * Copied into game.shopKind when the choice panel's first entry is picked and game.shopKind is
     * not negative.
     */
    public int shopKind;
    /**
     * Set outside this class. While a door panel shows, a true value makes drawDoorPanel close the
     * panel and reset this flag.
     */
    public boolean bannerDone;
    /**
     * True while the enemyList item at enemyIndex has its panel open. Keys and touches go to that
     * item, and enemyIndex is frozen.
     */
    public boolean gridAActive;
    /**
     * Same as gridAActive, but for the npcList item at npcIndex.
     */
    public boolean gridBActive;
    /**
     * Set outside this class. It makes the next drawEnemyPanel or drawNpcPanel close the open item
     * and grant its reward.
     */
    public boolean actionDone;
    /**
     * Once set, drawScreen switches to game state 5 on a frame with no scene active.
     */
    public boolean menuRequested;
    /**
     * Once set, drawScreen switches to game state 14 unless a menu request is also set. Both
     * bottom images hide meanwhile.
     */
    public boolean helpRequested;
    /**
     * With a sub-screen open, drawScreen drops it and the traps, then re-runs initScreen or goes
     * to the menu. Without one, it waits for Draw.drawFade to report the fade finished and then
     * unlocks input.
     */
    public boolean pendingReload;
    /**
     * Chooses goToMenu over initScreen when a pending reload runs with a sub-screen open.
     */
    public boolean reloadToTitle;
    /**
     * Makes the pending reload finish by calling returnToPoint with reloadX and reloadY. On the
     * sub-screen path only this branch clears pendingReload.
     */
    public boolean pendingReloadPos;
    /**
     * Target position stored by scheduleReload for returnToPoint.
     */
    private int reloadX;
    private int reloadY;
    /**
     * Fills the screen with colour 0 before the sub-screen draws, while one is open.
     */
    public boolean blackout;
    /**
     * Set by the confirm keys or by the left soft key touch while the choice panel is open. It is
     * consumed on the next updateChoicePanel.
     */
    private boolean actionPressed;
    /**
     * Set by the right soft key, or by picking the third choice. It closes the choice panel on the
     * same updateChoicePanel.
     */
    private boolean exitPending;
    /**
     * While true, input is ignored and drawScreen flashes the screen instead of drawing the map.
     * It then clears itself and switches to state 3.
     */
    public boolean transitionActive;
    /**
     * Frames drawn in the current flash. It is a byte, but it is reset at 7, well below the byte
     * range.
     */
    private byte flashCounter;
    public TileMap map;
    /**
     * Loaded by the nine-argument loadMap and passed to every drawMarkers call in updateLayers.
     */
    public Image tileImage;
    public SpriteImage cursorSprite;

    public Image bottomLeftImage;

    public Image bottomRightImage;

    private Image mapNameImage;

    /**
     * area, mapFile and tileSetName are stored by the ten-argument loadMap and read back by
     * resetAndLoad. releaseAll clears only the two strings.
     */
    private int area;
    private String mapFile;

    private String tileSetName;

    public int mapX;
    /**
     * drawScreen draws this without a null check, so it must be set before the first frame.
     */
    public GameState backgroundLayer;
    public TextLayer exitLayer;
    public ObjectList objectList;
    public SpriteLayer spriteLayer;
     public DoorLayer doorLayer;
    public SingleButtonGroup enemyList;
    public SpriteButtonGroup npcList;
    private EffectLayer effectLayer;
    private Overlay overlay;
    public MessageBox messageBox;
    public TrapLayer trapLayer;
    public SubScreen subScreen;

    /**
     * Opened for the object at selectedIndex by updateLayers. drawMenuPanel runs it while menuOpen
     * is set.
     */
    public unnamed.EventHandler menuPanel;
    private ChoicePanel choicePanel;

    /**
     * Shows dialog lines and the objective text. It takes all keys and touches while either dialog
     * flag or objectiveShown is set.
     */
    public HudRenderer dialogBox;
    /**
     * drawScreen calls endStage on it each frame that no scene is active.
     */
    public StageHandler stageHandler;

    /**
     * Last non-frozen result of enemyList.drawMarkers, or -1 when no chest marker is selected.
     */
    private int enemyIndex;

    private int npcIndex;

    /**
     * Last doorLayer.drawMarkers result taken while the door panel was closed, or -1.
     */
    private int doorIndex;
    public boolean menuOpen;
    public boolean choiceOpen;

    /**
     * selectedIndex captured when the menu was confirmed. It marks which object the choice panel
     * frees on exit.
     */
    private int choiceFieldIndex;
    public boolean doorOpen;

    public int mapY;
    private int partyX;
    private int partyY;
    /**
     * Direction stored by the ten-argument loadMap and applied to every party sprite by the
     * nine-argument one.
     */
    private int facing;

    private String music;

    /**
     * frameIndex and frameTick are shared by every drawMenu call on this screen, so only one such
     * animation should run at a time.
     */
    private int frameIndex;

    private int frameTick;
    /**
     * Set while a door panel shows, so drawScreen hides both bottom corner images.
     */
    public boolean hidePanels;

    /**
     * drawScreen reads entries 1 and 2, so the array needs at least three lines when either dialog
     * flag is set.
     */
    private String[] dialogLines;

    /**
     * While set, dialogBox shows dialogLines[1] and takes all input until showText reports the
     * text done.
     */
    public boolean dialogAPending;

    public boolean dialogBPending;

    public boolean objectiveShown;

    /**
     * Set with objectiveShown. On the next frame drawScreen refreshes the objective instead of
     * drawing it, then clears this flag.
     */
    public boolean objectiveRequested;

    public String[][] objectiveTable;

    /**
     * Text shown by the objective popup. It becomes the fixed text "null!" if still null when
     * drawn.
     */
    public String currentObjective = null;
    public GameApp game;

    public MapScreen(GameApp game1) {
        this.game = game1;
    }

    /**
     * Used only by releaseAll. It closes the panel and drops the reference, so later calls do
     * nothing.
     */
    private void closeMenu() {
        if (menuPanel != null) {
            menuPanel.close();
            menuPanel = null;
        }
    }

    /**
     * Runs the shop choice panel each frame while choiceOpen is set. The panel is created on the
     * first frame and locks party input. The labels come from the first three Config.choiceLabels.
     * A confirmed selection of 0 or 1 changes game.state without closing the panel. Only
     * exitPending, set by the third selection or the right soft key, unlocks input, drops the
     * panel and marks the chosen object idle again.
     */
    private void updateChoicePanel(Graphics g) {
        if (!choiceOpen) {
            return;
        }
        if (choicePanel == null) {
            game.party.inputLocked = true;
            choicePanel = new ChoicePanel();
        }
        String[] labels = new String[]{Config.choiceLabels[0], Config.choiceLabels[1], Config.choiceLabels[2]};
        choicePanel.draw(g, labels);
        // Restores the full-screen clip, because later drawing in the frame assumes it.
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
        if (actionPressed) {
            if (choicePanel.getSelection() == 2) {
                exitPending = true;
            } else if (choicePanel.getSelection() == 0) {
                // A negative game.shopKind selects state 8; otherwise shopKind becomes the shop to
                // open.
                if (game.shopKind < 0) {
                    game.state = 8;
                } else {
                    game.shopKind = shopKind;
                    game.loadPending = true;
                    game.state = 6;
                }
            } else if (choicePanel.getSelection() == 1) {
                game.loadPending = true;
                game.state = 7;
            }
            // The press is consumed even when the selection matched no case, so one key press acts
            // only once.
            actionPressed = false;
        }
        if (exitPending) {
            game.party.inputLocked = false;
            choiceOpen = false;
            choicePanel = null;
            exitPending = false;
            // choiceFieldIndex is used here without the below-100 check that drawMenuPanel
            // applies.
            objectList.objects[choiceFieldIndex].idle = true;
            objectList.objects[choiceFieldIndex].inUse = false;
        }
    }

    // Draws every layer in ascending y order; repeated y values are drawn only once.
    private void drawSortedLayers(Graphics g, Vector vector) {
        int j;
        // Each entry is a y value that collectLayerStates stored as a decimal string. parseInt
        // throws if any entry is not a number.
        int ids[] = new int[vector.size()];

        for (j = 0; j < ids.length; j++) {
            ids[j] = Integer.parseInt(vector.elementAt(j).toString());
        }
        // Every later copy of an equal y becomes -1, so the first copy is kept. For example, {40,
        // 12, 40} becomes {40, 12, -1}.
        for (int i = 0; i < ids.length; i++) {
            for (j = 0; j < ids.length; j++) {
                if (ids[i] != ids[j] || j == i) {
                    continue;
                }
                ids[j] = -1;
            }

        }
        // Selection sort fused with drawing: after the inner loop ids[k] is the k-th smallest
        // value, so rows draw in ascending y. For {40, 12, -1}, k runs over -1, 12 and 40, and
        // each layer's drawAt picks the items whose y equals ids[k].
        for (int k = 0; k < ids.length; k++) {
            for (int l = k + 1; l < ids.length; l++) {
                if (ids[l] < ids[k]) {
                    int temp = ids[l];
                    ids[l] = ids[k];
                    ids[k] = temp;
                }
            }
            // At equal y the party sprites draw before every layer, in the order third, second,
            // main.
            if ((game.party.thirdSprite != null) && (ids[k] == game.party.thirdSprite.y)) {
                game.party.thirdSprite.draw(g);
            }
            if ((game.party.secondSprite != null) && (ids[k] == game.party.secondSprite.y)) {
                game.party.secondSprite.draw(g);
            }
            if ((game.party.mainSprite != null) && (ids[k] == game.party.mainSprite.y)) {
                game.party.mainSprite.draw(g);
            }
            if (!Config.sceneActive) {
                if (spriteLayer != null) {
                    spriteLayer.drawAt(g, ids, k);
                }
                if (exitLayer != null) {
                    exitLayer.drawAt(g, ids, k);
                }
            }
            if (doorLayer != null) {
                doorLayer.drawAt(g, ids, k);
            }
            if (enemyList != null) {
                enemyList.drawAt(g, ids, k);
            }
            if (npcList != null) {
                npcList.drawAt(g, ids, k);
            }
            if (objectList != null) {
                objectList.drawAt(g, ids, k);
            }
            if (trapLayer != null) {
                trapLayer.drawAt(g, ids, k);
            }
            if ((subScreen != null) && (subScreen.scene != null)) {
                // The scene's single actor is skipped once removed, although collectLayerStates
                // still adds its y.
                if ((subScreen.scene.actor != null) && (!subScreen.scene.actor.removed) && (ids[k] == subScreen.scene.actor.sprite.y)) {
                    subScreen.scene.actor.sprite.draw(g);
                }
                if (subScreen.scene.actors != null) {
                    subScreen.scene.drawAt(g, ids, k);
                }
            }

        }

    }

    /**
     * Runs the door panel while doorOpen is set. The selected door's marker stays disabled and
     * input stays locked until bannerDone arrives. Then the marker is re-enabled and the panel
     * closed.
     */
    private void drawDoorPanel(Graphics g) {
        if (doorLayer == null) {
            return;
        }
        if (doorOpen) {
            // No door was near when the panel was requested, so the request is simply dropped.
            if (doorIndex == -1) {
                doorOpen = false;
            } else {
                hidePanels = true;
                game.party.inputLocked = true;
                doorLayer.enabled[doorIndex] = false;
                doorLayer.drawPanel(g);
                if (bannerDone) {
                    hidePanels = false;
                    bannerDone = false;
                    game.party.inputLocked = false;
                    doorOpen = false;
                    doorLayer.enabled[doorIndex] = true;
                    doorLayer.closePanel();
                }
            }
        }
    }

    public abstract boolean isLoaded();

    public abstract void onLoaded();

    /**
     * Forwards the value to the object, sprite and trap layers, skipping any that are null.
     */
    public final void notifyLayers(int i) {
        if (objectList != null) {
            objectList.onNotify(i);
        }
        if (spriteLayer != null) {
            spriteLayer.onNotify(i);
        }
        if (trapLayer != null) {
            trapLayer.onNotify(i);
        }
    }

    /**
     * Touch counterpart of handleKeyAction. The dialog box takes every touch while text is
     * pending. On the plain map, each button area is tested in turn and the first match wins.
     */
    public final void handleTouch(int i, int j) {
        if ((!dialogAPending) && (!dialogBPending) && (!objectiveShown)) {
            if (transitionActive) {
                return;
            }
            if (choiceOpen) {
                // Without a touch panel, touches are ignored while the choice panel is open.
                if (Config.touchPanel != null) {
                    if (Draw.inRect(i, j, Config.leftSoftKey, true)) {
                        actionPressed = true;
                    } else if (Draw.inRect(i, j, Config.rightSoftKey, true)) {
                        exitPending = true;
                    }
                    choicePanel.onTouch(i, j);
                }
            } else if (menuOpen) {
                menuPanel.onTouch(i, j);
            } else if (gridAActive) {
                // enemyIndex is frozen while gridAActive is set and is not -1 here, because
                // drawEnemyPanel clears the flag when no item was selected.
                enemyList.items[enemyIndex].onTouch(i, j);
            } else if (gridBActive) {
                npcList.items[npcIndex].onTouch(i, j);
            } else if (doorOpen) {
                doorLayer.onTouch(i, j);
            } else if (subScreen != null) {
                if ((subScreen != null) && (subScreen.scene != null)) {
                    subScreen.scene.onTouch(i, j);
                }
            } else if (Draw.inRect(i, j, Config.leftSoftKey, true)) {
                if (Config.touchPanel != null) {
                    if (!game.party.moving) {
                        if (menuPanel != null) {
                            menuOpen = true;
                        }
                        if (enemyList != null) {
                            gridAActive = true;
                        }
                        if (npcList != null) {
                            gridBActive = true;
                        }
                        if (doorLayer != null) {
                            doorOpen = true;
                        }
                    }
                } else if (!transitionActive) {
                    menuRequested = true;
                }
            } else if (Draw.inRect(i, j, Config.menuButton, true)) {
                if (!transitionActive) {
                    menuRequested = true;
                }
            } else if (Draw.inRect(i, j, Config.helpButton, true)) {
                if ((!transitionActive) && (Config.billingEnabled)) {
                    helpRequested = true;
                }
            } else if (Draw.inRect(i, j, Config.objectiveButton, true)) {
                objectiveShown = true;
                objectiveRequested = true;
            } else if (Draw.inRect(i, j, Config.areaMapButton, true)) {
                // State 21 is set without stateChanged, unlike goToMenu and returnToPoint.
                game.state = 21;
            } else if ((Draw.inRect(i, j, Config.rightSoftKey, true))
                    && (Config.touchPanel == null) && (!transitionActive) && (Config.billingEnabled)) {
                helpRequested = true;
            }
        } else {
            dialogBox.onTouch(i, j);
        }
    }

    /**
     * Only records the settings. Nothing is loaded until resetAndLoad passes them to the
     * nine-argument overload. pageOffset is set here alone.
     */
    public final void loadMap(int area, String mapFile, String tileSetName, int mapX, int mapY, int partyX, int partyY, int facing, int pageOffset, String music) {
        this.area = area;
        this.mapFile = mapFile;
        this.tileSetName = tileSetName;
        this.mapX = mapX;
        this.mapY = mapY;
        this.partyX = partyX;
        this.partyY = partyY;
        this.facing = facing;
        this.pageOffset = pageOffset;
        this.music = music;
    }

    /**
     * Builds the screen's map: loads the shared tile image, then the TileMap from "/map" and
     * mapFile plus ".map", and positions map and party. A load failure is printed and the method
     * carries on with that map object. All party sprites start on the same spot and face the same
     * way. The follower moves only when hasFollower is set. The music plays with looping
     * requested.
     */
    public final void loadMap(int area, String mapFile, String tileSetName, int mapX, int mapY, int partyX, int partyY, int facing, String music) {
        this.tileImage = Draw.loadImage("/map/tt1");
        this.map = new TileMap(Config.tileSize, tileSetName);//tile对象
        try {
            this.map.load("/map", mapFile + ".map");//加载tile对象
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The map keeps a reference back to this screen.
        this.map.owner = this;
        this.map.setPosition(mapX, mapY);
        if (game.party.mainSprite != null) {
            game.party.mainSprite.setPosition(partyX, partyY);
            game.party.mainSprite.setDirection(facing);
        }
        // The party direction is set even when there is no main sprite.
        game.party.direction = facing;

        if (game.party.secondSprite != null) {
            game.party.secondSprite.setPosition(partyX, partyY);
            game.party.secondSprite.setDirection(facing);
        }
        if (game.party.thirdSprite != null) {
            game.party.thirdSprite.setPosition(partyX, partyY);
            game.party.thirdSprite.setDirection(facing);
        }
        if ((game.party.hasFollower) && (game.party.followerSprite != null)) {
            game.party.followerSprite.setDirection(facing);
            game.party.followerSprite.setPosition(partyX, partyY);
        }
        // Config.defaultTileSet replaces the map's tile set after the load, whatever tileSetName
        // named.
        this.map.tileSet = Config.defaultTileSet;
        // cursorX takes the area here. returnToPoint can later overwrite it with a position.
        this.cursorX = area;
        // Layers registered by the hooks before this call are reset to match the freshly placed
        // map.
        if (this.spriteLayer != null) {
            this.spriteLayer.reset();
        }
        if (this.objectList != null) {
            this.objectList.reset();
        }
        game.audio.play(music, true);
    }

    /**
     * Draws one cell of a horizontal frame strip at map position x,y, clipped to w by h. arr and
     * num hold per-animation frame and tick counters selected by index, so several animations can
     * share this method. The cell is shifted by scrollStep along the axis given by map.scrollDir.
     */
    public final void drawFrameAnimation(Image image, int index, int x, int y, int w, int h, Graphics g, int col, int[] arr, int[] num) {
        int offsetX;
        int offsetY;
        // The scroll direction moves the cell one Config.scrollStep: 1 moves it left, 2 right, 3
        // up and 4 down. Any other value means no offset.
        if (this.map.scrollDir == 1) {
            offsetX = -Config.scrollStep;
            offsetY = 0;
        } else if (this.map.scrollDir == 2) {
            offsetX = Config.scrollStep;
            offsetY = 0;
        } else if (this.map.scrollDir == 3) {
            offsetY = -Config.scrollStep;
            offsetX = 0;
        } else if (this.map.scrollDir == 4) {
            offsetY = Config.scrollStep;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = 0;
        }
        int drawX = offsetX + this.map.x + x;
        int drawY = offsetY + this.map.y + y;
        // Off-screen cells are skipped, and their counters do not advance, so the animation pauses
        // there.
        if (Draw.isOnScreen(drawX, drawY, w, h)) {
            g.setClip(drawX, drawY, w, h);
            // Shifting the strip left by arr[index] cell widths puts that frame under the clip.
            g.drawImage(image, drawX - arr[index] * w, drawY, Graphics.TOP | Graphics.LEFT);
            // Each frame shows for two draws. With col 4, draws 1 to 8 show frames
            // 0,0,1,1,2,2,3,3. On draw 8 arr reaches 4, and both counters return to 0.
            if (++num[index] % 2 == 0) {
                arr[index]++;
            }

            if (arr[index] == col) {
                arr[index] = 0;
                num[index] = 0;
            }

            g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
        }

    }

    /**
     * Same two-draws-per-frame stepping as drawFrameAnimation, but with this screen's shared
     * counters and no on-screen test. row picks a strip Config.frameSize[1] pixels below the top,
     * and frames advance while the counters wrap at totalFrames.
     */
    public final void drawMenu(Image image, int x, int y, int width,
                                       int height, Graphics g, int totalFrames, int row) {
        g.setClip(x, y, width, height);
        g.drawImage(image,
                x - frameIndex * width,
                y - Config.frameSize[1]*row, Graphics.TOP | Graphics.LEFT);
        frameTick++;
        if (frameTick % 2 == 0) {
            frameIndex++;
        }
        if (frameIndex == totalFrames) {
            frameTick = 0;
            frameIndex = 0;
        }
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
    }

    /**
     * Does nothing while a sub-screen already exists. Setting Config.sceneActive hides the HUD and
     * bottom images and stops layer updates in drawScreen until releaseSubScreen clears it.
     */
    public final void openSubScreen(boolean subScreenId) {
        if (this.subScreen == null) {
            this.game.party.stop();
            Config.sceneActive = true;
            this.subScreen = new SubScreen(this);
            subScreen.start(subScreenId);
        }
    }

    /**
     * Copies the references into a new array of the same length, so later changes to the caller's
     * array do not reach this screen.
     */
    public final void setDialogLines(String[] lines) {
        this.dialogLines = new String[lines.length];
        for (int i = 0; i < this.dialogLines.length; i++) {
            this.dialogLines[i] = lines[i];
        }
    }

    /**
     * Creates the object list on the first call. Every call, including later ones, passes its rows
     * to load.
     */
    public final void addActors(int[][] data) {
        if (this.objectList == null) {
            this.objectList = new ObjectList(this);
        }

        this.objectList.load(data);
    }

    /**
     * Creates the exit layer on first use. Each call passes its rows and name to load.
     */
    public final void addExits(int[][] data, String name) {
        if (exitLayer == null) {
            exitLayer = new TextLayer(this);
        }
        exitLayer.load(data,name);
    }

    /**
     * Only the first call loads. Later calls are ignored until releaseMessageBox drops the box.
     */
    public final void loadMessageBox(int[][] points, int[] stages, String image) {
        if (this.messageBox == null) {
            this.messageBox = new MessageBox(this);
            this.messageBox.load(points, stages, image);
        }
    }

    /**
     * Chest data goes to enemyList. load takes the sprite name before chestIds, unlike this
     * method's parameter order.
     */
    public final void addChests(int[][] points, int[][] rewards, int[] chestIds, String sprite) {
        if (this.enemyList == null) {
            this.enemyList = new SingleButtonGroup(this);
        }
        this.enemyList.load(points, rewards, sprite, chestIds);
    }

    /**
     * Only the first two entries of each row are copied: the story stage as a decimal string and
     * its objective, as read by refreshObjective. Each row needs at least two.
     */
    public final void setObjectiveTable(String[][] table) {
        this.objectiveTable = new String[table.length][2];
        for (int i = 0; i < this.objectiveTable.length; i++) {
            for (int j = 0; j < this.objectiveTable[i].length; j++) {
                this.objectiveTable[i][j] = table[i][j];
            }
        }
    }

    /**
     * Reads the layers of game.currentScreen, not of this instance. It returns true if the door,
     * enemy, NPC or object layer blocks the box. Sprite, exit and trap layers are not consulted.
     */
    public final boolean isBlocked(int[] box) {
        boolean flag = ((game.currentScreen.doorLayer != null)
                && (game.currentScreen.doorLayer.blocks(box)));
        if ((game.currentScreen.enemyList != null) && (game.currentScreen.enemyList.blocks(box))) {
            flag = true;
        }
        if ((game.currentScreen.npcList != null) && (game.currentScreen.npcList.blocks(box))) {
            flag = true;
        }
        if ((game.currentScreen.objectList != null) && (game.currentScreen.objectList.blocks(box))) {
            flag = true;
        }
        return flag;
    }

    /**
     * Collects the y of every drawable item as a decimal string, in the same source order that
     * drawSortedLayers draws them. Duplicates are allowed; drawSortedLayers removes them.
     */
    public final Vector collectLayerStates() {
        Vector vector = new Vector();
        if (game.party.mainSprite != null) {
            vector.addElement(String.valueOf(game.party.mainSprite.y));
        }
        if (game.party.secondSprite != null) {
            vector.addElement(String.valueOf(game.party.secondSprite.y));
        }
        if (game.party.thirdSprite != null) {
            vector.addElement(String.valueOf(game.party.thirdSprite.y));
        }
        // Sprite and exit layers are left out while a scene runs, matching drawSortedLayers.
        if (!Config.sceneActive) {
            if (spriteLayer != null) {
                spriteLayer.collectStates(vector);
            }
            if (exitLayer != null) {
                exitLayer.collectStates(vector);
            }
        }
        if (doorLayer != null) {
            doorLayer.collectStates(vector);
        }
        if (enemyList != null) {
            enemyList.collectStates(vector);
        }
        if (npcList != null) {
            npcList.collectStates(vector);
        }
        if (objectList != null) {
            objectList.collectStates(vector);
        }
        if (trapLayer != null) {
            trapLayer.collectStates(vector);
        }
        if ((subScreen != null) && (subScreen.scene != null)) {
            if (subScreen.scene.actor != null) {
                vector.addElement(String.valueOf(subScreen.scene.actor.sprite.y));
            }
            if (subScreen.scene.actors != null) {
                subScreen.scene.collectStates(vector);
            }
        }
        return vector;
    }

    /**
     * Rebuilds the screen from scratch: stops party movement, releases everything, then runs the
     * hooks in the order onPrepare, onRefresh, initScreen. The shared images are reloaded because
     * releaseAll dropped them. onLoaded runs last, once the map and every image exist.
     */
    public final void resetAndLoad() {
        if (game.party != null) {
            game.party.moving = false;
        }
        releaseAll();
        // Requests garbage collection after the release, before the new map and images are loaded.
        System.gc();
        onPrepare();
        onRefresh();
        initScreen();

        // releaseAll has already nulled mapFile, tileSetName and music, so onPrepare, onRefresh or
        // initScreen must call the ten-argument loadMap again before this line.
        loadMap(area, mapFile, tileSetName, mapX, mapY, partyX, partyY, facing, music);
        if (cursorSprite == null) {
            cursorSprite = new SpriteImage("/other/al.sprite", "/other/al.png");
        }
        if (bottomLeftImage == null) {
            bottomLeftImage = Draw.loadImage("/other/m1");
        }
        if (bottomRightImage == null) {
            bottomRightImage = Draw.loadImage("/other/m2");
        }
        if (dialogBox == null) {
            dialogBox = new unnamed.HudRenderer();
        }
        if (mapNameImage == null) {
            mapNameImage = Draw.loadImage("/map/name");
        }

        onLoaded();
    }

    /**
     * stateChanged is set with the state so the game reacts to the switch to state 3.
     */
    public final void goToMenu() {
        this.game.stateChanged = true;
        this.game.state = 3;
    }

    public abstract void initScreen();

    /**
     * Same fan-out as notifyLayers, but through each layer's alternate handler.
     */
    public final void notifyLayersAlt(int i) {
        if (objectList != null) {
            objectList.onNotifyAlt(i);
        }
        if (spriteLayer != null) {
            spriteLayer.onNotifyAlt(i);
        }
        if (trapLayer != null) {
            trapLayer.onNotifyAlt(i);
        }
    }

    /**
     * drawScreen acts on the request later, together with reloadToTitle.
     */
    public final void scheduleReload(int x, int y) {
        pendingReload = true;
        pendingReloadPos = true;
        this.reloadX = x;
        this.reloadY = y;
    }

    /**
     * Only the first call loads. Later calls keep the existing traps until releaseTraps.
     */
    public final void loadTraps(int[][] data) {
        if (this.trapLayer == null) {
            this.trapLayer = new TrapLayer(this);
            this.trapLayer.load(data);
        }
    }

    /**
     * Creates the sprite layer on first use. Each call loads more entries into it.
     */
    public final void addMonsters(int[][] data, String name) {
        if (spriteLayer == null) {
            spriteLayer = new SpriteLayer(this);
        }
        spriteLayer.load(data, name);
    }

    /**
     * NPC-list twin of addChests, using a SpriteButtonGroup.
     */
    public final void addTreasureChests(int[][] points, int[][] rewards, int[] chestIds, String sprite) {
        if (npcList == null) {
            npcList = new SpriteButtonGroup(this);
        }
        npcList.load(points, rewards, sprite, chestIds);
    }

    /**
     * Same pattern as isBlocked, on game.currentScreen, but with each layer's touches test.
     */
    public final boolean isTouching(int[] box) {
        boolean flag = ((game.currentScreen.doorLayer != null)
                && (game.currentScreen.doorLayer.touches(box)));
        if ((game.currentScreen.enemyList != null) && (game.currentScreen.enemyList.touches(box))) {
            flag = true;
        }
        if ((game.currentScreen.npcList != null) && (game.currentScreen.npcList.touches(box))) {
            flag = true;
        }
        if ((game.currentScreen.objectList != null) && (game.currentScreen.objectList.touches(box))) {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds the active hero's hit box relative to the map and asks the map which event of the
     * named layer lies under it. It returns -1 when there is no main sprite.
     */
    public final int findTrigger(String layer) {
        if (game.party.mainSprite == null) {
            return -1;
        }
        int deltaX;
        int deltaY;
        int dx;
        int dy;
        int xs[] = new int[2];
        xs[0] = game.party.mainSprite.x;
        int ys[] = new int[2];
        ys[0] = game.party.mainSprite.y;
        if (game.party.followerSprite != null) {
            xs[1] = game.party.followerSprite.x;
            ys[1] = game.party.followerSprite.y;

        }
        // activeHero must be 0 for the main sprite or 1 for the follower; without a follower xs[1]
        // and ys[1] stay 0. heroBounds rows give x offset, y offset, width, height. Example: x
        // 100, offset 4 and map.x -32 give deltaX 136.
        deltaX = xs[game.party.activeHero] + Config.heroBounds[game.party.activeHero][0] - game.currentScreen.map.x;
        deltaY = ys[game.party.activeHero] + Config.heroBounds[game.party.activeHero][1] - game.currentScreen.map.y;
        dx = Config.heroBounds[game.party.activeHero][2];
        dy = Config.heroBounds[game.party.activeHero][3];
        return this.map.findEvent(layer, deltaX, deltaY, dx, dy);
    }

    /**
     * Stores the point in cursorX and cursorY and switches to state 0 with stateChanged set.
     */
    public final void returnToPoint(int x, int y) {
        this.cursorX = x;
        this.cursorY = y;
        this.game.stateChanged = true;
        this.game.state = 0;
    }

    /**
     * Creates a new DoorLayer on every call instead of reusing the current one, unlike the other
     * add methods.
     */
    public final void addSavePoints(int[][] points, String sprite) {
        this.doorLayer = new DoorLayer(this);
        this.doorLayer.load(points, sprite);
    }

    public abstract void onPrepare();

    /**
     * Layers are released through their own release methods before the map and images are dropped.
     * The names read by loadMap and a pending reload are cleared too.
     */
    public final void releaseAll() {
        releaseTextLayer();
        releaseObjects();
        releaseSpriteLayer();
        releaseDoorLayer();
        releaseEnemies();
        releaseNpcs();
        releaseEffects();
        releaseOverlay();
        releaseMessageBox();
        releaseTraps();
        releaseSubScreen();
        closeMenu();
        // Clears pendingReload and reloadToTitle but leaves pendingReloadPos as it was.
        pendingReload = reloadToTitle = false;
        int i;
        if (stageHandler != null) {
            stageHandler = null;
        }
        // The map releases its own resources before the reference is dropped. Area, map and party
        // positions, facing and pageOffset keep their values.
        if (map != null) {
            map.release();
            map = null;
        }
        if (cursorSprite != null) {
            // The sprite's image is dropped first, so the image is unreachable even if the sprite
            // object is still referenced elsewhere.
            cursorSprite.image = null;
            cursorSprite = null;
        }
        if (bottomLeftImage != null) {
            bottomLeftImage = null;
        }
        if (bottomRightImage != null) {
            bottomRightImage = null;
        }
        if (dialogBox != null) {
            dialogBox = null;
        }
        if (choicePanel != null) {
            choicePanel = null;
        }
        if (tileImage != null) {
            tileImage = null;
        }
        if (mapFile != null) {
            mapFile = null;
        }
        if (tileSetName != null) {
            tileSetName = null;
        }
        if (music != null) {
            music = null;
        }
        if (dialogLines != null) {
            for (i = 0; i < dialogLines.length; i++) {
                dialogLines[i] = null;
            }
            dialogLines = null;
        }

        if (mapNameImage != null) {
            mapNameImage = null;
        }
        if (objectiveTable != null) {
            // Each row is emptied and dropped before the table itself.
            for (i = 0; i < objectiveTable.length; i++) {
                for (int j = 0; j < objectiveTable[i].length; j++) {
                    objectiveTable[i][j] = null;
                }
                objectiveTable[i] = null;
            }
            objectiveTable = null;
        }
    }

    /**
     * Each release method follows one pattern: release the layer if present, then null the field
     * so a second call does nothing.
     */
    public final void releaseTextLayer() {
        if (exitLayer != null) {
            exitLayer.release();
            exitLayer = null;
        }
    }

    public final void releaseObjects() {
        if (this.objectList != null) {
            this.objectList.release();
            this.objectList = null;
        }
    }

    public final void releaseSpriteLayer() {
        if (spriteLayer != null) {
            spriteLayer.release();
            spriteLayer = null;
        }
    }

    public final void releaseDoorLayer() {
        if (doorLayer != null) {
            doorLayer.release();
            doorLayer = null;
        }
    }

    /**
     * Keys go to the first active owner in this order: dialog text, objective popup, transition
     * (swallowed), choice panel, menu, enemy item, NPC item, door panel, sub-screen, then the
     * plain map keys. handleTouch keeps the same priority.
     */
    public final void handleKeyAction(int key) {
        if ((dialogAPending) || (dialogBPending)) {
            dialogBox.onKey(key);
            return;
        }

        if (objectiveShown) {
            dialogBox.onObjectiveKey(key);
            return;
        }
        if (transitionActive) {
            return;
        }

        if (choiceOpen) {
            // The key still goes to the panel after it is recorded, so the panel can move its own
            // selection. Confirm and exit take effect on the next updateChoicePanel.
            if ((key == Config.keySelect) || (key == Config.keyConfirm) || (key == Config.keyLeftSoft)) {
                actionPressed = true;
            } else if (key == Config.keyRightSoft) {
                exitPending = true;
            }
            choicePanel.onKey(key);
        } else if (menuOpen) {
            menuPanel.onKey(key);
        } else if (gridAActive) {
            enemyList.items[enemyIndex].onKey(key);
        } else if (gridBActive) {
            npcList.items[npcIndex].onKey(key);
        } else if (doorOpen) {
            doorLayer.onKey(key);
        } else if (subScreen != null) {
            if ((subScreen != null) && (subScreen.scene != null)) {
                subScreen.scene.onKey(key);
            }
        } else if ((key == Config.keySelect) || (key == Config.keyConfirm)) {
            if (!game.party.moving) {
                if (menuPanel != null) {
                    menuOpen = true;
                }
                if (enemyList != null) {
                    gridAActive = true;
                }
                if (npcList != null) {
                    gridBActive = true;
                }
                if (doorLayer != null) {
                    doorOpen = true;
                }
            }
        } else if (key == Config.keyLeftSoft) {
            if (!transitionActive) {
                menuRequested = true;
            }
        } else if (key == Config.keyRightSoft) {
            if ((!transitionActive) && (Config.billingEnabled)) {
                helpRequested = true;
            }
        } else if (key == Config.keyObjective) {
            objectiveShown = true;
            objectiveRequested = true;
        } else if (key == Config.keyAreaMap) {
            game.state = 21;
        }
    }

    public final void releaseEnemies() {
        if (enemyList != null) {
            enemyList.release();
            enemyList = null;
        }
    }

    public final void releaseNpcs() {
        if (npcList != null) {
            npcList.release();
            npcList = null;
        }
    }

    public final void releaseEffects() {
        if (effectLayer != null) {
            effectLayer.release();
            effectLayer = null;
        }
    }

    public final void releaseOverlay() {
        if (overlay != null) {
            overlay.release();
            overlay = null;
        }
    }

    public final void releaseMessageBox() {
        if (messageBox != null) {
            messageBox.release();
            messageBox = null;
        }
    }

    public final void releaseTraps() {
        if (trapLayer != null) {
            trapLayer.release();
            trapLayer = null;
        }
    }

    public final void releaseSubScreen() {
        if (subScreen != null) {
            subScreen.release();
            subScreen = null;
            Config.sceneActive = false;
            game.redraw = true;
        }
    }

    /**
     * Finds the row whose first entry equals Flags.stage and takes its second entry. parseInt
     * throws on any first entry that is not a decimal number, even on rows after a match.
     */
    public final void refreshObjective() {
        if (currentObjective != null) {
            currentObjective = null;
        }
        int index = -1;
        int i = 0;
        for (; i < objectiveTable.length; i++) {
            int l = Integer.parseInt(objectiveTable[i][0]);
            if (Flags.stage == l) {
                index = i;
            }
        }
        // A row whose first entry parses to Flags.stage must exist, as index stays -1 otherwise.
        // If several rows match, the last one wins.
        currentObjective = objectiveTable[index][1];
    }

    public abstract void onRefresh();

    /**
     * Refreshes each marker index only while its panel is closed, so an open panel keeps the index
     * it started with. For objects it also keeps menuPanel in step. The panel gets content when
     * the party reaches an object and loses it when the party leaves. A pending confirmation is
     * dropped whenever no object is selected.
     */
    public final void updateLayers(Graphics g) {
        if ((enemyList != null) && (!gridAActive)) {
            enemyIndex = enemyList.drawMarkers(g, tileImage);
        }
        if ((npcList != null) && (!gridBActive)) {
            npcIndex = npcList.drawMarkers(g, tileImage);
        }
        if ((doorLayer != null) && (!doorOpen)) {
            doorIndex = doorLayer.drawMarkers(g, tileImage);
        }
        if ((objectList != null) && (!menuOpen)) {
            selectedIndex = objectList.drawMarkers(g, tileImage);
            if (menuPanel != null) {
                if (selectedIndex != -1) {
                    if (menuPanel.content == null) {
                        menuPanel.open(cursorX, selectedIndex);
                    }
                } else {
                    if (menuPanel.content != null) {
                        menuPanel.close();
                    }
                    if (menuPanel.confirmed) {
                        menuPanel.confirmed = false;
                    }
                }
            }
        }
    }

    public abstract void onTick();

    /**
     * Runs the menu panel while menuOpen is set. If the panel has no content, the flag is simply
     * cleared. draw returns true when the panel finishes. Then input is unlocked, and a
     * confirmation opens the choice panel for selectedIndex, while any other finish frees the
     * object. While the panel runs, the object stays marked in use.
     */
    public final void drawMenuPanel(Graphics g) {
        if (!menuOpen) {
            return;
        }
        if (menuPanel != null) {
            if (menuPanel.content != null) {
                game.party.inputLocked = true;
                if (menuPanel.draw(g)) {
                    menuPanel.close();
                    game.party.inputLocked = false;
                    menuOpen = false;
                    if (menuPanel.confirmed) {
                        choiceOpen = true;
                        menuPanel.confirmed = false;
                        choiceFieldIndex = selectedIndex;
                    } else if (selectedIndex < 100) {
                        objectList.objects[selectedIndex].idle = true;
                        objectList.objects[selectedIndex].inUse = false;
                    }
                } else if (selectedIndex < 100) {
                    objectList.objects[selectedIndex].idle = false;
                    objectList.objects[selectedIndex].inUse = true;
                }
            } else {
                menuOpen = false;
            }
        }
    }

    /**
     * Runs the chest panel chosen from enemyList. actionDone closes it and grants reward[1],
     * reward[0] times. For example, reward {3, 7} adds "7" three times. When RecordLog.getKind
     * gives 2, the item is added only if the log lacks it. Either way collected stops a second
     * grant.
     */
    public final void drawEnemyPanel(Graphics g) {
        if (enemyList == null) {
            return;
        }
        if (gridAActive) {
            if (enemyIndex == -1) {
                gridAActive = false;
                return;
            }
            game.party.inputLocked = true;
            // enemyList was already checked at the top of the method.
            if (enemyList != null) {
                enemyList.items[enemyIndex].draw(g);
            }
        }
        if ((actionDone) && (gridAActive)) {
            enemyList.items[enemyIndex].close();
            actionDone = false;
            gridAActive = false;
            game.party.inputLocked = false;
            if (RecordLog.getKind(enemyList.items[enemyIndex].reward[1]) == 2) {
                if ((!RecordLog.contains(enemyList.items[enemyIndex].reward[1]))
                        && (!enemyList.items[enemyIndex].collected)) {
                    for (int i = 0; i < enemyList.items[enemyIndex].reward[0]; i++) {
                        RecordLog.add(String.valueOf(enemyList.items[enemyIndex].reward[1]));
                    }
                    enemyList.items[enemyIndex].collected = true;
                    GameSettings.playSound(Config.itemSound);
                }
            } else if (!enemyList.items[enemyIndex].collected) {
                for (int j = 0; j < enemyList.items[enemyIndex].reward[0]; j++) {
                    RecordLog.add(String.valueOf(enemyList.items[enemyIndex].reward[1]));
                }
                enemyList.items[enemyIndex].collected = true;
                GameSettings.playSound(Config.itemSound);
            }
        }
    }

    /**
     * NPC-list version of drawEnemyPanel, with one extra gate. If the game is not unlocked and
     * billing is enabled, only the four trial types open. Any other type shows
     * Config.lockedMessage and cancels the request.
     */
    public final void drawNpcPanel(Graphics g) {
        if (npcList == null) {
            return;
        }
        if (gridBActive) {
            if (npcIndex == -1) {
                gridBActive = false;
                return;
            }
            if ((!game.unlocked) && (Config.billingEnabled)
                    && (npcList.items[npcIndex].type != Config.trialNpcTypeA)
                    && (npcList.items[npcIndex].type != Config.trialNpcTypeB)
                    && (npcList.items[npcIndex].type != Config.trialNpcTypeC)
                    && (npcList.items[npcIndex].type != Config.trialNpcTypeD)) {
                gridBActive = false;
                game.showMessage(Config.lockedMessage, 0, 0, false);
                return;
            }
            game.party.inputLocked = true;
            if (npcList != null) {
                npcList.items[npcIndex].draw(g);
            }
        }
        if ((actionDone) && (gridBActive)) {
            npcList.items[npcIndex].close();
            actionDone = false;
            gridBActive = false;
            game.party.inputLocked = false;
            if (RecordLog.getKind(npcList.items[npcIndex].reward[1]) == 2) {
                if ((!RecordLog.contains(npcList.items[npcIndex].reward[1]))
                        && (!npcList.items[npcIndex].collected)) {
                    for (int k = 0; k < npcList.items[npcIndex].reward[0]; k++) {
                        RecordLog.add(String.valueOf(npcList.items[npcIndex].reward[1]));
                    }
                    npcList.items[npcIndex].collected = true;
                    GameSettings.playSound(Config.itemSound);
                }
            } else if (!npcList.items[npcIndex].collected) {
                for (int l = 0; l < npcList.items[npcIndex].reward[0]; l++) {
                    RecordLog.add(String.valueOf(npcList.items[npcIndex].reward[1]));
                }
                npcList.items[npcIndex].collected = true;
                GameSettings.playSound(Config.itemSound);
            }
        }
    }

    /**
     * Draws one frame. During a transition it alternates two full-screen fills, then goes to state
     * 3. Otherwise it draws the map, effect and background layers, then runs onTick and marker
     * updates when no scene is active. After that come the follower, HUD, corner images, panels,
     * map name, dialog and objective text, the sub-screen and any pending reload, and finally menu
     * or help requests.
     */
    public final void drawScreen(Graphics g) {
        if (transitionActive) {
            game.party.inputLocked = true;
            // flashCounter is tested before it increments: values 0, 2, 4 and 6 use the first
            // colour. When the counter reaches 7 after the seventh frame, the transition ends.
            if (flashCounter++ % 2 == 0) {
                g.setColor(10027008);
                g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
            } else {
                g.setColor(16777215);
                g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
            }
            if (flashCounter > 6) {
                game.party.stop();
                flashCounter = 0;
                transitionActive = false;
                game.party.inputLocked = false;
                game.stateChanged = true;
                game.state = 3;
            }
        } else {
            map.draw(g);
            if (effectLayer != null) {
                effectLayer.draw(g);
            }
            backgroundLayer.draw(g);
            // Clearing scrollDir here means anything drawn after this point, and on later frames
            // unless it is set again, gets no scroll offset.
            if (this.map.scrollDir != 0) {
                this.map.scrollDir = 0;
            }
            if (!Config.sceneActive) {
                if (stageHandler != null) {
                    stageHandler.endStage();
                }
                onTick();
                updateLayers(g);
            }
            if ((game.party.hasFollower) && (game.party.followerSprite != null)) {
                game.party.followerSprite.draw(g);
            }
            if (!Config.sceneActive) {
                game.drawHud(g);
            }
            // Bottom corner images hide during the menu and purchase requests, scenes and open door
            // panels; the right one shows only with billing enabled.
            if ((!menuRequested) && (!Config.sceneActive) && (!hidePanels)
                    && (!helpRequested)) {
                g.drawImage(bottomLeftImage, 0,
                        Config.screenHeight - bottomLeftImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            if ((!helpRequested) && (Config.billingEnabled) && (!menuRequested)
                    && (!Config.sceneActive) && (!hidePanels)) {
                g.drawImage(bottomRightImage,
                        Config.screenWidth - bottomRightImage.getWidth(),
                        Config.screenHeight - bottomRightImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            // These panels run only without a scene. Each returns at once unless its own flag or
            // list is set.
            if (!Config.sceneActive) {
                drawMenuPanel(g);
                drawEnemyPanel(g);
                drawNpcPanel(g);
                updateChoicePanel(g);
                drawDoorPanel(g);
            }

            g.setClip(Config.screenWidth - mapNameImage.getWidth() - 1, 1,
                    mapNameImage.getWidth() + 1, rowHeight);
            // The clip shows one band rowHeight tall and the image is shifted up by pageOffset
            // bands. Example: rowHeight 16 and pageOffset 2 draw at y 1 - 32 = -31, so only the
            // third band falls inside the clip. The right edge stays one pixel inside the screen.
            g.drawImage(mapNameImage, Config.screenWidth - 1, 1 - pageOffset * rowHeight, Graphics.TOP | Graphics.RIGHT);
            g.setClip(0, 0, Config.screenWidth, Config.screenHeight);

            if (!Config.sceneActive) {
                if ((dialogAPending) && (dialogBox.showText(dialogLines[1], g, true))) {
                    dialogAPending = false;
                    dialogBox.close();
                }
                if ((dialogBPending) && (dialogBox.showText(dialogLines[2], g, true))) {
                    dialogBPending = false;
                    dialogBox.close();
                }
                if (objectiveShown) {
                    // The popup's first frame stops the party and looks up the objective. Drawing
                    // starts on the next frame.
                    if (objectiveRequested) {
                        game.party.stop();
                        refreshObjective();
                        objectiveRequested = false;
                    } else {
                        if (currentObjective == null) {
                            currentObjective = "null!";
                        }
                        if (dialogBox.showText(currentObjective, g, true)) {
                            objectiveShown = false;
                            objectiveRequested = false;
                            dialogBox.close();
                        }
                    }
                }
            }
            // While a sub-screen is open, drawScreen draws the blackout, the scene, and the
            // sub-screen on top. A pending reload then runs at once, without the fade used below.
            if (subScreen != null) {
                if (blackout) {
                    g.setColor(0);
                    g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
                }
                // A foreground scene draws here, over the map and HUD. A background scene draws in
                // drawEntities instead.
                if ((subScreen != null) && (subScreen.sceneReady)
                        && (subScreen.scene.foreground)) {
                    subScreen.scene.drawScene(g);
                }
                subScreen.draw(g);
                if (pendingReload) {
                    releaseSubScreen();
                    releaseTraps();
                    System.gc();
                    if (reloadToTitle) {
                        goToMenu();
                    } else {
                        initScreen();
                    }
                    if (pendingReloadPos) {
                        returnToPoint(reloadX, reloadY);
                        pendingReloadPos = false;
                        pendingReload = false;
                    }
                }
            } else if ((pendingReload) && (Draw.drawFade(g))) {
                pendingReload = false;
                game.party.inputLocked = false;
            }
            if (!Config.sceneActive) {
                // The menu wins over the purchase offer when both are set; either one stops party
                // movement.
                if (menuRequested) {
                    game.state = 5;
                    game.party.moving = false;
                } else if (helpRequested) {
                    game.state = 14;
                    game.party.moving = false;
                }
            }
        }
    }

    /**
     * Draws the overlay, then all layers in y order, then the trap layer's own pass, a background
     * scene and the message box. The party is updated last, after drawing, so its new positions
     * show on the next frame.
     */
    public final void drawEntities(Graphics g) {
        if (overlay != null) {
            overlay.draw(g);
        }
        drawSortedLayers(g, collectLayerStates());
        if (trapLayer != null) {
            trapLayer.draw(g);
        }
        if ((subScreen != null) && (subScreen.sceneReady) && (!subScreen.scene.foreground)) {
            subScreen.scene.drawScene(g);
        }
        if (messageBox != null) {
            messageBox.draw(g);
        }
        game.party.update();
    }
}
