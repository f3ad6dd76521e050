package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An animated image: a PNG strip of frames of one size and a text file that names them. The
 * text file's first line is "frameWidth frameHeight"; each further line is one animation, the
 * strip's columns (0-based) it shows in turn. A missing file gives a blank 16x24 one-frame sprite.
 */
public final class SpriteImage
{
	public Image image;
	public int frameWidth = 16;
	public int frameHeight = 24;
	public int[][] animations = { { 0 } };
	public int animation;
	public int frame;

	public SpriteImage(String spriteFile, String pngFile)
	{
		String[] lines = spriteFile == null ? null : Resources.readLines(spriteFile);
		try
		{
			this.image = Image.createImage(pngFile);
		}
		catch (Exception e)
		{
			lines = null;
		}
		if (lines == null || lines.length < 2)
		{
			this.image = Image.createRGBImage(new int[16 * 24], 16, 24, true);
			return;
		}
		int[] size = Resources.parseInts(lines[0]);
		this.frameWidth = size[0];
		this.frameHeight = size[1];
		this.animations = new int[lines.length - 1][];
		for (int i = 1; i < lines.length; i++)
		{
			this.animations[i - 1] = Resources.parseInts(lines[i]);
		}
	}

	/** Shows animation a from its first frame; an animation the file lacks shows the first one. */
	public void setAnimation(int a)
	{
		if (a < 0 || a >= this.animations.length)
		{
			a = 0;
		}
		if (a != this.animation)
		{
			this.animation = a;
			this.frame = 0;
		}
	}

	/** The next frame of the animation, back to its first after the last. */
	public void update()
	{
		this.frame = (this.frame + 1) % this.animations[this.animation].length;
	}

	/** Draws the current frame with its bottom-centre at (x, y), screen coordinates. */
	public void draw(Graphics g, int x, int y)
	{
		if (this.image == null)
		{
			return;
		}
		int left = x - this.frameWidth / 2;
		int top = y - this.frameHeight;
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		g.clipRect(left, top, this.frameWidth, this.frameHeight);
		g.drawImage(this.image, left - this.animations[this.animation][this.frame] * this.frameWidth, top, Graphics.TOP | Graphics.LEFT);
		g.setClip(cx, cy, cw, ch);
	}
}
