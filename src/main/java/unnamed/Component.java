package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A map part with a kind (2 event rects, 3 collision cells), a position and a size.
 */
public abstract class Component
{
	public int kind;
	public int x;
	public int y;
	public int width;
	public int height;

	public Component(int kind)
	{
		this.kind = kind;
	}

	public abstract void draw(Graphics g, int x, int y);

	public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
	{
		return Draw.intersects(x1, y1, w1, h1, x2, y2, w2, h2);
	}
}
