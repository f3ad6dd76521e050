package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class MessageBox
{
	public MapScreen owner;

	public MessageBox(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data, int[] stages, String image)
	{
	}

	public void draw(Graphics g)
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
