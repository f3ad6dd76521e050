package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Graphics;

/**
 * A map read from a text file of our own (see /map/*.map): its size and ground colour, the solid
 * cells (TileGrid, value 1) and the "shijian" event rects (SlotPanel, in trigger order). x and y
 * are the scroll offset (0 or negative): map point (mx, my) shows at (mx + x, my + y).
 */
public final class TileMap
{
	public MapScreen owner;
	public int x;
	public int y;
	public int tileSet;
	/** 1-4: the map moved left, right, up, down on this frame; 0 when it did not scroll. */
	public int scrollDir;
	public int width;
	public int height;
	public int groundColor;
	public TileGrid grid;
	public SlotPanel events;
	private int tileSize;

	public TileMap(int tileSize, String tileImage)
	{
		this.tileSize = tileSize;
	}

	/**
	 * Lines: "size W H RRGGBB" (pixels, ground colour), "solid COL ROW COLS ROWS" (cells of
	 * tileSize), "event X Y W H" (pixels, layer "shijian").
	 */
	public void load(String dir, String file) throws IOException
	{
		String[] lines = Resources.readLines(new StringBuffer(dir).append('/').append(file).toString());
		if (lines == null)
			throw new IOException(file);
		for (int i = 0; i < lines.length; i++)
		{
			int[] v = Resources.parseInts(lines[i]);
			if (lines[i].startsWith("size"))
			{
				this.width = v[0];
				this.height = v[1];
				this.groundColor = Integer.parseInt(lines[i].substring(lines[i].lastIndexOf(' ') + 1), 16);
				this.grid = new TileGrid(this.width / this.tileSize, this.height / this.tileSize, this.tileSize, this.tileSize);
				this.events = new SlotPanel(255, 255, 0, 1, 1);
			}
			else if (lines[i].startsWith("solid"))
			{
				for (int c = v[0]; c < v[0] + v[2]; c++)
					for (int r = v[1]; r < v[1] + v[3]; r++)
						this.grid.setCell(c, r, 1);
			}
			else if (lines[i].startsWith("event"))
			{
				this.events.addRect(v[0], v[1], v[2], v[3]);
			}
		}
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/** The ground as one colour, the solid cells dark, black beyond the map's edges. */
	public void draw(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		g.setColor(this.groundColor);
		g.fillRect(this.x, this.y, this.width, this.height);
		if (this.grid != null)
			this.grid.draw(g, this.x, this.y);
		if (Config.debug && this.events != null)
			this.events.draw(g, this.x, this.y);
	}

	public void release()
	{
		this.grid = null;
		this.events = null;
		this.owner = null;
	}

	/** Index of the event rect of that layer that the box (map coordinates) overlaps, or -1. */
	public int findEvent(String layer, int x, int y, int w, int h)
	{
		if (this.events == null || !"shijian".equals(layer))
			return -1;
		return this.events.indexAt(x, y, w, h);
	}

	/** Whether a walker's feet box (Config.npcBounds[4][0]) at map point (mx, my) is on the map and off solid cells. */
	public boolean isFree(int mx, int my)
	{
		int[] box = Config.npcBounds[4][0];
		int left = mx + box[0];
		int top = my + box[1];
		if (left < 0 || top < 0 || left + box[2] > this.width || top + box[3] > this.height)
			return false;
		return this.grid == null || !this.grid.overlapsArea(left, top, box[2], box[3]);
	}
}
