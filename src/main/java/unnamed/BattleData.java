/*
 * Supplies fixed battle configuration: UI strings, a 34-row stat table, screen coordinates, id
 * groupings and per-stage dialogue lines. Instance methods work through the DialogMenu given to
 * the constructor, either handing it data (setStatTable, setBattleTexts, setSlotOrder) or reading
 * its party size. Static methods build and return a new array on every call, so callers may modify
 * the results freely. Both dialogue getters pick their rows from the static Flags.stage value, and
 * their handled cases fall among the six numbers returned by getBreakpoints. clearFields must come
 * last, since it drops the controller that the other instance methods depend on.
 */
package unnamed;

// 战斗数据类 - 战斗界面用到的文本与数值配置
public final class BattleData {
    // 药品栏提示文本
    public String[] itemMessages = { "<药品>", "<当前药品栏为空>", "呃~这个目前不能使用哦!" };

    // 技能栏提示文本
    public String[] skillMessages = { "<技能>", "大侠~您人物真气不够哦!" };

    // 时机未到时的提示
    public String timingMessage = "时机未到,不能使用!";

    // 当前战斗禁止使用时的提示
    public String battleBlockedMessage = "当前战斗不可使用!";

    // 战斗菜单项
    public String[] actionMenu = { "<进入商店>", "<使用技能>", "<普通攻击>", "<使用药品>", "<逃离战斗>" };

    /**
     * Used by initStatTable, initBattleTexts and buildLayout; set once by the constructor and
     * nulled by clearFields.
     */
    public DialogMenu controller;

    public BattleData(DialogMenu controller) {
        // There is no null check here, so a null controller only fails later, when initStatTable,
        // initBattleTexts or buildLayout dereference it.
        this.controller = controller;
    }

