package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class TrapLayer
{
	public MapScreen owner;

	public TrapLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data)
	{
	}

	public void setTrapEnabled(int i, boolean on)
	{
	}

	public void draw(Graphics g)
	{
	}

	public void onNotify(int i)
	{
	}

	public void onNotifyAlt(int i)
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
