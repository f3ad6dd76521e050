package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public abstract class EventHandler
{
	public MapScreen screen;
	public String[][] content;
	public boolean confirmed;

	public EventHandler(MapScreen screen)
	{
		this.screen = screen;
	}

	public abstract void handleEvent(int id, int value);

	public void open(int id, int value)
	{
		handleEvent(id, value);
	}

	public void showDialog(String[][] rows)
	{
		content = rows;
	}

	public void openShop(int kind)
	{
		confirmed = true;
		screen.savedPos = kind;
	}

	public boolean draw(Graphics g)
	{
		return true;
	}

	public void close()
	{
		content = null;
	}

	public void onKey(int k)
	{
	}

	public void onTouch(int x, int y)
	{
	}
}
