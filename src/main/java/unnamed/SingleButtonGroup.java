/*
 * Holds one group of static buttons on a MapScreen map. Each button is a Sprite with a position
 * relative to the map origin and a selected flag. load must run first, because every other method
 * reads the arrays it creates. blocks marks the buttons the hero's box overlaps, drawMarkers draws
 * a menu over each marked one, and unselectAll clears the marks. drawAt and collectStates share a
 * sort key taken from each button's y. release drops everything, including owner, so load can't
 * rebuild the group afterwards.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SingleButtonGroup
{
	/**
	 * These are per-button x and y offsets from the map origin; map.x and map.y are added whenever
	 * a button is drawn or tested.
	 */
	public int[][] positions;

	public Sprite[] items;

	/**
	 * blocks sets these flags and only unselectAll clears them.
	 */
	public boolean[] selected;

	/**
	 * One image shared by every item and passed to each draw.
	 */
	public SpriteImage sprite;

	public MapScreen owner;

	public SingleButtonGroup(MapScreen owner)
	{
		this.owner = owner;
	}

	public final int drawMarkers(Graphics g, Image bitmap)
	{
		// Every selected button gets a menu; the index returned is the highest selected one, or -1
		// when none is selected.
		int activeIndex = -1;
		for (int i = 0; i < this.selected.length; i++)
		{
			if (this.selected[i])
			{
				// The menu sits 5 pixels right of the button plus singleMenuOffset; for example, a
				// button at x 40 with offset 10 and map.x -100 gives -45.
				this.owner.drawMenu(bitmap,
						this.positions[i][0] + Config.singleMenuOffset[0]
								+ this.owner.map.x + 5,
						this.owner.map.y
								+ (this.positions[i][1] + Config.singleMenuOffset[1]),
						Config.menuParams[0], Config.menuParams[1], g,
						Config.menuParams[2], 6);
				// The hint shows only while the owner has no sub-screen.
				if (this.owner.subScreen == null)
					HudRenderer.drawHint(Config.hints[2], g);
				activeIndex = i;
			}
		}
		return activeIndex;
	}

	public final void release()
	{
		int i;
		if (this.sprite != null)
		{
			// The image reference is cleared before the sprite itself is dropped.
			this.sprite.image = null;
			this.sprite = null;
		}
		if (this.items != null)
		{
			for (i = 0; i < this.items.length; i++)
			{
				this.items[i].dispose();
				this.items[i] = null;
			}
			this.items = null;
		}
		if (this.positions != null)
		{
			for (i = 0; i < this.positions.length; i++)
				this.positions[i] = null;
			this.positions = null;
		}
		if (this.selected != null)
			this.selected = null;
		if (this.owner != null)
			this.owner = null;
	}

	/**
	 * Cells are matched on positions[i][1] + singleLayout[1] + map.y, the value collectStates
	 * emits as text. No front image is passed, and the sprite is never updated here.
	 */
	public final void drawAt(Graphics g, int[] ys, int k)
	{
		int i;
		// only the items whose sort line matches the requested row are drawn
		for (i = 0; i < this.positions.length; i++)
			if (ys[k] == this.positions[i][1] + Config.singleLayout[1]
					+ this.owner.map.y)
			{
				this.items[i].draw(this.sprite, null, g, this.owner.map.x
						+ this.positions[i][0], this.owner.map.y
						+ this.positions[i][1]);
				if ((Config.debug) && (Config.showIds))
				{
					Draw.drawBorderedString(g, String.valueOf(i),
							this.owner.map.x + this.positions[i][0],
							this.owner.map.y + this.positions[i][1],
							Graphics.TOP | Graphics.LEFT, 16777215, 0);
				}
			}
	}

	public final void collectStates(Vector labels)
	{
		// Adds one label per item in index order, using the same sum drawAt compares against.
		for (int i = 0; i < this.items.length; i++)
			labels.addElement(String.valueOf(this.positions[i][1]
					+ Config.singleLayout[1] + this.owner.map.y));
	}

	/**
	 * rewards and chestIds need at least positions.length entries; coordinates are copied, and all
	 * buttons start unselected.
	 */
	public final void load(int[][] positions, int[][] rewards,
			String spritePath, int[] chestIds)
	{
		this.items = new Sprite[positions.length];
		this.positions = new int[positions.length][2];
		this.selected = new boolean[positions.length];
		for (int i = 0; i < this.items.length; i++)
		{
			// Every item is built with type 1, plus its own reward row and chest id.
			this.items[i] = new Sprite(this.owner.game, 1, rewards[i],
					chestIds[i]);
			this.positions[i][0] = positions[i][0];
			this.positions[i][1] = positions[i][1];
		}
		// Both the sprite data and the image come from spritePath with ".sprite" and ".png"
		// appended; "map1" gives "map1.sprite" and "map1.png".
		this.sprite = new SpriteImage(new StringBuffer(spritePath)
				.append(".sprite").toString(), new StringBuffer(spritePath)
				.append(".png").toString());
	}

	public final boolean blocks(int[] bounds)
	{
		// bounds holds the hero's box as x and y offsets from the main sprite, then its width and
		// height.
		boolean activated = false;
		if (this.owner.game.party.mainSprite == null)
			return false;
		// test the hero's bounds against every button
		for (int i = 0; i < this.items.length; i++)
		{
			if (Draw.intersects(
					this.owner.game.party.mainSprite.x + bounds[0],
					this.owner.game.party.mainSprite.y + bounds[1],
					bounds[2],
					bounds[3],
					this.positions[i][0] + Config.singleLayout[2]
							+ this.owner.map.x,
					this.positions[i][1] + Config.singleLayout[3]
							+ this.owner.map.y,
					Config.singleLayout[4], Config.singleLayout[5]))
			{
				// When the party isn't busy, a hit also sets its triggered and blocked flags and
				// makes the result true; while busy, the button is only marked.
				if (!this.owner.game.party.busy)
				{
					this.owner.game.party.triggered = true;
					this.owner.game.party.blocked = true;
					this.selected[i] = true;
					activated = true;
				}
				else
					this.selected[i] = true;
			}
		}
		return activated;
	}

	public final boolean touches(int[] bounds)
	{
		boolean hit = false;
		if (this.owner.game.party.mainSprite == null)
			return false;
		// Tests the same boxes as blocks but changes no state. The new test runs before the ||, so
		// every button is checked, and one overlap is enough for true.
		for (int i = 0; i < this.items.length; i++)
			hit = Draw.intersects(
					this.owner.game.party.mainSprite.x + bounds[0],
					this.owner.game.party.mainSprite.y + bounds[1],
					bounds[2],
					bounds[3],
					this.positions[i][0] + Config.singleLayout[2]
							+ this.owner.map.x,
					this.positions[i][1] + Config.singleLayout[3]
							+ this.owner.map.y,
					Config.singleLayout[4], Config.singleLayout[5]) || hit;
		return hit;
	}

	public final void unselectAll()
	{
		for (int i = 0; i < this.selected.length; i++)
			this.selected[i] = false;
	}
}
