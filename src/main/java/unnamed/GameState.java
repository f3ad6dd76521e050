package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What MapScreen draws between the ground and the HUD.
 */
public interface GameState
{
	void draw(Graphics g);
}