    // 初始化属性表并交给控制器，每行首项为编号
    public final void initStatTable() {
        // 34 rows of 10 ints each; row k holds id k+1 in its first column, so id n is found at
        // index n-1 (for example, id 11 sits at statTable[10]).
        int[][] statTable = new int[34][];

        statTable[0] = new int[] { 1, 210, 1200, 0, 0, 0, 2400, 300, 500, 0 };
        statTable[1] = new int[] { 2, 230, 1800, 0, 0, 0, 0, 0, 0, 0 };
        statTable[2] = new int[] { 3, 210, 1200, 0, 0, 0, 0, 0, 0, 0 };
        statTable[3] = new int[] { 4, 600, 10000, 999, 0, 0, 3600, 360, 600, 0 };
        statTable[4] = new int[] { 5, 1000, 40000, 999, 5, 5, 10200, 720, 1200, 1 };
        statTable[5] = new int[] { 6, 600, 10000, 999, 0, 0, 3600, 360, 600, 0 };

        // Rows 6 to 9 are identical except for their id.
        statTable[6] = new int[] { 7, 5000, 2000000, 999, 5, 5, 70000, 1260, 2100, 1 };
        statTable[7] = new int[] { 8, 5000, 2000000, 999, 5, 5, 70000, 1260, 2100, 1 };
        statTable[8] = new int[] { 9, 5000, 2000000, 999, 5, 5, 70000, 1260, 2100, 1 };
        statTable[9] = new int[] { 10, 5000, 2000000, 999, 5, 5, 70000, 1260, 2100, 1 };

        // From here rows come in blocks of four that step by a fixed amount per column, e.g. the
        // second column goes 200, 204, 208, 212; rows 14-17 repeat rows 10-13, and rows 26-29 and
        // 30-33 repeat rows 22-25.
        statTable[10] = new int[] { 11, 200, 800, 1, 5, 0, 350, 30, 50, 0 };
        statTable[11] = new int[] { 12, 204, 816, 1, 5, 0, 357, 33, 55, 0 };
        statTable[12] = new int[] { 13, 208, 832, 1, 5, 0, 364, 36, 60, 0 };
        statTable[13] = new int[] { 14, 212, 848, 1, 5, 0, 371, 39, 65, 0 };

        statTable[14] = new int[] { 15, 200, 800, 1, 5, 0, 350, 30, 50, 0 };
        statTable[15] = new int[] { 16, 204, 816, 1, 5, 0, 357, 33, 55, 0 };
        statTable[16] = new int[] { 17, 208, 832, 1, 5, 0, 364, 36, 60, 0 };
        statTable[17] = new int[] { 18, 212, 848, 1, 5, 0, 371, 39, 65, 0 };

        statTable[18] = new int[] { 19, 460, 2700, 47, 5, 0, 450, 90, 150, 0 };
        statTable[19] = new int[] { 20, 465, 2754, 48, 5, 0, 459, 93, 155, 0 };
        statTable[20] = new int[] { 21, 470, 2809, 49, 5, 0, 468, 96, 160, 0 };
        statTable[21] = new int[] { 22, 475, 2865, 50, 5, 0, 477, 99, 165, 0 };

        statTable[22] = new int[] { 23, 550, 8000, 85, 5, 0, 700, 150, 250, 0 };
        statTable[23] = new int[] { 24, 563, 8160, 86, 5, 0, 714, 153, 255, 0 };
        statTable[24] = new int[] { 25, 576, 8323, 87, 5, 0, 728, 156, 260, 0 };
        statTable[25] = new int[] { 26, 589, 8489, 88, 5, 0, 742, 159, 265, 0 };

        statTable[26] = new int[] { 27, 550, 8000, 85, 5, 0, 700, 150, 250, 0 };
        statTable[27] = new int[] { 28, 563, 8160, 86, 5, 0, 714, 153, 255, 0 };
        statTable[28] = new int[] { 29, 576, 8323, 87, 5, 0, 728, 156, 260, 0 };
        statTable[29] = new int[] { 30, 589, 8489, 88, 5, 0, 742, 159, 265, 0 };

        statTable[30] = new int[] { 31, 550, 8000, 85, 5, 0, 700, 150, 250, 0 };
        statTable[31] = new int[] { 32, 563, 8160, 86, 5, 0, 714, 153, 255, 0 };
        statTable[32] = new int[] { 33, 576, 8323, 87, 5, 0, 728, 156, 260, 0 };
        statTable[33] = new int[] { 34, 589, 8489, 88, 5, 0, 742, 159, 265, 0 };

        // The controller receives this local array directly and nothing here keeps a reference, so
        // each call builds a fresh table.
        controller.setStatTable(statTable);
    }

    // 获取战斗位置配置
    public static int[][] buildPositionTable(int type) {
        // type sets the row count: zero yields an empty array, and a negative value throws
        // NegativeArraySizeException.
        int[][] positionTable = new int[type][2];

        // Any length above 3 matches no case, so every row stays at 0, 0.
        switch (positionTable.length) {
            case 1:
                // 单个位置
                positionTable[0][0] = 245;
                positionTable[0][1] = 260;
                break;
            case 2:
                // 两个位置
                positionTable[0][0] = 230;
                positionTable[0][1] = 200;

                positionTable[1][0] = 230;
                positionTable[1][1] = 320;
                break;
            case 3:
                // 三个位置
                positionTable[0][0] = 205;
                positionTable[0][1] = 190;

                positionTable[1][0] = 255;
                positionTable[1][1] = 260;

                positionTable[2][0] = 205;
                positionTable[2][1] = 330;
                break;
        }

        return positionTable;
    }

    // 获取战斗索引配置
    public static int[][] getIndexTable() {
        // new int[1] is {0}, so each row i holds the single value i, for i from 0 to 9.
        int[][] indexTable = new int[][] {
            new int[1], 
            new int[] { 1 },
            new int[] { 2 },
            new int[] { 3 },
            new int[] { 4 },
            new int[] { 5 },
            new int[] { 6 },
            new int[] { 7 },
            new int[] { 8 },
            new int[] { 9 }
        };
        return indexTable;
    }

