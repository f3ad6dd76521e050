package unnamed;

/**
 * The story counter: even stages are walked, odd ones are cutscenes.
 */
public final class Flags
{
	public static int stage;

	public static boolean isSet(int n)
	{
		return stage == n;
	}
}
