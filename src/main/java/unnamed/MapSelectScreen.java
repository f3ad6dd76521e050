/*
 * Builds the map screen for one area, chosen by mapType from 1 to 8, and sets two legend lines.
 * Each init method fills parallel arrays of place names, grid cells, kinds, destinations and
 * links. It then passes them, with the grid size, to setupMap. A mapType outside 1 to 8 matches no
 * case, so setupMap isn't called and only the legend is set.
 */
package unnamed;

public final class MapSelectScreen extends ListPage
{
	public MapSelectScreen(GameApp game, int mapType)
	{
		super(game, mapType);
		this.legend[0] = "黄色：目的地";
		this.legend[1] = "红色：当前位置";
		// GameplayScreen passes the chapter scene's cursorX as mapType; the superclass receives it
		// too.
		switch (mapType)
		{
		case 1:
			initTownMap();
			break;
		case 2:
			initMayorHouseMap();
			break;
		case 3:
			initMountainPathMap();
			break;
		case 4:
			initMountainEntryMap();
			break;
		case 5:
			initCaveDeepMap();
			break;
		case 6:
			initCaveMap();
			break;
		case 7:
			initMountainPeakMap();
			break;
		case 8:
			initIceCaveMap();
		}
	}

	private void initMountainPathMap()
	{
		// names, list, kinds, destinations and links are parallel: index i of each describes the
		// same place, so all need equal length.
		String[] names = new String[]
		{ "华延镇", "神雾迹", "仙魂林", "沉冤地", "碎尸窟" };
		// grid cell of each place
		int[][] list = new int[5][];
		list[0] = new int[]
		{ 0, 1 };
		list[1] = new int[]
		{ 1, 0 };
		list[2] = new int[]
		{ 1, 1 };
		list[3] = new int[]
		{ 2, 1 };
		list[4] = new int[]
		{ 1, 2 };
		// A place keeps the same kind in every layout; the first place here is kind 1 in the
		// town and mayor's house maps too.
		int[] kinds = new int[]
		{ 1, 4, 3, 7, 6 };
		// A destination list may hold one value or two, and -1 marks a place without one.
		int[][] destinations = new int[][]
		{
		{ 16 },
		{ 18 },
		{ 26 },
		{ 30 },
		{ 10, 12 } };
		// direction of the link to the next place, -1 for none
		int[][] links = new int[][]
		{
		{ right },
		{ down },
		{ down },
		{ left },
		{ -1 } };
		// In every layout here, list[i][0] stays below rowSize and list[i][1] below colSize; this
		// grid is 3 by 3, so cells run from 0 to 2 on each axis.
		int rowSize = 3;
		int colSize = rowSize;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	private void initMountainEntryMap()
	{
		String[] names = new String[]
		{ "藏骨狱", "神雾迹", "仙魂林" };
		int[][] list = new int[3][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 0, 1 };
		list[2] = new int[]
		{ 0, 2 };
		// These kinds match the same names in the mountain path layout: 5 for the first place,
		// then 4 and 3.
		int[] kinds = new int[]
		{ 5, 4, 3 };
		int[][] destinations = new int[][]
		{
		{ 20 },
		{ -1 },
		{ 26 } };
		int[][] links = new int[][]
		{
		{ down },
		{ down },
		{ -1 } };
		// One row of three cells, so the places stack along the second coordinate at 0, 1 and 2.
		int rowSize = 1;
		int colSize = 3;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	/**
	 * Uses the same first two places, cells and kinds as initMountainEntryMap, but only the second
	 * place links, upward.
	 */
	private void initCaveDeepMap()
	{
		String[] names = new String[]
		{ "藏骨狱", "神雾迹" };
		int[][] list = new int[2][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 0, 1 };
		int[] kinds = new int[]
		{ 5, 4 };
		int[][] destinations = new int[][]
		{
		{ 20 },
		{ -1 } };
		int[][] links = new int[][]
		{
		{ -1 },
		{ up } };
		int rowSize = 1;
		int colSize = 2;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	private void initCaveMap()
	{
		String[] names = new String[]
		{ "仙魂林", "碎尸窟" };
		int[][] list = new int[2][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 0, 1 };
		int[] kinds = new int[]
		{ 3, 6 };
		int[][] destinations = new int[][]
		{
		{ 16 },
		{ 12 } };
		int[][] links = new int[][]
		{
		{ -1 },
		{ up } };
		int rowSize = 1;
		int colSize = 2;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	private void initMountainPeakMap()
	{
		String[] names = new String[]
		{ "仙魂林", "沉冤地", "无天洞" };
		int[][] list = new int[3][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 1, 0 };
		list[2] = new int[]
		{ 2, 0 };
		int[] kinds = new int[]
		{ 3, 7, 8 };
		// Only the last place has a destination here; the other two carry -1.
		int[][] destinations = new int[][]
		{
		{ -1 },
		{ -1 },
		{ 30 } };
		int[][] links = new int[][]
		{
		{ right },
		{ right },
		{ -1 } };
		// Three by one, so the places run along the first coordinate at 0, 1 and 2.
		int rowSize = 3;
		int colSize = 1;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	private void initIceCaveMap()
	{
		String[] names = new String[]
		{ "沉冤地", "无天洞" };
		int[][] list = new int[2][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 1, 0 };
		int[] kinds = new int[]
		{ 7, 8 };
		int[][] destinations = new int[][]
		{
		{ -1 },
		{ 30 } };
		int[][] links = new int[][]
		{
		{ -1 },
		{ left } };
		// Two by one, with cells 0,0 and 1,0.
		int rowSize = 2;
		int colSize = 1;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	private void initTownMap()
	{
		String[] names = new String[]
		{ "镇长宅", "华延镇", "仙魂林" };
		int[][] list = new int[3][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 0, 1 };
		list[2] = new int[]
		{ 1, 1 };
		int[] kinds = new int[]
		{ 2, 1, 3 };
		int[][] destinations = new int[][]
		{
		{ -1 },
		{ 4 },
		{ 10, 18 } };
		int[][] links = new int[][]
		{
		{ down },
		{ right },
		{ -1 } };
		int rowSize = 2;
		int colSize = 2;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}

	/**
	 * Uses the first two places of initTownMap with the same cells and kinds, but different
	 * destinations and links; here the second place reaches 10 rather than 4.
	 */
	private void initMayorHouseMap()
	{
		String[] names = new String[]
		{ "镇长宅", "华延镇" };
		int[][] list = new int[2][];
		list[0] = new int[]
		{ 0, 0 };
		list[1] = new int[]
		{ 0, 1 };
		int[] kinds = new int[]
		{ 2, 1 };
		int[][] destinations = new int[][]
		{
		{ -1 },
		{ 10 } };
		int[][] links = new int[][]
		{
		{ -1 },
		{ up } };
		int rowSize = 1;
		int colSize = 2;

		setupMap(names, list, kinds, destinations, links, rowSize, colSize);
	}
}
