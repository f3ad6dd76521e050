/*
 * Runs a map's save points. load keeps each point's map position and one shared sprite. hits tests
 * the hero's box, plus a margin, against a point's solid box moved by the map offset; touches,
 * blocks and drawMarkers use it. Near a point, the panel's page and selection form a small state
 * machine: act steps it, back undoes it, and closePanel resets it. Recovery cost, the full check
 * and the heal all read GameSettings through the party's member ids.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The save points of a map (addSavePoints). Next to one, select opens its panel (MapScreen
 * drawDoorPanel → drawPanel): 保存点 with 全体恢复 (full HP and MP for the party: free below an
 * average level of 10, otherwise 10 money a level of the party, asked first) and 保存进度
 * (GameApp.saveGame). A back key closes it and sets owner.bannerDone.
 */
public final class DoorLayer
{
	/** The save point image's width and height and its solid box: x, y offset, width, height. */
	private static final int[] LAYOUT = { 32, 32, 0, 16, 32, 16 };

	/**
	 * Supplies the party, map offset, save call, bannerDone and drawMenu; release clears it.
	 */
	public MapScreen owner;

	public DoorLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	/**
	 * One flag per point, all set true by load; only drawMarkers checks them.
	 */
	public boolean[] enabled;
	/**
	 * Each row is a point's map x at [0] and map y at [1].
	 */
	public int[][] positions;
	public SpriteImage sprite;
	/** 0 the panel's two actions, 1 asking to pay for the recovery. */
	private int page;
	/**
	 * Row under the cursor, 0 or 1, on either page.
	 */
	private int selection;

	public void load(int[][] data, String name)
	{
		this.positions = data;
		this.enabled = new boolean[data.length];
		for (int i = 0; i < data.length; i++)
		{
			this.enabled[i] = true;
		}
		this.sprite = new SpriteImage(new StringBuffer(name).append(".sprite").toString(), new StringBuffer(name).append(".png").toString());
	}

	/** What the party's recovery costs: 10 money a level of the party; 0 below an average level of 10. */
	public int recoveryCost()
	{
		Party party = this.owner.game.party;
		int sum = 0;
		for (int i = 0; i < party.memberCount; i++)
		{
			sum += GameSettings.level[party.members[i]];
		}
		// Two members at levels 12 and 9 give sum 21, which is not below 20, so the cost is 210;
		// at levels 5 and 9 the sum is 14, so recovery is free.
		return sum < 10 * party.memberCount ? 0 : 10 * sum;
	}

	private boolean partyFull()
	{
		Party party = this.owner.game.party;
		for (int i = 0; i < party.memberCount; i++)
		{
			int m = party.members[i];
			if (GameSettings.hp[m] < GameSettings.maxHp(m) || GameSettings.mp[m] < GameSettings.maxMp(m))
			{
				return false;
			}
		}
		return true;
	}

	private void recover()
	{
		Party party = this.owner.game.party;
		for (int i = 0; i < party.memberCount; i++)
		{
			int m = party.members[i];
			GameSettings.hp[m] = GameSettings.maxHp(m);
			GameSettings.mp[m] = GameSettings.maxMp(m);
		}
	}

	private void act()
	{
		// Stays null when nothing should be shown, such as a failed save or opening the pay page.
		String text = null;
		if (this.page == 1)
		{
			// Pays only when the first row is picked and money suffices; the second row simply
			// declines, and either way the panel returns to page 0.
			if (this.selection == 0)
			{
				int cost = recoveryCost();
				if (GameSettings.money < cost)
				{
					text = Config.systemTexts[10];
				}
				else
				{
					GameSettings.money -= cost;
					recover();
					text = Config.systemTexts[9];
				}
			}
			this.page = 0;
			this.selection = 0;
		}
		else if (this.selection == 1)
		{
			// Saves without closing the panel; a message appears only on success.
			if (this.owner.game.saveGame())
			{
				text = Config.systemTexts[11];
			}
		}
		else if (partyFull())
		{
			text = Config.systemTexts[5];
		}
		else if (recoveryCost() == 0)
		{
			recover();
			text = Config.systemTexts[6];
		}
		else
		{
			// Recovery costs money, so the second page asks first and starts on its first row.
			this.page = 1;
			this.selection = 0;
		}
		if (text != null)
		{
			this.owner.game.showMessage(text, 0, 0, false);
		}
	}

	private void back()
	{
		if (this.page == 1)
		{
			this.page = 0;
			this.selection = 0;
		}
		else
		{
			this.owner.bannerDone = true;
		}
	}

	private int[] row(int i)
	{
		// Rows are 180 wide and centred, 36 apart from y 150. Row 1 spans y 186 to 218, inside the
		// 140-high box that drawPanel puts at y 100. onTouch reuses these rows as hit boxes.
		return new int[] { Config.screenWidth / 2 - 90, 150 + i * 36, 180, 32 };
	}

