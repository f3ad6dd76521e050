/*
 * Fills the static Config and GameSettings fields with fixed layout, sprite, text and option data,
 * then opens the title screen. loadGameData sets model, layout and position data itself, then
 * calls the private setup methods in a fixed order. It constructs TitleScreen only after every
 * Config value is in place. The static stageScene field is shared with ChapterScene.isLoaded,
 * which creates the cutscene only while this field is null.
 */
package unnamed;

public final class GameDataInit {
    /** The running cutscene, or null. */
    public static StageScene stageScene;

    private static void showPauseMessages() {
        Config.setMessages(new String[]{"<暂 停>", "<游戏暂停>", "点击屏幕恢复"});
    }

    private static void initNpcSprites() {
        // The last five arguments are per-NPC lists of equal length, three entries each: a sprite
        // and image path pair, a display name, and a row of five ints. They are followed by a
        // count and four more ints.
        Config.setNpcSprites(
                new int[][]{{-8, -16, 16, 5}, {-14, -35, 28, 10}},
                new int[][]{{-8, 3, 16, 5}, {-14, 0, 28, 10}},
                new int[][]{{-13, -11, 5, 14}, {-25, -17, 10, 18}},
                new int[][]{{8, -11, 5, 14}, {15, -17, 10, 18}},
                new int[][]{{-9, -7, 18, 7}, {-11, -23, 22, 22}},
                new String[][]{{"/npc/100.sprite", "/npc/100.png"}, {"/npc/101.sprite", "/npc/101.png"}, {"/npc/102.sprite", "/npc/102.png"}},
                new String[]{"白洛辰", "\u5a9b \u971c", "羽灵菱"},
                25,
                new int[][]{{3, -1, -1, -1, -1}, {3, -1, -1, -1, -1}, {3, -1, -1, -1, -1}},
                new int[]{100, 5, 50, 50});
    }

    private static void initHudSprites() {
        Config.setHudSprites(
                new int[]{3, 19, 10, 3},
                new int[]{3, 29, 10, 3},
                new int[]{0, 22, 3, 7},
                new int[]{13, 22, 3, 7},
                new int[]{0, 17, 16, 15},
                new int[]{16, 32, 4, 80, 80});
    }

    private static void initSkillSprites() {
        Config.setSkillSprites(
                new int[]{17, 33, 4},
                new int[]{24, 48, 3, 0, 19, 24, 24},
                new int[]{2, -15},
                new int[]{22, 40, 2},
                new int[]{11, 13, 3},
                100, 10, 200);
    }

    private static void initChestMessages() {
        // The final string array holds the chest texts: already opened, obtained, the two chest
        // kinds, and a full equipment bag.
        Config.setChestMessages(
                new int[]{32, 30, 0, 14, 32, 18},
                new int[]{8, -12},
                new int[]{32, 26, 0, 14, 24, 10},
                new int[]{7, -12},
                new String[]{"宝箱已经开启.", "获得", "宝箱", "无极箱", "大侠~您的装备栏已满,无法打开宝箱!"});
    }

    private static void initShopMessages() {
        // The four string arrays hold texts for the shop tabs, the save point and full-heal
        // service, buying, and selling, in that order.
        Config.setShopMessages(
                // 商店标签
                new String[]{"购买", "出售", "返回"},
                // 系统功能
                new String[]{"保存点", "全体恢复", "保存进度", "好的", "不了",
                        "当前所有人物生命真气全满,无需恢复.",
                        "平均等级小于10级,免费恢复.",
                        "全体恢复需要", "银两,是否恢复?",
                        "全体恢复成功!", "大侠~您的银两不够哦!",
                        "保存成功!"},
                // 购买系统
                new String[]{"(∩_∩)购买成功!", "大侠~您装备栏已满,购买失败!", "大侠~您的银两不够哦!"},
                // 出售系统
                new String[]{"<出售物品>", "<当前药品栏为空>", "<当前装备栏为空>", "<请选择物品种类>", "(∩_∩)出售成功!"},
                "总价");
    }

    private static void initGameConfig() {
        // Only plain assignments here. Several Config fields are given -1 instead of a position or
        // icon number.
        GameSettings.difficulty = 1;
        GameSettings.frameRate = 60;
        Config.barX = 32;
        Config.barY = 45;
        Config.barW = 19;
        Config.barH = -1;
        Config.barIcon = -1;
        Config.barIcon2 = -1;
        Config.barIcon3 = -1;
        Config.saveKey = "xtrms";
        Config.saveKeyAlt = "xtsms";
        Config.bagSlots = 5;
        Config.bagX = -1;
        Config.bagY = -1;
        Config.shopSlots = 7;
        Config.shopCols = 6;
        Config.shopRows = 8;
        Config.shopOffset = -30;
        Config.shopMode = 0;
        Config.touchHint = "请横屏运行游戏";
        Config.soundOn = false;
        Config.vibrate = false;
        Config.maxGold = 9999;
        Config.fullscreen = false;
        Config.fontSize = 14;
        Config.angle = 360;
        Config.margin = 55;
        Config.enabled = true;
        Config.alpha1 = 50;
        Config.alpha2 = 50;
        Config.alpha3 = 50;
        Config.alpha4 = 50;
        Config.alpha5 = 100;
    }

    private static void initPaletteConfig() {
        Config.setColors1(new int[]{2431247, 10916222, 2431247, -1939197439});
        Config.setColors2(new int[]{16777215, 0, 3679526, 16777215, 0});
    }

    public final void loadGameData() {
        Config.billingEnabled = true;
        Config.flagB = false;
        Config.flagC = false;
        Config.setModel("N97");

        // There are seventeen rows of four ints. Rows 9 and 11 are all -999, while every other row
        // holds non-negative numbers.
        int[][] layout = new int[17][];
        layout[0] = new int[]{59, 141, 80, 79};
        layout[1] = new int[]{59, 302, 80, 58};
        layout[2] = new int[]{0, 221, 58, 80};
        layout[3] = new int[]{140, 221, 72, 80};
        layout[4] = new int[]{488, 211, 77, 102};
        layout[5] = new int[]{567, 283, 73, 77};
        layout[6] = new int[]{10, 0, 42, 80};
        layout[7] = new int[]{65, 0, 42, 80};
        layout[8] = new int[]{119, 0, 42, 80};
        layout[9] = new int[]{-999, -999, -999, -999};
        layout[10] = new int[]{175, 0, 42, 80};
        layout[11] = new int[]{-999, -999, -999, -999};
        layout[12] = new int[]{230, 103, 60, 60};
        layout[13] = new int[]{350, 103, 60, 60};
        layout[14] = new int[]{255, 171, 60, 60};
        layout[15] = new int[]{325, 171, 60, 60};
        layout[16] = new int[]{290, 60, 60, 60};
        Config.setGameLayout(layout);

        Config.setPositions(new int[][]{{560, 290}, {560, 290}, {560, 290}, {20, 10}});
        // initGameConfig runs before the other setup calls, so its scalar settings are in place
        // first.
        initGameConfig();
        initPaletteConfig();
        showPauseMessages();
        initNpcSprites();
        initHudSprites();
        initSkillSprites();
        initChestMessages();
        initShopMessages();
        // TitleScreen is created last, after all Config data is set, and no reference to it is
        // kept here.
        new TitleScreen();
    }
}
