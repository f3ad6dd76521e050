/*
 * Hands fixed combat data to CombatTables. Each private loader builds one literal array and passes
 * it in a single call, and loadAll runs the skill, spell and monster loaders in that order. Rows
 * are positional: a row's place in its array is its index, and the skill groups refer to skills by
 * that index. The text columns mix literal names with TextTable.label lookups.
 */
package unnamed;

public final class GameDataLoader {

    /**
     * Passes 21 rows of three ints. The first value of each row equals its position, 0 through 20,
     * so a new row goes at the end with the next number. The last two rows hold -1 in both other
     * columns.
     */
    private static void loadMonsterTable() {
        // 怪物数据
        CombatTables.loadMonsters(new int[][]{
                {0, -1, 5},
                {1, -1, 4},
                {2, -1, 5},
                {3, -1, 5},
                {4, -1, 5},
                {5, -1, 5},
                {6, -1, 5},
                {7, -1, 4},
                {8, -1, 8},
                {9, -1, 5},
                {10, -1, 5},
                {11, -2, 5},
                {12, -1, 4},
                {13, -1, 5},
                {14, -1, 4},
                {15, -1, 4},
                {16, -2, 6},
                {17, -2, 4},
                {18, -1, 12},
                {19, -1, -1},
                {20, -1, -1},
        });
    }

    /**
     * Loads the 18 skills, then their groups. The groups list indices 0 to 17 in three runs of
     * six, each index once, so skill k falls in group k / 6; for example, skill 8 is in group 1.
     * Adding or moving a skill row means updating the groups to match.
     */
    private static void loadSkillTable() {
        // Rows that start with label(2) or label(4) have six columns and a slash-wrapped string of
        // three values, such as /3/100/50/. The seven label(1) rows have nine columns, a
        // five-value string such as /1/200/20/2/100/, and a lookup from label(101) to label(103)
        // in the seventh column.
        CombatTables.loadSkills(new String[][]{
                {TextTable.label(2), "裂地斩", "/3/100/50/", "10", "0", "5"},
                {TextTable.label(1), "真火破", "/1/200/20/2/100/", "20", "5", "0", TextTable.label(102), "0", "8"},
                {TextTable.label(2), "十方天雷", "/2/150/150/", "15", "0", "14"},
                {TextTable.label(1), "百劫火", "/1/250/20/3/200/", "25", "5", "0", TextTable.label(103), "1", "16"},
                {TextTable.label(1), "断魂杀", "/2/200/20/2/250/", "20", "5", "0", TextTable.label(101), "2", "3"},
                {TextTable.label(2), "太乙灭却", "/1/320/300/", "30", "0", "4"},
                {TextTable.label(2), "月 光", "/1/150/50/", "15", "0", "11"},
                {TextTable.label(2), "太 炎", "/3/100/100/", "10", "0", "12"},
                {TextTable.label(1), "地 劫", "/2/150/20/3/150/", "15", "5", "0", TextTable.label(102), "4", "18"},
                {TextTable.label(2), "天 煞", "/2/200/200/", "20", "0", "15"},
                {TextTable.label(1), "噬 魂", "/3/250/20/2/250/", "25", "5", "0", TextTable.label(103), "5", "17"},
                {TextTable.label(2), "灭 世", "/1/300/300/", "30", "0", "10"},
                {TextTable.label(2), "星火咒", "/2/130/50/", "15", "0", "7"},
                {TextTable.label(4), "春风法", "/1/500/100/", "50", "0", "0"},
                {TextTable.label(2), "两仪杀", "/3/200/150/", "20", "0", "9"},
                {TextTable.label(1), "惊心雷", "/1/250/20/2/200/", "25", "5", "0", TextTable.label(102), "3", "13"},
                {TextTable.label(4), "回魂天", "/3/1500/250/", "300", "0", "0"},
                {TextTable.label(1), "佛怒天转", "/3/300/20/3/300/", "30", "5", "0", TextTable.label(101), "2", "6"},
        });
        // 技能按每组六个的索引分组
        CombatTables.loadSkillGroups(new int[][]{
            {0, 1, 2, 3, 4, 5},
            {6, 7, 8, 9, 10, 11},
            {12, 13, 14, 15, 16, 17}
        });
    }

    private static void loadSpellTable() {
        // Passes 29 spell rows. Every label(2) row has seven columns, with the third always "1"
        // and the fourth 1, 2 or 3. The single label(1) row has twelve columns, with a label(101)
        // lookup in the ninth.
        CombatTables.loadSpells(new String[][]{
                {TextTable.label(2), "雷杀咒", "1", "1", "130", "0", "3"},
                {TextTable.label(2), "火杀咒", "1", "2", "120", "0", "10"},
                {TextTable.label(2), "魂杀咒", "1", "3", "110", "0", "15"},
                {TextTable.label(2), "大狱焰", "1", "1", "130", "0", "17"},
                {TextTable.label(2), "破光斩", "1", "2", "120", "0", "14"},
                {TextTable.label(2), "黄泉震", "1", "3", "110", "0", "16"},
                {TextTable.label(1), "无量幽冥", "1", "1", "130", "50", "0", "0", TextTable.label(101), "3", "6", "4"},
                {TextTable.label(2), "冥气杀", "1", "2", "120", "0", "11"},
                {TextTable.label(2), "天星讨伐", "1", "3", "110", "0", "18"},
                {TextTable.label(2), "火花枪", "1", "1", "130", "0", "6"},
                {TextTable.label(2), "碎石枪", "1", "2", "120", "0", "8"},
                {TextTable.label(2), "雷霆刺", "1", "3", "110", "0", "9"},
                {TextTable.label(2), "血灵刺", "1", "2", "115", "0", "12"},
                {TextTable.label(2), "狂涛霸王", "1", "3", "125", "0", "11"},
                {TextTable.label(2), "银花剑", "1", "1", "130", "0", "13"},
                {TextTable.label(2), "无边落木", "1", "2", "120", "0", "17"},
                {TextTable.label(2), "山崩式", "1", "3", "110", "0", "15"},
                {TextTable.label(2), "风雷斩", "1", "2", "115", "0", "14"},
                {TextTable.label(2), "断魂快剑", "1", "3", "125", "0", "6"},
                {TextTable.label(2), "牙破", "1", "1", "130", "0", "11"},
                {TextTable.label(2), "飞撞", "1", "2", "120", "0", "14"},
                {TextTable.label(2), "魔性怒吼", "1", "3", "110", "0", "16"},
                {TextTable.label(2), "野蛮冲锋", "1", "2", "115", "0", "6"},
                {TextTable.label(2), "山神怒", "1", "3", "125", "0", "17"},
                {TextTable.label(2), "裂魂音", "1", "1", "130", "0", "15"},
                {TextTable.label(2), "地火咒", "1", "2", "120", "0", "12"},
                {TextTable.label(2), "不净雷", "1", "3", "110", "0", "3"},
                {TextTable.label(2), "阴阳破", "1", "2", "115", "0", "17"},
                {TextTable.label(2), "龙魂闪耀", "1", "3", "125", "0", "14"},
        });
    }

    /**
     * This is an instance method, so a caller needs a GameDataLoader object, though it reads no
     * instance state and every loader it calls is static. Each call rebuilds all three arrays and
     * passes them to CombatTables again.
     */
    public final void loadAll()
    {
        loadSkillTable();
        loadSpellTable();
        loadMonsterTable();
    }
}
