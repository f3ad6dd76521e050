package unnamed;

/**
 * The battle data tables, as GameDataLoader hands them over.
 */
public final class CombatTables
{
	public static int[][] monsters;
	public static String[][] skills;
	public static int[][] skillGroups;
	public static String[][] spells;

	public static void loadMonsters(int[][] rows)
	{
		monsters = rows;
	}

	public static void loadSkills(String[][] rows)
	{
		skills = rows;
	}

	public static void loadSkillGroups(int[][] rows)
	{
		skillGroups = rows;
	}

	public static void loadSpells(String[][] rows)
	{
		spells = rows;
	}
}
