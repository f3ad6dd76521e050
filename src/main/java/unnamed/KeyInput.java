package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A key press or tap, latched until a cutscene reads it.
 */
public final class KeyInput
{
	public static boolean pressed;

	public static void press()
	{
		pressed = true;
	}

	/** True once for each press; the graphics are where a waiting scene could draw its prompt. */
	public static boolean isPressed(Graphics g)
	{
		boolean was = pressed;
		pressed = false;
		return was;
	}
}
