package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class BoardMenu
{
	public int type;

	public BoardMenu(GameApp game, int type, int x, int y)
	{
		this.game = game;
		this.type = type;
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
