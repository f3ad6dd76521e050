package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class ObjectList
{
	public MapScreen owner;

	public ObjectList(MapScreen owner)
	{
		this.owner = owner;
	}

	public NpcFigure[] objects;

	public void load(int[][] data)
	{
	}

	public void reset()
	{
	}

	public void onNotify(int i)
	{
	}

	public void onNotifyAlt(int i)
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
