package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The town people of a map (addActors): NpcFigure objects in map coordinates, drawn in y order
 * through drawAt/collectStates, solid to the hero (blocks/touches), and marked when the hero
 * stands next to one (drawMarkers: that person's index, the value MapScreen hands to menuPanel).
 */
public final class ObjectList
{
	/** How far from a person the hero may stand to speak. */
	private static final int REACH = 12;

	public MapScreen owner;

	public ObjectList(MapScreen owner)
	{
		this.owner = owner;
	}

	public NpcFigure[] objects;

	public void load(int[][] data)
	{
		this.objects = new NpcFigure[data.length];
		for (int i = 0; i < data.length; i++)
		{
			this.objects[i] = new NpcFigure(data[i]);
		}
	}

	/** Everyone back to their row's place. */
	public void reset()
	{
		for (int i = 0; i < this.objects.length; i++)
		{
			this.objects[i].reset();
		}
	}

	/** Holds person i still. */
	public void onNotify(int i)
	{
		if (i >= 0 && i < this.objects.length)
		{
			this.objects[i].idle = false;
		}
	}

	/** Lets person i walk again. */
	public void onNotifyAlt(int i)
	{
		if (i >= 0 && i < this.objects.length)
		{
			this.objects[i].idle = true;
		}
	}

	private boolean hits(int i, int x, int y, int w, int h, int margin)
	{
		NpcFigure p = this.objects[i];
		int[] box = Config.npcBounds[4][0];
		return Draw.intersects(x - margin, y - margin, w + 2 * margin, h + 2 * margin, p.x + this.owner.map.x + box[0],
				p.y + this.owner.map.y + box[1], box[2], box[3]);
	}

	public boolean blocks(int[] bounds)
	{
		return touches(bounds);
	}

	/** True when the hero's box bounds (relative to the hero's feet) overlaps a person. */
	public boolean touches(int[] bounds)
	{
		Actor hero = this.owner.game.party.mainSprite;
		if (hero == null)
		{
			return false;
		}
		for (int i = 0; i < this.objects.length; i++)
		{
			if (hits(i, hero.x + bounds[0], hero.y + bounds[1], bounds[2], bounds[3], 0))
			{
				return true;
			}
		}
		return false;
	}

	/** The index of the person next to the hero, marked on screen, or -1. */
	public int drawMarkers(Graphics g, Image image)
	{
		Actor hero = this.owner.game.party.mainSprite;
		if (hero == null)
		{
			return -1;
		}
		int[] b = Config.heroBounds[0];
		int index = -1;
		for (int i = 0; i < this.objects.length; i++)
		{
			if (hits(i, hero.x + b[0], hero.y + b[1], b[2], b[3], REACH))
			{
				index = i;
			}
		}
		if (index != -1)
		{
			this.owner.drawMenu(image, this.objects[index].x + this.owner.map.x - Config.menuParams[0] / 2,
					this.objects[index].y + this.owner.map.y - Config.frameSize[1] - Config.menuParams[1], Config.menuParams[0],
					Config.menuParams[1], g, Config.menuParams[2], 6);
		}
		return index;
	}

	/** Draws the people whose feet are on line ids[k], then moves them a step. */
	public void drawAt(Graphics g, int[] ids, int k)
	{
		Actor hero = this.owner.game.party.mainSprite;
		int[] b = Config.heroBounds[0];
		for (int i = 0; i < this.objects.length; i++)
		{
			NpcFigure p = this.objects[i];
			if (ids[k] == p.y + this.owner.map.y)
			{
				p.draw(g, p.x + this.owner.map.x, p.y + this.owner.map.y);
				int dx = p.direction == 6 ? -1 : 1;
				p.update(hero != null && hits(i, hero.x + b[0] - dx, hero.y + b[1], b[2], b[3], 0));
			}
		}
	}

	public void collectStates(Vector v)
	{
		for (int i = 0; i < this.objects.length; i++)
		{
			v.addElement(String.valueOf(this.objects[i].y + this.owner.map.y));
		}
	}

	public void release()
	{
		if (this.objects != null)
		{
			for (int i = 0; i < this.objects.length; i++)
			{
				this.objects[i].sprite = null;
				this.objects[i] = null;
			}
			this.objects = null;
		}
		this.owner = null;
	}
}
