package unnamed;

import javax.microedition.lcdui.Display;

/**
 * The first screen: sets the title menu current.
 */
public final class TitleScreen
{
	public MainMenuScreen menu;

	public TitleScreen()
	{
		this.menu = new MainMenuScreen(GameMidlet.instance, true);
		Display.getDisplay(GameMidlet.instance).setCurrent(this.menu);
	}
}
