package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Starts the MIDlet once per test JVM the way the host does (MicroEmulator's Headless, in-memory
 * record stores), and drives the game a frame at a time.
 */
public final class Host
{
	public static synchronized GameMidlet start() throws Exception
	{
		if (GameMidlet.instance == null)
		{
			org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--device", "device/device.xml", "unnamed.GameMidlet" });
			for (int i = 0; i < 100 && !(current() instanceof MenuScreen); i++)
			{
				Thread.sleep(50);
			}
		}
		return GameMidlet.instance;
	}

	public static Displayable current()
	{
		return GameMidlet.instance == null ? null : Display.getDisplay(GameMidlet.instance).getCurrent();
	}

	/** A game on the title menu's 新游戏, with its own thread stopped so frames run only here. */
	public static GameApp newGame() throws Exception
	{
		start();
		GameApp game = new GameplayScreen(GameMidlet.instance, true);
		game.mainLoop.running = false;
		game.newGame();
		frames(game, 3);
		return game;
	}

	public static void frames(GameApp game, int n)
	{
		for (int i = 0; i < n; i++)
		{
			game.runFrame();
		}
	}

	/** A key pressed and released, then a frame. */
	public static void key(GameApp game, int keyCode)
	{
		game.keyPressed(keyCode);
		game.keyReleased(keyCode);
		game.runFrame();
	}
}
