package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class Actor
{
	public int x;
	public int y;
	public int direction;

	public void draw(Graphics g)
	{
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setDirection(int d)
	{
		direction = d;
	}

	public void shift(int dx, int dy)
	{
		x += dx;
		y += dy;
	}
}
