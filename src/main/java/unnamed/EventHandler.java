package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What a map does when the hero stands next to one of its people: open(id, value) hands the map
 * and the person to handleEvent, which fills content with showDialog; draw shows the rows in a
 * text box one after another, each until a key or a tap, and is true once the last is dismissed.
 * Rows are {line, name, ...}. openShop records the merchant's shop kind and sets confirmed, which
 * close keeps.
 */
public abstract class EventHandler
{
	public MapScreen screen;
	public String[][] content;
	public boolean confirmed;
	private int row;
	private boolean dismissed;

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
		this.content = rows;
		this.row = 0;
		this.dismissed = false;
	}

	public void openShop(int kind)
	{
		this.confirmed = true;
		this.screen.shopKind = kind;
	}

	public boolean draw(Graphics g)
	{
		if (this.content == null)
		{
			return true;
		}
		if (this.dismissed)
		{
			this.dismissed = false;
			if (++this.row >= this.content.length)
			{
				return true;
			}
		}
		int h = 2 * g.getFont().getHeight() + 30;
		int y = Config.screenHeight - h - 10;
		Draw.drawPanel(g, 20, y, Config.screenWidth - 40, h);
		if (this.content[this.row][1] != null)
		{
			g.setColor(16776960);
			g.drawString(this.content[this.row][1], 40, y + 10, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(16777215);
		g.drawString(this.content[this.row][0], 40, y + 20 + g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
		return false;
	}

	public void close()
	{
		this.content = null;
		this.dismissed = false;
	}

	public void onKey(int k)
	{
		if (k == Config.keySelect || k == Config.keyConfirm || k == Config.keyLeftSoft || k == Config.keyRightSoft)
		{
			this.dismissed = true;
		}
	}

	public void onTouch(int x, int y)
	{
		this.dismissed = true;
	}
}
