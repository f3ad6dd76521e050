package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The wandering monsters of a map (addMonsters). Each walks a little around its point (map
 * coordinates; on screen they are offset by the map's x and y, as the party is). The leader's box
 * (Config.heroBounds) touching one starts the red and white flash and then the battle; a beaten one
 * stays gone until the map loads again (reset).
 */
public final class SpriteLayer
{
	/** How far a monster wanders from its point, and its box around its feet. */
	private static final int RANGE = 24;
	private static final int[] BOX = { -12, -8, 24, 8 };

	public MapScreen owner;
	/** The monster that started the running battle, or -1. */
	public int engaged = -1;
	private int[][] points;
	int[] x;
	int[] y;
	private int[] dir;
	private int[] steps;
	private boolean[] alive;
	/** A monster the party fled from: it starts no battle until the leader has stepped off it. */
	private int spared = -1;
	private SpriteImage sprite;
	private int tick;

	public SpriteLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data, String name)
	{
		points = data;
		x = new int[data.length];
		y = new int[data.length];
		dir = new int[data.length];
		steps = new int[data.length];
		alive = new boolean[data.length];
		sprite = new SpriteImage(name + ".sprite", name + ".png");
		reset();
	}

	/** All monsters back on their points. */
	public void reset()
	{
		for (int i = 0; i < points.length; i++)
		{
			x[i] = points[i][0];
			y[i] = points[i][1];
			steps[i] = 0;
			alive[i] = true;
		}
		engaged = -1;
		spared = -1;
	}

	public void onNotify(int i)
	{
		alive[i] = false;
	}

	public void onNotifyAlt(int i)
	{
		alive[i] = true;
	}

	/** The battle is over: a beaten monster is gone, one fled from is spared while the leader touches it. */
	public void endBattle(boolean won)
	{
		if (engaged >= 0)
		{
			if (won)
			{
				alive[engaged] = false;
			}
			else
			{
				spared = engaged;
			}
		}
		engaged = -1;
	}

	public void drawAt(Graphics g, int[] ids, int k)
	{
		for (int i = 0; i < points.length; i++)
		{
			if (alive[i] && ids[k] == y[i] + owner.map.y)
			{
				sprite.draw(g, x[i] + owner.map.x, y[i] + owner.map.y);
			}
		}
	}

	/** Runs once a frame, before the layers draw: the monsters step, a touch starts the battle; then their y go in. */
	public void collectStates(Vector v)
	{
		update();
		for (int i = 0; i < points.length; i++)
		{
			if (alive[i])
			{
				v.addElement(String.valueOf(y[i] + owner.map.y));
			}
		}
	}

	private void update()
	{
		if (++tick % 3 == 0)
		{
			sprite.update();
		}
		for (int i = 0; i < points.length; i++)
		{
			// a new way every few steps: 0 stands, 1 down, 2 up, 3 left, 4 right
			if (--steps[i] <= 0)
			{
				dir[i] = Draw.randomInt(0, 5);
				steps[i] = Draw.randomInt(10, 40);
			}
			int nx = x[i] + (dir[i] == 3 ? -1 : (dir[i] == 4 ? 1 : 0));
			int ny = y[i] + (dir[i] == 2 ? -1 : (dir[i] == 1 ? 1 : 0));
			if (Math.abs(nx - points[i][0]) <= RANGE && Math.abs(ny - points[i][1]) <= RANGE)
			{
				x[i] = nx;
				y[i] = ny;
			}
			else
			{
				steps[i] = 0;
			}
		}
		Party party = owner.game.party;
		Actor hero = party.activeHero == 1 ? party.followerSprite : party.mainSprite;
		if (hero == null || owner.transitionActive || party.inputLocked || owner.menuOpen || owner.doorOpen || owner.gridAActive
				|| owner.gridBActive)
		{
			return;
		}
		int[] b = Config.heroBounds[party.activeHero];
		for (int i = 0; i < points.length; i++)
		{
			boolean touching = alive[i]
					&& Draw.intersects(hero.x + b[0], hero.y + b[1], b[2], b[3], x[i] + owner.map.x + BOX[0], y[i] + owner.map.y + BOX[1], BOX[2], BOX[3]);
			if (i == spared)
			{
				if (!touching)
				{
					spared = -1;
				}
			}
			else if (touching)
			{
				engaged = i;
				owner.transitionActive = true;
				return;
			}
		}
	}

	public void release()
	{
		points = null;
		x = null;
		y = null;
		alive = null;
		if (sprite != null)
		{
			sprite.image = null;
			sprite = null;
		}
	}
}
