package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class HudRenderer
{
	public boolean showText(String text, Graphics g, boolean wait)
	{
		return true;
	}

	public void close()
	{
	}

	public void onKey(int key)
	{
	}

	public void onNameKey(int key)
	{
	}

	public void onTouch(int x, int y)
	{
	}

	public static void drawHint(String text, Graphics g)
	{
	}
}
