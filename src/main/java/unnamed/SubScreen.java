package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class SubScreen
{
	public MapScreen view;
	public SceneBase scene;
	public boolean sceneReady;

	public SubScreen(MapScreen view)
	{
		this.view = view;
	}

	public void start(boolean atLoad)
	{
	}

	public void draw(Graphics g)
	{
	}

	public void release()
	{
	}
}
