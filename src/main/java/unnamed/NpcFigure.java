package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One town person of ObjectList, from an 11-value row {figure, x, y, direction, x, y again (the
 * walk's origin), distance, wait, standing, step, timer}: x and y are map coordinates of the feet;
 * a standing person (standing 1) keeps still facing down, a walking one goes distance pixels in
 * its direction (6 left, 7 right) from the origin, stands wait frames, turns and walks back; step
 * and timer are where the walk starts (0). The figure picks the
 * sprite /npc/FIGURE (animations 0-3 face down, up, left, right). A person walks only while idle
 * and not inUse (being spoken to).
 */
public final class NpcFigure
{
	public boolean idle;
	public boolean inUse;
	public int[] row;
	public int x;
	public int y;
	public int direction;
	public SpriteImage sprite;
	private int step;
	private int timer;
	private int tick;

	public NpcFigure(int[] row)
	{
		this.row = row;
		this.sprite = new SpriteImage(new StringBuffer("/npc/").append(row[0]).append(".sprite").toString(),
				new StringBuffer("/npc/").append(row[0]).append(".png").toString());
		reset();
	}

	public void reset()
	{
		this.x = this.row[1];
		this.y = this.row[2];
		this.direction = this.row[8] == 1 ? 4 : this.row[3];
		this.step = this.row[9];
		this.timer = this.row[10];
		this.idle = true;
		this.inUse = false;
	}

	public boolean walking()
	{
		return this.row[8] == 0 && this.idle && !this.inUse && this.timer == 0;
	}

	/** One frame of the walk; blocked is true when the next step would run into the hero. */
	public void update(boolean blocked)
	{
		if (this.row[8] == 1 || !this.idle || this.inUse)
		{
			return;
		}
		if (this.timer > 0)
		{
			if (--this.timer == 0)
			{
				this.direction = this.direction == 6 ? 7 : 6;
			}
			return;
		}
		if (blocked)
		{
			return;
		}
		this.x += this.direction == 6 ? -1 : 1;
		if (++this.step >= this.row[6])
		{
			this.step = 0;
			this.timer = this.row[7];
		}
	}

	/** Draws the person at screen position sx, sy (the feet). */
	public void draw(Graphics g, int sx, int sy)
	{
		this.sprite.setAnimation(this.direction - 4);
		if (!walking())
		{
			this.sprite.frame = 0;
		}
		else if (++this.tick % 4 == 0)
		{
			this.sprite.update();
		}
		this.sprite.draw(g, sx, sy);
	}
}
