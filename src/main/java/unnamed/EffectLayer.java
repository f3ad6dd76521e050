package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A map's effect layer: MapScreen draws and releases it, but nothing ever assigns one, so it is
 * never made and draws nothing.
 */
public final class EffectLayer
{
	public void draw(Graphics g)
	{
	}

	public void release()
	{
	}
}
