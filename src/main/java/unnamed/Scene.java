package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class Scene
{
	public GameApp game;

	public Scene(GameApp game)
	{
		this.game = game;
	}

	public void keyPressed(int key)
	{
		game.currentScreen.handleKeyAction(key);
	}

	public void keyReleased(int key)
	{
	}

	public void pointerPressed(int x, int y)
	{
		game.currentScreen.handleTouch(x, y);
	}

	public void pointerReleased(int x, int y)
	{
	}

	public void paint(Graphics g)
	{
		game.currentScreen.drawScreen(g);
	}

	public void dispose()
	{
	}
}
