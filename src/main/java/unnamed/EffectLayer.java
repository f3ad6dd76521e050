package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class EffectLayer
{
	public void draw(Graphics g)
	{
	}

	public void release()
	{
	}
}
