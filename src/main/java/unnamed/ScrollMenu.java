package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class ScrollMenu
{
	public ScrollMenu(GameApp game)
	{
		this.game = game;
	}

	public GameApp game;

	public void paint(Graphics g)
	{
		game.returnToMap();
	}

	public void keyPressed(int key)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}
}
