package unnamed;

/**
 * The battle data tables, as GameDataLoader hands them over. As the battle (DialogMenu) reads them:
 * a skill row is {kind label (2 attack, 1 attack with a lasting effect, 4 heal), name, stat string,
 * ...}, its stat string's first field the targets (1 one, 2 that one and the next, 3 all), the second
 * the power (% of attack, or the HP healed), the last the potential learning it costs; the row's
 * fourth column is the MP it costs; skillGroups[member] are the
 * member's skill ids. A spell row is {label, name, "1", targets, power %, ...}.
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
