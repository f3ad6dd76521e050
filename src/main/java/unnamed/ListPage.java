package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The area map (state 21): the places of a layout in their grid cells, joined by their links;
 * the current place (kinds[i] == the map type given, cursorX) in red, a place whose destinations
 * hold the current objective stage in yellow, and the legend. Any key or tap goes back.
 */
public abstract class ListPage implements Panel
{
	private static final int CELL_W = 110;
	private static final int CELL_H = 36;
	private static final int STEP_X = 160;
	private static final int STEP_Y = 76;

	public GameApp game;
	public String[] legend = new String[2];
	public int up = 1;
	public int down = 2;
	public int left = 3;
	public int right = 4;
	public int type;
	private String[] names;
	private int[][] cells;
	private int[] kinds;
	private int[][] destinations;
	private int[][] links;
	private int left0;
	private int top0;

	public ListPage(GameApp game, int type)
	{
		this.game = game;
		this.type = type;
	}

	/** cells[i] = {column, row} of place i in a w by h grid; links[i][0] the direction of its link (-1 none). */
	public void setupMap(String[] names, int[][] cells, int[] kinds, int[][] destinations, int[][] links, int w, int h)
	{
		this.names = names;
		this.cells = cells;
		this.kinds = kinds;
		this.destinations = destinations;
		this.links = links;
		this.left0 = (Config.screenWidth - (w - 1) * STEP_X - CELL_W) / 2;
		this.top0 = (Config.screenHeight - 60 - (h - 1) * STEP_Y - CELL_H) / 2;
	}

	/**
	 * The stage the party heads for: the first key of the map's objective table (ChapterScene's
	 * setObjectiveTable) from Flags.stage on; Flags.stage itself past the table.
	 */
	public int objective()
	{
		String[][] table = game.currentScreen == null ? null : game.currentScreen.objectiveTable;
		if (table != null)
			for (int i = 0; i < table.length; i++)
				if (Integer.parseInt(table[i][0]) >= Flags.stage)
					return Integer.parseInt(table[i][0]);
		return Flags.stage;
	}

	/** Red for the current place, yellow for a destination, white otherwise. */
	public int colorOf(int i)
	{
		if (this.kinds[i] == this.type)
			return 16711680;
		int goal = objective();
		for (int j = 0; j < this.destinations[i].length; j++)
			if (this.destinations[i][j] == goal)
				return 16776960;
		return 16777215;
	}

	private int centerX(int col)
	{
		return this.left0 + col * STEP_X + CELL_W / 2;
	}

	private int centerY(int row)
	{
		return this.top0 + row * STEP_Y + CELL_H / 2;
	}

	public void paint(Graphics g)
	{
		g.setColor(1052688);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		if (this.names != null)
		{
			g.setColor(8421504);
			for (int i = 0; i < this.names.length; i++)
			{
				int d = this.links[i][0];
				int col = this.cells[i][0] + (d == this.right ? 1 : (d == this.left ? -1 : 0));
				int row = this.cells[i][1] + (d == this.down ? 1 : (d == this.up ? -1 : 0));
				if (d > 0)
					g.drawLine(centerX(this.cells[i][0]), centerY(this.cells[i][1]), centerX(col), centerY(row));
			}
			for (int i = 0; i < this.names.length; i++)
			{
				int x = centerX(this.cells[i][0]) - CELL_W / 2;
				int y = centerY(this.cells[i][1]) - CELL_H / 2;
				g.setColor(2431247);
				g.fillRect(x, y, CELL_W, CELL_H);
				g.setColor(colorOf(i));
				g.drawRect(x, y, CELL_W, CELL_H);
				g.drawString(this.names[i], x + CELL_W / 2, y + (CELL_H - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
			}
		}
		g.setColor(16776960);
		g.drawString(this.legend[0], 20, Config.screenHeight - 50, Graphics.TOP | Graphics.LEFT);
		g.setColor(16711680);
		g.drawString(this.legend[1], 20, Config.screenHeight - 28, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int key)
	{
		game.returnToMap();
	}

	public void pointerPressed(int x, int y)
	{
		game.returnToMap();
	}
}