    // 获取编号分组表
    public static int[][] getAreaEnemyTable() {
        // Each row's tail lists four consecutive ids, together covering 11 to 34, which are
        // exactly the ids in the first column of statTable rows 10 to 33; the leading values run
        // from 3 to 8.
        int[][] areaEnemyTable = new int[][] {
            { 3, 11, 12, 13, 14 },
            { 4, 15, 16, 17, 18 },
            { 5, 19, 20, 21, 22 },
            { 6, 23, 24, 25, 26 },
            { 7, 27, 28, 29, 30 },
            { 8, 31, 32, 33, 34 }
        };
        return areaEnemyTable;
    }

    // 获取分组表，每行首项为分界值
    public static int[][] getGroupTable() {
        // The first column equals getBreakpoints in the same order; the rest of each row lists one
        // or three ids, all between 1 and 10, matching the first ten statTable ids.
        int[][] groupTable = new int[][] {
            { 2, 1, 2, 3 },
            { 6, 4 },
            { 14, 5 },
            { 22, 6 },
            { 28, 7, 8, 9 },
            { 32, 10 }
        };
        return groupTable;
    }

    // 获取分界值
    public static int[] getBreakpoints() {
        // Ascending; keep these in step with the first column of getGroupTable and with the stage
        // cases in getStageEnemies.
        int[] breaks = new int[] { 2, 6, 14, 22, 28, 32 };
        return breaks;
    }

    // 获取默认编号
    public static int[] getDefaultIds() {
        int[] defaultIds = new int[] { -1 };
        return defaultIds;
    }

    // 战斗开场对白配置
    public static String[][] getStageEnemies() {
        // Any stage other than 2, 6, 14, 22, 28 or 32 returns null, so callers must check before
        // indexing.
        String[][] stageEnemies = null;

        switch (Flags.stage) {
            case 2:
                // Each row has five strings: a speaker name, a line, then three numeric strings;
                // in every case the first row is the enemy's.
                stageEnemies = new String[][] {
                    { "残兵", "废话少说！纳命来！", "0", "-1", "-1" },
                    { "白洛辰", "就凭你们？做梦！", "1", "0", "0" }
                };
                break;
            case 6:
                stageEnemies = new String[][] {
                    { "吞鬼", "来吧来吧！老子肚子正饿呢！", "0", "5", "11" },
                    { "白洛辰", "绝不允许你放肆！", "1", "0", "0" }
                };
                break;
            case 14:
                stageEnemies = new String[][] {
                    { "吞鬼", "这回一定要吃了你们！", "0", "5", "11" },
                    { "白洛辰", "畜生！受死！", "1", "0", "0" }
                };
                break;
            case 22:
                stageEnemies = new String[][] {
                    { "狱炎将军", "看好了！这可是从阴曹地府带来的怨火！", "0", "4", "11" },
                    { "白洛辰", "尘归尘，土归土，死人就应该老实呆在地下！", "1", "0", "0" }
                };
                break;
            case 28:
                stageEnemies = new String[][] {
                    { "残兵", "收了他们的魂魄，咱们也能成为一代魔王！", "0", "-1", "-1" },
                    { "白洛辰", "愚蠢的家伙！", "1", "0", "0" }
                };
                break;
            case 32:
                stageEnemies = new String[][] {
                    { "魁星天尊", "弱小的东西只配成为强者的食粮！", "0", "3", "11" },
                    { "白洛辰", "一派胡言！接招吧！", "1", "0", "0" }
                };
                break;
        }

        return stageEnemies;
    }

    // 战斗独白配置
    public static String[][] getStageMonologues() {
        // Only stages 14, 22, 28 and 32 have a monologue; stages 2 and 6, which do have opening
        // lines, return null here, as does any other stage.
        String[][] monologues = null;
        switch (Flags.stage) {
            case 14:
                monologues = new String[][] {
                    { "白洛辰", "我的力量……还是不行么……", "1", "0", "0" }
                };
                break;
            case 22:
                monologues = new String[][] {
                    { "狱炎将军", "这点实力真是让人失望啊！", "0", "4", "11" }
                };
                break;
            case 28:
                monologues = new String[][] {
                    { "残兵", "哼！跟老子斗，找死！", "0", "-1", "-1" }
                };
                break;
            case 32:
                monologues = new String[][] {
                    { "白洛辰", "可恶……魔道，怎么会如此不可战胜……", "1", "0", "0" }
                };
                break;
        }
        return monologues;
    }

