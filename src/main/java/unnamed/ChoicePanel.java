package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class ChoicePanel
{
	public void draw(Graphics g, String[] labels)
	{
	}

	public int getSelection()
	{
		return 2;
	}

	public void onKey(int k)
	{
	}

	public void onTouch(int x, int y)
	{
	}
}
