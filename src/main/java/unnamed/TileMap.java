package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class TileMap
{
	public MapScreen owner;
	public int x;
	public int y;
	public int tileSet;
	public int scrollDir;

	public TileMap(int tileSize, String tileImage)
	{
	}

	public void load(String dir, String file) throws java.io.IOException
	{
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void draw(Graphics g)
	{
	}

	public void release()
	{
	}

	public int findEvent(String layer, int x, int y, int w, int h)
	{
		return -1;
	}
}
