package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The "!" markers of a map's story triggers (loadMessageBox): marker i stands over map point
 * points[i] while Flags.isSet(stages[i]), bobbing a little.
 */
public final class MessageBox
{
	public MapScreen owner;
	private int[][] points;
	private int[] stages;
	private Image image;
	private int tick;

	public MessageBox(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data, int[] stages, String image)
	{
		this.points = data;
		this.stages = stages;
		this.image = Draw.loadImage(image);
	}

	public void draw(Graphics g)
	{
		this.tick++;
		for (int i = 0; i < this.points.length; i++)
		{
			if (Flags.isSet(this.stages[i]))
			{
				g.drawImage(this.image, this.points[i][0] + this.owner.map.x, this.points[i][1] + this.owner.map.y - this.tick / 8 % 2 * 3,
						Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
	}

	public void release()
	{
		this.points = null;
		this.image = null;
		this.owner = null;
	}
}
