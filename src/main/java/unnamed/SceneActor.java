package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class SceneActor
{
	public boolean removed;
	public Actor sprite;
	public int state;

	public void setState(int state, int delay)
	{
		this.state = state;
	}
}
