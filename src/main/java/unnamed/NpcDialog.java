/*
 * Shows a one-line greeting for one of seven townspeople, picked at random from three lines per
 * person. For the three merchants it also opens a shop afterwards. Events arrive through
 * handleEvent, which sends only id 1 to showNpcDialog and uses the event value as the person
 * index.
 */
package unnamed;

public final class NpcDialog extends EventHandler {
    public NpcDialog(MapScreen screen) {
        super(screen);
    }

    /**
     * npcIndex 0 to 6 selects a speaker, and any other index falls through the switch and shows
     * nothing. Each case builds a one-row dialog whose first cell is the picked line and whose
     * second cell is the speaker's name.
     */
    private void showNpcDialog(int npcIndex) {
        int random;
        switch (npcIndex) {
            case 0:
                // The result indexes a three-element array, so it must land in 0..2 or the lookup
                // throws.
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"打怪兽打怪兽！", "镇外有很多奇怪的地方哦！", "听说有的怪兽会说人话呢！"}[random],
                        "小明", null, null, "100", "6"
                }});
                break;
            case 1:
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"那些怪物太可怕了……", "我的兄弟就是被它们杀死的……", "请大侠为我们报仇啊！"}[random],
                        "金莲", null, null, "101", "6"
                }});
                break;
            case 2:
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"我是打酱油的……", "别看我老，当年可帅了！", "保家卫国乃我等使命！"}[random],
                        "卫士", null, null, "102", "6"
                }});
                break;
            case 3:
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"巡逻好无聊，我想出去打怪……", "哥的剑法天下无双！", "哥什么时候才能有个妹子啊……"}[random],
                        "武者", null, null, "103", "6"
                }});
                break;
            case 4:
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"来来来，仙山来的灵药啊！", "少侠你买药能报销吗？", "吃了我的药，打的怪兽哇哇叫！"}[random],
                        "药品商", null, null, "104", "6"
                }});
                // The shop opens after the dialog call, so the greeting comes first; indexes 4, 5
                // and 6 open shops 1, 8 and 9.
                openShop(1);
                break;
            case 5:
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"削铁如泥的神兵啊！", "祖传工艺，保证锋利！", "少侠来随便看看～"}[random],
                        "武器商", null, null, "105", "6"
                }});
                openShop(8);
                break;
            case 6:
                random = Draw.randomInt(0, 3);
                showDialog(new String[][]{{
                        new String[]{"促销了啊！便宜了啊！", "专业打怪的装备啊！", "少侠好眼力，这可是限量版的！"}[random],
                        "装备商", null, null, "106", "6"
                }});
                openShop(9);
        }
    }

    @Override
    public final void handleEvent(int id, int value) {
        // Any id other than 1 is ignored.
        switch (id) {
            case 1:
                showNpcDialog(value);
                break;
        }
    }
}
