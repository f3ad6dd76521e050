package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The map's text box (loading lines, the objective popup) and the one-line hints.
 */
public final class HudRenderer
{
	private static final int BOX_X = 40;
	private static final int BOX_W = 560;
	private static final int BOX_H = 84;

	private boolean dismissed;

	/**
	 * Draws text in a box at the bottom of the screen, wrapped to its width. True once a key or
	 * tap has dismissed it (at once when wait is false).
	 */
	public boolean showText(String text, Graphics g, boolean wait)
	{
		Font font = g.getFont();
		int top = Config.screenHeight - BOX_H - 8;
		Draw.drawPanel(g, BOX_X, top, BOX_W, BOX_H);
		g.setColor(16777215);
		Vector lines = wrap(text, font, BOX_W - 20);
		for (int i = 0; i < lines.size(); i++)
			g.drawString((String) lines.elementAt(i), BOX_X + 10, top + 8 + i * (font.getHeight() + 2), Graphics.TOP | Graphics.LEFT);
		return !wait || dismissed;
	}

	/** The text cut into lines no wider than width. */
	public static Vector wrap(String text, Font font, int width)
	{
		Vector lines = new Vector();
		int start = 0;
		for (int i = 1; i <= text.length(); i++)
			if (i == text.length() || font.substringWidth(text, start, i + 1 - start) > width)
			{
				lines.addElement(text.substring(start, i));
				start = i;
			}
		return lines;
	}

	public void close()
	{
		dismissed = false;
	}

	public void onKey(int key)
	{
		dismissed = true;
	}

	public void onObjectiveKey(int key)
	{
		dismissed = true;
	}

	public void onTouch(int x, int y)
	{
		dismissed = true;
	}

	/** A short hint line above the bottom of the screen. */
	public static void drawHint(String text, Graphics g)
	{
		Draw.drawBorderedString(g, text, Config.screenWidth / 2, Config.screenHeight - 24, Graphics.TOP | Graphics.HCENTER, 16776960, 0);
	}
}
