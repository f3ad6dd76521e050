package unnamed;

import java.util.Vector;

/**
 * The bag: item ids as strings, one entry a piece.
 */
public final class RecordLog
{
	public static Vector items = new Vector();

	public static void add(String itemId)
	{
		items.addElement(itemId);
	}

	public static boolean contains(int itemId)
	{
		return items.indexOf(String.valueOf(itemId)) >= 0;
	}

	/** Takes one piece of the item out of the bag; false when there is none. */
	public static boolean remove(int itemId)
	{
		return items.removeElement(String.valueOf(itemId));
	}

	public static int count(int itemId)
	{
		int n = 0;
		for (int i = 0; i < items.size(); i++)
		{
			if (items.elementAt(i).equals(String.valueOf(itemId)))
			{
				n++;
			}
		}
		return n;
	}

	/** 1 medicine, 2 equipment. */
	public static int getKind(int itemId)
	{
		return ItemCatalog.kind(itemId);
	}
}
