package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class TextLayer
{
	public MapScreen owner;

	public TextLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data, String name)
	{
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
