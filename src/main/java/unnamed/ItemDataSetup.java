/*
 * Builds the item catalogue as two parallel literal tables and passes both to ItemCatalog.load in
 * one call. The first table holds one string row per item: a TextTable.label kind, a name, a
 * slash-separated number string, then more label lookups. The second holds one row of four ints
 * per item. Rows pair by position, and both tables have 57 rows whose groups line up.
 */
package unnamed;

/**
 * Holds no state; its only method is static.
 */
public final class ItemDataSetup {

    /**
     * The first 14 rows are eight four-column rows, whose last column alternates label(1) and
     * label(2), then six rows that add an "x" column and alternate label(4) and label(5). Next
     * come 18 label(2) rows in three sets of six, with a fourth column of label(0), label(1) or
     * label(2). Then 24 rows in four sets of six, with label(6) fourth and label(1) to label(4)
     * fifth, and finally one label(1) row. In every set of six, the number string's first value
     * runs 10 to 60, and rows with four values carry one more trailing label than three-value rows
     * of the same set.
     */
    public static void loadItemTable() {

        //药品
        String[][] items = new String[][]{
                {TextTable.label(1), "补血丹", "400/80", TextTable.label(1)},
                {TextTable.label(1), "散气枝", "300/80", TextTable.label(2)},
                {TextTable.label(1), "补中膏", "800/150", TextTable.label(1)},
                {TextTable.label(1), "静气液", "500/150", TextTable.label(2)},
                {TextTable.label(1), "天灵丸", "1500/320", TextTable.label(1)},
                {TextTable.label(1), "菩提花", "1000/320", TextTable.label(2)},
                {TextTable.label(1), "红顶方", "3500/500", TextTable.label(1)},
                {TextTable.label(1), "清浊汤", "2500/500", TextTable.label(2)},
                {TextTable.label(1), "十全丸", "30/600", TextTable.label(4), "x"},
                {TextTable.label(1), "先天盅", "30/600", TextTable.label(5), "x"},
                {TextTable.label(1), "龙血膏", "60/800", TextTable.label(4), "x"},
                {TextTable.label(1), "天河砂", "60/800", TextTable.label(5), "x"},
                {TextTable.label(1), "仙魂引", "90/1000", TextTable.label(4), "x"},
                {TextTable.label(1), "九天晶", "90/1000", TextTable.label(5), "x"},
                //武器
                {TextTable.label(2), "铁剑", "10/90/400", TextTable.label(0), TextTable.label(0), TextTable.label(2)},
                {TextTable.label(2), "战剑", "20/160/1600", TextTable.label(0), TextTable.label(0), TextTable.label(2)},
                {TextTable.label(2), "伏魔刃", "30/320/3/7000", TextTable.label(0), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "金鳞剑", "40/530/5/10000", TextTable.label(0), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "斩龙无尘", "50/840/8/15000", TextTable.label(0), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "无量海魂", "60/5300/10/30000", TextTable.label(0), TextTable.label(0), TextTable.label(2), TextTable.label(6)},

                {TextTable.label(2), "细剑", "10/70/400", TextTable.label(1), TextTable.label(0), TextTable.label(2)},
                {TextTable.label(2), "铜剑", "20/130/1600", TextTable.label(1), TextTable.label(0), TextTable.label(2)},
                {TextTable.label(2), "仙灵光", "30/280/3/7000", TextTable.label(1), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "真火剑", "40/470/5/10000", TextTable.label(1), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "玄铁抄水", "50/760/8/15000", TextTable.label(1), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "正大光明", "60/5100/10/30000", TextTable.label(1), TextTable.label(0), TextTable.label(2), TextTable.label(6)},

                {TextTable.label(2), "木剑", "10/80/400", TextTable.label(2), TextTable.label(0), TextTable.label(2)},
                {TextTable.label(2), "青剑", "20/150/1600", TextTable.label(2), TextTable.label(0), TextTable.label(2)},
                {TextTable.label(2), "静无锋", "30/300/3/7000", TextTable.label(2), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "千年冰", "40/500/5/10000", TextTable.label(2), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "葬魔慈悲", "50/800/8/15000", TextTable.label(2), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                {TextTable.label(2), "珈蓝真金", "60/5200/10/30000", TextTable.label(2), TextTable.label(0), TextTable.label(2), TextTable.label(6)},
                //护甲与饰品
                {TextTable.label(2), "布盔", "10/200/100/250", TextTable.label(6), TextTable.label(1), TextTable.label(0), TextTable.label(1)},
                {TextTable.label(2), "战盔", "20/500/250/1000", TextTable.label(6), TextTable.label(1), TextTable.label(0), TextTable.label(1)},
                {TextTable.label(2), "陷阵头", "30/800/400/5000", TextTable.label(6), TextTable.label(1), TextTable.label(0), TextTable.label(1)},
                {TextTable.label(2), "定军盔", "40/1200/600/7000", TextTable.label(6), TextTable.label(1), TextTable.label(0), TextTable.label(1)},
                {TextTable.label(2), "万人顶", "50/2000/1000/9000", TextTable.label(6), TextTable.label(1), TextTable.label(0), TextTable.label(1)},
                {TextTable.label(2), "锁魂胄", "60/5000/3500/15000", TextTable.label(6), TextTable.label(1), TextTable.label(0), TextTable.label(1)},

                {TextTable.label(2), "布甲", "10/40/350", TextTable.label(6), TextTable.label(2), TextTable.label(3)},
                {TextTable.label(2), "道袍", "20/80/1400", TextTable.label(6), TextTable.label(2), TextTable.label(3)},
                {TextTable.label(2), "战甲", "30/150/6000", TextTable.label(6), TextTable.label(2), TextTable.label(3)},
                {TextTable.label(2), "真意袍", "40/250/500/8000", TextTable.label(6), TextTable.label(2), TextTable.label(3), TextTable.label(0)},
                {TextTable.label(2), "狼魂铠", "50/400/1000/10000", TextTable.label(6), TextTable.label(2), TextTable.label(3), TextTable.label(0)},
                {TextTable.label(2), "仙人敌", "60/800/1500/25000", TextTable.label(6), TextTable.label(2), TextTable.label(3), TextTable.label(0)},

                {TextTable.label(2), "轻履", "10/10/200", TextTable.label(6), TextTable.label(3), TextTable.label(10)},
                {TextTable.label(2), "白鞋", "20/25/800", TextTable.label(6), TextTable.label(3), TextTable.label(10)},
                {TextTable.label(2), "百里靴", "30/35/3/4500", TextTable.label(6), TextTable.label(3), TextTable.label(10), TextTable.label(5)},
                {TextTable.label(2), "精铁靴", "40/50/5/6500", TextTable.label(6), TextTable.label(3), TextTable.label(10), TextTable.label(5)},
                {TextTable.label(2), "百战腿", "50/70/8/8500", TextTable.label(6), TextTable.label(3), TextTable.label(10), TextTable.label(5)},
                {TextTable.label(2), "破魔钢", "60/120/10/10000", TextTable.label(6), TextTable.label(3), TextTable.label(10), TextTable.label(5)},

                {TextTable.label(2), "金风铃", "10/50/300", TextTable.label(6), TextTable.label(4), TextTable.label(2)},
                {TextTable.label(2), "保运环", "20/100/1200", TextTable.label(6), TextTable.label(4), TextTable.label(2)},
                {TextTable.label(2), "玲珑圈", "30/150/50/5500", TextTable.label(6), TextTable.label(4), TextTable.label(2), TextTable.label(3)},
                {TextTable.label(2), "翡翠箍", "40/200/100/7500", TextTable.label(6), TextTable.label(4), TextTable.label(2), TextTable.label(3)},
                {TextTable.label(2), "玉相随", "50/400/200/9500", TextTable.label(6), TextTable.label(4), TextTable.label(2), TextTable.label(3)},
                {TextTable.label(2), "轮回链", "60/650/350/20000", TextTable.label(6), TextTable.label(4), TextTable.label(2), TextTable.label(3)},

                {TextTable.label(1), "仙魂丹", "50000/100", TextTable.label(0)},
        };

        // The first 14 rows match the first 14 items and read {value, 10, -1, 1}: 0xff00 for the
        // eight four-column items and 0x99ff for the six with an "x" column. Seven sets of six
        // follow, one per equipment set, with a second value of 0, 1 or 2 for the first three sets
        // and 6, 7, 8 or 9 for the next four. Inside each set the first and third values run
        // 0xff00/6, 0x99ff/7, 0x99ff/7, 0xcc00ff/8, 0xcc00ff/8, 0xff6600/9, and the last value is
        // 2. The final row, with 11 last, matches the final item.
        int[][] itemStyles = {
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},
                {0xff00, 10, -1, 1},

                {0x99ff, 10, -1, 1},
                {0x99ff, 10, -1, 1},
                {0x99ff, 10, -1, 1},
                {0x99ff, 10, -1, 1},
                {0x99ff, 10, -1, 1},
                {0x99ff, 10, -1, 1},

                {0xff00, 0, 6, 2},
                {0x99ff, 0, 7, 2},
                {0x99ff, 0, 7, 2},
                {0xcc00ff, 0, 8, 2},
                {0xcc00ff, 0, 8, 2},
                {0xff6600, 0, 9, 2},

                {0xff00, 1, 6, 2},
                {0x99ff, 1, 7, 2},
                {0x99ff, 1, 7, 2},
                {0xcc00ff, 1, 8, 2},
                {0xcc00ff, 1, 8, 2},
                {0xff6600, 1, 9, 2},

                {0xff00, 2, 6, 2},
                {0x99ff, 2, 7, 2},
                {0x99ff, 2, 7, 2},
                {0xcc00ff, 2, 8, 2},
                {0xcc00ff, 2, 8, 2},
                {0xff6600, 2, 9, 2},

                {0xff00, 6, 6, 2},
                {0x99ff, 6, 7, 2},
                {0x99ff, 6, 7, 2},
                {0xcc00ff, 6, 8, 2},
                {0xcc00ff, 6, 8, 2},
                {0xff6600, 6, 9, 2},

                {0xff00, 7, 6, 2},
                {0x99ff, 7, 7, 2},
                {0x99ff, 7, 7, 2},
                {0xcc00ff, 7, 8, 2},
                {0xcc00ff, 7, 8, 2},
                {0xff6600, 7, 9, 2},

                {0xff00, 8, 6, 2},
                {0x99ff, 8, 7, 2},
                {0x99ff, 8, 7, 2},
                {0xcc00ff, 8, 8, 2},
                {0xcc00ff, 8, 8, 2},
                {0xff6600, 8, 9, 2},

                {0xff00, 9, 6, 2},
                {0x99ff, 9, 7, 2},
                {0x99ff, 9, 7, 2},
                {0xcc00ff, 9, 8, 2},
                {0xcc00ff, 9, 8, 2},
                {0xff6600, 9, 9, 2},

                {0xff6600, 10, -1, 11},
        };

        // Both tables go in together and pair by index. For example, item row 16, the third row of
        // the first set of six after the first 14, lines up with style row 16, {0x99ff, 0, 7, 2}.
        // A new item needs a style row at the same position; inserting one mid-table shifts every
        // later pairing unless its style row is inserted at the same place.
        ItemCatalog.load(items, itemStyles);
    }
}
