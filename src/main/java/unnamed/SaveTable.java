package unnamed;

/**
 * The equipment: for each member, the item id worn in slots 0 to 4, or -1.
 */
public final class SaveTable
{
	public static int[][] equipment = new int[3][5];

	public static void reset()
	{
		for (int i = 0; i < equipment.length; i++)
		{
			for (int j = 0; j < equipment[i].length; j++)
			{
				equipment[i][j] = -1;
			}
		}
	}

	public static void set(int member, int slot, int itemId)
	{
		equipment[member][slot] = itemId;
	}

	public static int get(int member, int slot)
	{
		return equipment[member][slot];
	}
}
