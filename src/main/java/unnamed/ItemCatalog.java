package unnamed;

/**
 * The item table: item id = row. Rows of items hold the kind label, the name, the number string
 * ("a/b/.../price") and the codes after it; rows of styles hold colour, group, rank and kind.
 */
public final class ItemCatalog
{
	public static String[][] items;
	public static int[][] styles;

	public static void load(String[][] itemRows, int[][] styleRows)
	{
		items = itemRows;
		styles = styleRows;
	}

	public static int count()
	{
		return items.length;
	}

	public static String name(int id)
	{
		return items[id][1];
	}

	/** 1 medicine, 2 equipment, 11 the last row. */
	public static int kind(int id)
	{
		return styles[id][3];
	}

	/** The values of the number string, e.g. "10/90/400" gives 10, 90, 400. */
	public static int[] numbers(int id)
	{
		String s = items[id][2];
		int n = 1;
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == '/')
			{
				n++;
			}
		}
		int[] values = new int[n];
		int start = 0;
		for (int i = 0; i < n; i++)
		{
			int end = s.indexOf('/', start);
			if (end < 0)
			{
				end = s.length();
			}
			values[i] = Integer.parseInt(s.substring(start, end));
			start = end + 1;
		}
		return values;
	}

	/** The price: the last value of the number string. */
	public static int price(int id)
	{
		int[] values = numbers(id);
		return values[values.length - 1];
	}

	/** Code column i of the row (after the number string), or -1 where the row has none. */
	public static int code(int id, int i)
	{
		return items[id].length > 3 + i && !"x".equals(items[id][3 + i]) ? Integer.parseInt(items[id][3 + i]) : -1;
	}
}
