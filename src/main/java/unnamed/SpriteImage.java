package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class SpriteImage
{
	public Image image;

	public SpriteImage(String spriteFile, String pngFile)
	{
	}

	public void setAnimation(int a)
	{
	}

	public void update()
	{
	}
}
