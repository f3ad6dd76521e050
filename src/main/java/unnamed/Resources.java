package unnamed;

/**
 * Loads the shared frame image: the touch keypad drawn over the screens.
 */
public final class Resources
{
	public Resources()
	{
		if (Config.frameImage == null)
		{
			Config.frameImage = Draw.loadImage("/other/frame");
		}
	}
}
