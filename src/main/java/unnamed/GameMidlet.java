/*
 * The game's MIDlet, kept in a static instance. startApp loads the game data on its first call
 * only. pauseApp pauses the GameApp canvas when it is shown, and exit runs destroyApp before
 * notifying the system.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The one MIDlet: loads the game data once and opens the title screen.
 */
public final class GameMidlet extends MIDlet
{
	public static GameMidlet instance;

	private boolean loaded;

	public GameMidlet()
	{
		instance = this;
	}

	protected void startApp()
	{
		// MIDP can call startApp again after a pause, so the flag keeps the data from loading
		// twice.
		if (!this.loaded)
		{
			this.loaded = true;
			new GameDataLoader().loadAll();
			ItemDataSetup.loadItemTable();
			new GameDataInit().loadGameData();
		}
	}

	protected void pauseApp()
	{
		if (Display.getDisplay(this).getCurrent() instanceof GameApp)
		{
			((GameApp) Display.getDisplay(this).getCurrent()).paused = true;
		}
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public final void exit()
	{
		destroyApp(true);
		notifyDestroyed();
	}
}
