package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A full screen of one game state (battle, board, menu, shop, purchase, area map): GameApp paints
 * it each frame and hands it the keys and taps.
 */
public interface Panel
{
	void paint(Graphics g);

	void keyPressed(int key);

	void pointerPressed(int x, int y);
}
