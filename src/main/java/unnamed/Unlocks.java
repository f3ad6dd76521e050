package unnamed;

/**
 * The learned skills: for each member, skill ids 0 to 17.
 */
public final class Unlocks
{
	public static boolean[][] learned = new boolean[3][18];

	public static void reset()
	{
		learned = new boolean[3][18];
	}

	public static void unlock(int member, int skill)
	{
		learned[member][skill] = true;
	}

	public static boolean isUnlocked(int member, int skill)
	{
		return learned[member][skill];
	}
}