	public void drawPanel(Graphics g)
	{
		String title = Config.systemTexts[0];
		String[] labels = { Config.systemTexts[1], Config.systemTexts[2] };
		if (this.page == 1)
		{
			title = new StringBuffer(Config.systemTexts[7]).append(' ').append(recoveryCost()).append(' ').append(Config.systemTexts[8]).toString();
			labels = new String[] { Config.systemTexts[3], Config.systemTexts[4] };
		}
		// The box is at least 240 wide and grows to fit a long price title plus 20 on each side.
		int w = Math.max(g.getFont().stringWidth(title) + 40, 240);
		Draw.drawPanel(g, (Config.screenWidth - w) / 2, 100, w, 140);
		g.setColor(16776960);
		g.drawString(title, Config.screenWidth / 2, 112, Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < labels.length; i++)
		{
			int[] r = row(i);
			if (i == this.selection)
			{
				g.setColor(5120035);
				g.fillRect(r[0], r[1], r[2], r[3]);
			}
			g.setColor(i == this.selection ? 16776960 : 16777215);
			// Centres the label in its 32-high row: a 16-high font starts 8 below the row's top.
			g.drawString(labels[i], Config.screenWidth / 2, r[1] + (r[3] - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Opening again starts at page 0, first row.
	 */
	public void closePanel()
	{
		this.page = 0;
		this.selection = 0;
	}

	public void onKey(int k)
	{
		if (k == Config.keySelect || k == Config.keyConfirm || k == Config.keyLeftSoft)
		{
			act();
		}
		else if (k == Config.keyRightSoft)
		{
			back();
		}
		else if (k >= -4 && k <= -1)
		{
			// Codes -4 to -1 all flip between the two rows.
			this.selection = 1 - this.selection;
		}
	}

	public void onTouch(int x, int y)
	{
		if (Draw.inRect(x, y, Config.rightSoftKey, true))
		{
			back();
		}
		else if (Draw.inRect(x, y, Config.leftSoftKey, true))
		{
			act();
		}
		else
		{
			// A tap on a row picks it and acts at once.
			for (int i = 0; i < 2; i++)
			{
				if (Draw.inRect(x, y, row(i), true))
				{
					this.selection = i;
					act();
					return;
				}
			}
		}
	}

	private boolean hits(int i, int x, int y, int w, int h, int margin)
	{
		// The hero box is widened by margin on every side; with margin 12 a box at (100, 100, 20,
		// 20) becomes (88, 88, 44, 44).
		return Draw.intersects(x - margin, y - margin, w + 2 * margin, h + 2 * margin, this.positions[i][0] + LAYOUT[2] + this.owner.map.x,
				this.positions[i][1] + LAYOUT[3] + this.owner.map.y, LAYOUT[4], LAYOUT[5]);
	}

	public boolean blocks(int[] bounds)
	{
		return touches(bounds);
	}

	public boolean touches(int[] bounds)
	{
		// Without a hero nothing collides.
		Actor hero = this.owner.game.party.mainSprite;
		if (hero == null)
		{
			return false;
		}
		// Disabled points still count here.
		for (int i = 0; i < this.positions.length; i++)
		{
			if (hits(i, hero.x + bounds[0], hero.y + bounds[1], bounds[2], bounds[3], 0))
			{
				return true;
			}
		}
		return false;
	}

	/** The index of the save point the hero stands next to, marked on screen, or -1. */
	public int drawMarkers(Graphics g, Image image)
	{
		Actor hero = this.owner.game.party.mainSprite;
		if (hero == null)
		{
			return -1;
		}
		int[] b = Config.heroBounds[0];
		int index = -1;
		for (int i = 0; i < this.positions.length; i++)
		{
			if (this.enabled[i] && hits(i, hero.x + b[0], hero.y + b[1], b[2], b[3], 12))
			{
				index = i;
				// The marker is centred over the 32-wide image and placed just above the point.
				this.owner.drawMenu(image, this.positions[i][0] + this.owner.map.x + (LAYOUT[0] - Config.menuParams[0]) / 2,
						this.positions[i][1] + this.owner.map.y - Config.menuParams[1], Config.menuParams[0], Config.menuParams[1], g,
						Config.menuParams[2], 6);
				if (this.owner.subScreen == null)
				{
					HudRenderer.drawHint(Config.systemTexts[0], g);
				}
			}
		}
		return index;
	}

	public void drawAt(Graphics g, int[] ids, int k)
	{
		for (int i = 0; i < this.positions.length; i++)
		{
			// ids[k] is a bottom edge in screen coordinates, the same value collectStates adds for
			// each point.
			if (ids[k] == this.positions[i][1] + LAYOUT[1] + this.owner.map.y)
			{
				// The sprite is anchored at the point's horizontal centre and bottom edge.
				this.sprite.draw(g, this.owner.map.x + this.positions[i][0] + LAYOUT[0] / 2, this.owner.map.y + this.positions[i][1] + LAYOUT[1]);
				if (i == 0)
				{
					// The shared sprite's animation advances only when point 0 is drawn.
					this.sprite.update();
				}
			}
		}
	}

	public void collectStates(Vector v)
	{
		for (int i = 0; i < this.positions.length; i++)
		{
			v.addElement(String.valueOf(this.positions[i][1] + LAYOUT[1] + this.owner.map.y));
		}
	}

	public void release()
	{
		if (this.sprite != null)
		{
			// Drops the image before the sprite itself.
			this.sprite.image = null;
			this.sprite = null;
		}
		this.positions = null;
		this.enabled = null;
		this.owner = null;
	}
}