    // 类型 5、6、8 返回 2，其余返回 1
    public static int getBackgroundType(int type) {
        // Example: type 6 gives 2 and type 7 gives 1; negative or unknown values fall through to
        // 1.
        if (type == 5 || type == 6 || type == 8) {
            return 2;
        }
        return 1;
    }

    // 将战斗过程中的各类提示文本交给控制器
    public final void initBattleTexts() {
        // setBattleTexts takes its nine arguments by position, so swapping two String[] arguments
        // still compiles but hands over the wrong texts.
        String[] escapeMessages = new String[] { "逃离成功!", "逃离失败!", "当前战斗不可逃离!" };
        String[] rewardMessages = new String[] { "获得经验:", "获得潜力:", "获得银两:", "获得" };
        // Both entries are the four-letter text "null", not null references.
        String[] beginMessages = new String[] { "null", "null" };
        String[] blockedMessages = new String[] { "null", "真气不够!" };
        String[] turnMessages = new String[] { "行动中", "选择目标", "攻击", "反击", "先制反击", "<战斗胜利>", "<战斗失败>" };
        String[] levelUpMessages = new String[] { "升到", "级" };
        String[] statusMessages = new String[] { "当前人物生命已满!", "当前人物真气已满!" };

        controller.setBattleTexts("胜败兵家常事，大侠重新来过～", escapeMessages, rewardMessages, beginMessages,
            blockedMessages, turnMessages, levelUpMessages, "连击", statusMessages);
    }

    /**
     * Elements are nulled before the arrays are dropped, so any other holder of these arrays sees
     * nulls too. Afterwards controller is null, so initStatTable, initBattleTexts and
     * buildLayout throw NullPointerException.
     */
    public final void clearFields() {
        // Every block checks for null first, so calling clearFields a second time does nothing and
        // does not throw.
        int i;
        if (itemMessages != null) {
            for (i = 0; i < itemMessages.length; i++) {
                itemMessages[i] = null;
            }
            itemMessages = null;
        }

        if (skillMessages != null) {
            for (i = 0; i < skillMessages.length; i++) {
                skillMessages[i] = null;
            }
            skillMessages = null;
        }

        if (timingMessage != null) {
            timingMessage = null;
        }

        if (battleBlockedMessage != null) {
            battleBlockedMessage = null;
        }

        if (actionMenu != null) {
            for (i = 0; i < actionMenu.length; i++) {
                actionMenu[i] = null;
            }
            actionMenu = null;
        }

        if (controller != null) {
            controller = null;
        }
    }

    // 按成员数量生成站位坐标，并设置对应顺序
    public final int[][] buildLayout() {
        // The row count follows memberCount, and the else branch writes row 1, so at least two
        // members are needed; with fewer it throws ArrayIndexOutOfBoundsException.
        int[][] layout = new int[controller.party.memberCount][2];
        // With more than three members, only rows 0 to 2 get coordinates and the rest stay at 0,
        // 0.
        if (controller.party.memberCount > 2) {
            layout[0][0] = 384;
            layout[0][1] = 260;
            layout[1][0] = 434;
            layout[1][1] = 330;
            layout[2][0] = 434;
            layout[2][1] = 190;
            // The order array is handed over alongside the coordinates and has one entry per
            // filled row: three here and two in the other branch.
            controller.setSlotOrder(new int[] { 2, 0, 1 });
        } else {
            layout[0][0] = 434;
            layout[0][1] = 310;
            layout[1][0] = 434;
            layout[1][1] = 210;
            controller.setSlotOrder(new int[] { 1, 0 });
        }

        // A new array is built on each call, sized by the party at call time, unlike the
        // fixed-size static builders.
        return layout;
    }
}
