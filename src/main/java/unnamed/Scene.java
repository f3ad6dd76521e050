package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The map session inside the main state: keys and taps go to the map screen, and the direction
 * keys and the touch pad (Config.touchPanel up, down, left, right) walk the party while held.
 */
public final class Scene
{
	/** Party direction of each touch pad rect. */
	private static final int[] PAD = { 5, 4, 6, 7 };

	public GameApp game;
	private int touchDir;

	public Scene(GameApp game)
	{
		this.game = game;
	}

	/** The party direction of a key (4 down, 5 up, 6 left, 7 right), or 0. */
	private int direction(int key)
	{
		int action;
		try
		{
			action = game.getGameAction(key);
		}
		catch (IllegalArgumentException e)
		{
			return 0;
		}
		if (action == Canvas.UP)
			return 5;
		if (action == Canvas.DOWN)
			return 4;
		if (action == Canvas.LEFT)
			return 6;
		if (action == Canvas.RIGHT)
			return 7;
		return 0;
	}

	public void keyPressed(int key)
	{
		int dir = direction(key);
		if (dir != 0)
			game.party.press(dir);
		game.currentScreen.handleKeyAction(key);
	}

	public void keyReleased(int key)
	{
		int dir = direction(key);
		if (dir != 0)
			game.party.release(dir);
	}

	public void pointerPressed(int x, int y)
	{
		if (Config.touchPanel != null)
			for (int i = 0; i < Config.touchPanel.length; i++)
				if (Draw.inRect(x, y, Config.touchPanel[i], true))
				{
					touchDir = PAD[i];
					game.party.press(touchDir);
				}
		game.currentScreen.handleTouch(x, y);
	}

	public void pointerReleased(int x, int y)
	{
		if (touchDir != 0)
			game.party.release(touchDir);
		touchDir = 0;
	}

	public void paint(Graphics g)
	{
		game.currentScreen.drawScreen(g);
	}

	public void dispose()
	{
		game.party.stop();
	}
}
