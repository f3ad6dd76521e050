package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A walking figure (party members, the cast of a scene). x and y are SCREEN coordinates of its
 * feet (y is the line MapScreen sorts by), as the map's layers compare them with positions +
 * map.x / map.y: map coordinates are x - map.x, y - map.y. When the map scrolls the
 * party shifts its actors so they keep their map place. The sprite's animations 0-3 are the walk
 * cycles facing down, up, left, right (direction 4-7); a standing actor shows their first frame.
 * An actor without a sprite draws nothing.
 */
public final class Actor
{
	public int x;
	public int y;
	public int direction = 4;
	public SpriteImage sprite;
	public boolean walking;
	private int tick;

	public Actor()
	{
	}

	public Actor(String spriteFile, String pngFile)
	{
		this.sprite = new SpriteImage(spriteFile, pngFile);
	}

	public void draw(Graphics g)
	{
		if (this.sprite == null)
		{
			return;
		}
		this.sprite.setAnimation(this.direction - 4);
		if (!this.walking)
		{
			this.sprite.frame = 0;
		}
		else if (++this.tick % 2 == 0)
		{
			this.sprite.update();
		}
		this.sprite.draw(g, this.x, this.y);
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setDirection(int d)
	{
		direction = d;
	}

	public void shift(int dx, int dy)
	{
		x += dx;
		y += dy;
	}
}
