package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class DoorLayer
{
	public MapScreen owner;

	public DoorLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	public boolean[] enabled;

	public void load(int[][] data, String name)
	{
		enabled = new boolean[data.length];
	}

	public void drawPanel(Graphics g)
	{
		owner.bannerDone = true;
	}

	public void closePanel()
	{
	}

	public void onKey(int k)
	{
	}

	public void onTouch(int x, int y)
	{
	}

	public boolean blocks(int[] bounds)
	{
		return false;
	}

	public boolean touches(int[] bounds)
	{
		return false;
	}

	public int drawMarkers(Graphics g, Image image)
	{
		return -1;
	}
	public void drawAt(Graphics g, int[] ids, int k)
	{
	}

	public void collectStates(Vector v)
	{
	}

	public void release()
	{
	}
}
