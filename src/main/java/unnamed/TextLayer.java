package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The exit arrows of a map (addExits): one animated sprite at each point (the top-left of its
 * frame, map coordinates), sorted with the other layers by the bottom line of the frame.
 */
public final class TextLayer
{
	public MapScreen owner;
	public int[][] points;
	public SpriteImage sprite;
	private int tick;

	public TextLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data, String name)
	{
		this.points = data;
		this.sprite = new SpriteImage(new StringBuffer(name).append(".sprite").toString(), new StringBuffer(name).append(".png").toString());
	}

	private int sortY(int i)
	{
		return this.points[i][1] + this.sprite.frameHeight + this.owner.map.y;
	}

	/** Draws the arrows whose sort line is ids[k]; the animation steps once a frame, on the first row drawn. */
	public void drawAt(Graphics g, int[] ids, int k)
	{
		if (k == 0 && ++this.tick % 8 == 0)
			this.sprite.update();
		for (int i = 0; i < this.points.length; i++)
			if (ids[k] == sortY(i))
				this.sprite.draw(g, this.owner.map.x + this.points[i][0] + this.sprite.frameWidth / 2, sortY(i));
	}

	public void collectStates(Vector v)
	{
		for (int i = 0; i < this.points.length; i++)
			v.addElement(String.valueOf(sortY(i)));
	}

	public void release()
	{
		this.sprite = null;
		this.points = null;
		this.owner = null;
	}
}
