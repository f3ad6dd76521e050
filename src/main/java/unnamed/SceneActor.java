package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A figure of a cutscene: a party member (its Actor, in screen coordinates), or one row of the
 * story cast that StageScript places through the TrapLayer: {figure, x, y, pose[, dx, dy]}, x and y
 * a map point, the image drawn dx, dy from it. A figure above 0 is a person, sprite /npc/FIGURE
 * (2 and 3 soldiers, 4 and 5 townspeople, 102 the third member before she joins, 1 and 20
 * others); a negative one is a still prop, frame POSE of the strip /xg/-FIGURE. The state is the
 * pose: 0 (Constants.IDLE) stands, 4-7 face down, up, left, right, 8 and up are the sprite's
 * further animations (lying, kneeling...). Figure 0 is nobody.
 */
public final class SceneActor
{
	public boolean removed;
	public Actor sprite;
	public int state;
	public int figure;
	public int x;
	public int y;
	public int dx;
	public int dy;
	public SpriteImage prop;
	/** Frames the pose still plays; the figure is idle once this and its walk are over. */
	public int busy;
	private boolean cast;
	private SpriteImage hidden;

	/** A party member. */
	public SceneActor(Actor sprite)
	{
		this.sprite = sprite;
		if (sprite != null)
		{
			this.state = sprite.direction;
		}
	}

	/** A row of the story cast. */
	public SceneActor(int[] row)
	{
		this.cast = true;
		this.figure = row[0];
		this.x = row[1];
		this.y = row[2];
		if (row.length > 5)
		{
			this.dx = row[4];
			this.dy = row[5];
		}
		if (this.figure > 0)
		{
			String name = new StringBuffer("/npc/").append(this.figure).toString();
			this.sprite = new Actor(new StringBuffer(name).append(".sprite").toString(), new StringBuffer(name).append(".png").toString());
		}
		else if (this.figure < 0)
		{
			String name = new StringBuffer("/xg/").append(-this.figure).toString();
			this.prop = new SpriteImage(new StringBuffer(name).append(".sprite").toString(), new StringBuffer(name).append(".png").toString());
		}
		setState(row[3], 0);
	}

	/** Takes pose state, played for delay frames (0: at once, still). */
	public void setState(int state, int delay)
	{
		this.state = state;
		this.busy = delay;
		if (this.sprite != null)
		{
			if (state >= 4)
			{
				this.sprite.direction = state;
			}
			this.sprite.walking = delay > 0;
		}
	}

	/** One frame of the pose's time. */
	public void tick()
	{
		if (this.busy > 0 && --this.busy == 0 && this.sprite != null)
		{
			this.sprite.walking = false;
		}
	}

	public boolean isIdle()
	{
		return this.busy == 0 && (this.sprite == null || !this.sprite.walking);
	}

	public int mapX(TileMap map)
	{
		return this.cast ? this.x : this.sprite.x - map.x;
	}

	public int mapY(TileMap map)
	{
		return this.cast ? this.y : this.sprite.y - map.y;
	}

	public void moveTo(TileMap map, int mx, int my)
	{
		if (this.cast)
		{
			this.x = mx;
			this.y = my;
		}
		else if (this.sprite != null)
		{
			this.sprite.setPosition(mx + map.x, my + map.y);
		}
	}

	/** Screen x and y where the figure is drawn (and sorted). */
	public int screenX(TileMap map)
	{
		return this.cast ? this.x + this.dx + map.x : this.sprite.x;
	}

	public int screenY(TileMap map)
	{
		return this.cast ? this.y + this.dy + map.y : this.sprite.y;
	}

	/** A hidden party member keeps its Actor in the party but draws nothing. */
	public void setVisible(boolean visible)
	{
		if (this.cast || this.sprite == null)
		{
			this.removed = !visible;
		}
		else if (!visible && !this.removed)
		{
			this.hidden = this.sprite.sprite;
			this.sprite.sprite = null;
			this.removed = true;
		}
		else if (visible && this.removed)
		{
			this.sprite.sprite = this.hidden;
			this.hidden = null;
			this.removed = false;
		}
	}

	/** A cast person at its place: the Actor follows the map point. */
	public void draw(Graphics g, TileMap map)
	{
		if (this.sprite != null)
		{
			this.sprite.setPosition(screenX(map), screenY(map));
			this.sprite.draw(g);
		}
		else if (this.prop != null)
		{
			this.prop.setAnimation(0);
			this.prop.frame = this.state < this.prop.animations[0].length ? this.state : 0;
			this.prop.draw(g, screenX(map), screenY(map));
		}
	}
}
