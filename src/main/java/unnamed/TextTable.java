package unnamed;

/**
 * Codes in the data tables are written as text and parsed back by their readers.
 */
public final class TextTable
{
	public static String label(int n)
	{
		return String.valueOf(n);
	}
}
