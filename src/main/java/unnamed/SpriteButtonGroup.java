/*
 * Holds one group of animated buttons on a MapScreen map. Each button is a Sprite with a position
 * relative to the map origin and a selected flag. Every item is drawn with a shared back and front
 * image. load must run first, because every other method reads the arrays and images it creates.
 * blocks marks the buttons the hero's box overlaps, drawMarkers draws a menu over each marked one,
 * and unselectAll clears the marks. release drops everything, including owner, so load can't
 * rebuild the group.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteButtonGroup
{
	/**
	 * These are per-button x and y offsets from the map origin; map.x and map.y are added whenever
	 * a button is drawn or tested.
	 */
	public int[][] positions;

	public Sprite[] items;

	/**
	 * blocks sets these flags, drawMarkers reads them, and only unselectAll clears them.
	 */
	public boolean[] selected;

	/**
	 * Shared by all items on animation 0, and advanced in drawAt.
	 */
	public SpriteImage backSprite;

	/**
	 * Shared by all items on animation 1; it is passed to every draw but never updated in this
	 * class.
	 */
	public SpriteImage frontSprite;

	public MapScreen owner;

	public SpriteButtonGroup(MapScreen owner)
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
				// The menu sits 5 pixels right of the button plus groupMenuOffset; for example, a
				// button at x 40 with offset 10 and map.x -100 gives -45.
				this.owner.drawMenu(bitmap,
						this.positions[i][0] + Config.groupMenuOffset[0]
								+ this.owner.map.x + 5,
						this.owner.map.y
								+ (this.positions[i][1] + Config.groupMenuOffset[1]),
						Config.menuParams[0], Config.menuParams[1], g,
						Config.menuParams[2], 6);
				// Hint 3 shows only while the owner has no sub-screen.
				if (this.owner.subScreen == null)
					HudRenderer.drawHint(Config.hints[3], g);
				activeIndex = i;
			}
		}
		return activeIndex;
	}

	public final void release()
	{
		if (this.backSprite != null)
		{
			// Each image reference is cleared before its sprite is dropped.
			this.backSprite.image = null;
			this.backSprite = null;
		}
		if (this.frontSprite != null)
		{
			this.frontSprite.image = null;
			this.frontSprite = null;
		}
		if (this.items != null)
		{
			for (int i = 0; i < this.items.length; i++)
			{
				this.items[i].dispose();
				this.items[i] = null;
			}
			this.items = null;
		}
		if (this.positions != null)
		{
			for (int i = 0; i < this.positions.length; i++)
				this.positions[i] = null;
			this.positions = null;
		}
		if (this.selected != null)
			this.selected = null;
		if (this.owner != null)
			this.owner = null;
	}

	/**
	 * The match key is positions[i][1] + groupLayout[1] + map.y, the same value collectStates
	 * emits as text.
	 */
	public final void drawAt(Graphics g, int[] ys, int k)
	{
		// only the items whose sort line matches the requested row are drawn
		for (int i = 0; i < this.positions.length; i++)
			if (ys[k] == this.positions[i][1] + Config.groupLayout[1]
					+ this.owner.map.y)
			{
				this.items[i].draw(this.backSprite, this.frontSprite, g,
						this.owner.map.x + this.positions[i][0],
						this.owner.map.y + this.positions[i][1]);
				if ((Config.debug) && (Config.showIds))
				{
					Draw.drawBorderedString(g, String.valueOf(i),
							this.owner.map.x + this.positions[i][0],
							this.owner.map.y + this.positions[i][1],
							Graphics.TOP | Graphics.LEFT, 16777215, 0);
				}
				// The shared back sprite is updated only when cell 0 is drawn, so it advances once
				// per pass however many items share it.
				if (i == 0)
					this.backSprite.update();
			}
	}

	public final void collectStates(Vector labels)
	{
		// Adds one label per item in index order, using the same sum drawAt compares against.
		for (int i = 0; i < this.items.length; i++)
			labels.addElement(String.valueOf(this.positions[i][1]
					+ Config.groupLayout[1] + this.owner.map.y));
	}

	/**
	 * rewards and chestIds need at least positions.length entries. Coordinates are copied into a fresh
	 * array, so later changes to the caller's array have no effect, and every button starts
	 * unselected.
	 */
	public final void load(int[][] positions, int[][] rewards, String spritePath,
			int[] chestIds)
	{
		this.items = new Sprite[positions.length];
		this.positions = new int[positions.length][2];
		this.selected = new boolean[positions.length];
		for (int i = 0; i < this.items.length; i++)
		{
			// Every item is built with type 2, plus its own reward row and chest id.
			this.items[i] = new Sprite(this.owner.game, 2, rewards[i], chestIds[i]);
			this.positions[i][0] = positions[i][0];
			this.positions[i][1] = positions[i][1];
		}
		// Two separate SpriteImage objects load the same ".sprite" and ".png" files, so each keeps
		// its own animation: 0 for the back and 1 for the front.
		this.backSprite = new SpriteImage(new StringBuffer(spritePath)
				.append(".sprite").toString(), new StringBuffer(spritePath)
				.append(".png").toString());
		this.frontSprite = new SpriteImage(new StringBuffer(spritePath)
				.append(".sprite").toString(), new StringBuffer(spritePath)
				.append(".png").toString());
		this.backSprite.setAnimation(0);
		this.frontSprite.setAnimation(1);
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
					this.positions[i][0] + Config.groupLayout[2]
							+ this.owner.map.x,
					this.positions[i][1] + Config.groupLayout[3]
							+ this.owner.map.y,
					Config.groupLayout[4], Config.groupLayout[5]))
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
					this.positions[i][0] + Config.groupLayout[2]
							+ this.owner.map.x,
					this.positions[i][1] + Config.groupLayout[3]
							+ this.owner.map.y,
					Config.groupLayout[4], Config.groupLayout[5]) || hit;
		return hit;
	}

	public final void unselectAll()
	{
		for (int i = 0; i < this.selected.length; i++)
			this.selected[i] = false;
	}
}
