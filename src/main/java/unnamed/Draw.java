package unnamed;

import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing and geometry helpers shared by the screens.
 */
public final class Draw
{
	private static final Random random = new Random();

	private static int fadeStep;

	public static boolean inRect(int x, int y, int[] rect, boolean touch)
	{
		return touch && rect != null && rect[2] > 0 && x >= rect[0] && x < rect[0] + rect[2] && y >= rect[1] && y < rect[1] + rect[3];
	}

	/**
	 * Loads path + ".png"; a missing image becomes a blank 1 by 1 placeholder.
	 */
	public static Image loadImage(String path)
	{
		try
		{
			return Image.createImage(new StringBuffer(path).append(".png").toString());
		}
		catch (Exception e)
		{
			return Image.createImage(1, 1);
		}
	}

	public static boolean isOnScreen(int x, int y, int w, int h)
	{
		return intersects(x, y, w, h, 0, 0, Config.screenWidth, Config.screenHeight);
	}

	/**
	 * Darkens the screen a little more each call; true once it is black, then starts over.
	 */
	public static boolean drawFade(Graphics g)
	{
		fadeStep++;
		g.setColor(0);
		int h = Config.screenHeight * fadeStep / 8;
		g.fillRect(0, (Config.screenHeight - h) / 2, Config.screenWidth, h);
		if (fadeStep >= 8)
		{
			fadeStep = 0;
			return true;
		}
		return false;
	}

	/** A number from lo up to but not including hi. */
	public static int randomInt(int lo, int hi)
	{
		return lo + (random.nextInt() & 0x7fffffff) % (hi - lo);
	}

	public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
	{
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** A box in the palette's panel colours (Config.setColors1: fill, then border). */
	public static void drawPanel(Graphics g, int x, int y, int w, int h)
	{
		g.setColor(Config.colors1[0]);
		g.fillRect(x, y, w, h);
		g.setColor(Config.colors1[1]);
		g.drawRect(x, y, w, h);
	}

	public static void drawBorderedString(Graphics g, String text, int x, int y, int anchor, int color, int border)
	{
		g.setColor(border);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}
}
