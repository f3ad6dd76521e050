package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The menu's pages of one member at a time (left and right change the member): page 0 the status,
 * page 1 the skills of the member's group (CombatTables.skillGroups), where a skill not yet learned
 * is learned for potential: the last value of its stat string (50 to 300 along the group).
 */
public final class ListMenu
{
	static final String[] SLOTS = { "武器", "头部", "身体", "脚部", "饰品" };

	public GameApp game;
	/** 0 status, 1 skills. */
	public int page;
	/** Cleared when the page is left. */
	public boolean open;
	/** The shown member, as an index into the party. */
	private int index;
	private int selected;

	public ListMenu(GameApp game)
	{
		this.game = game;
	}

	public void open(int page)
	{
		this.page = page;
		this.open = true;
		this.selected = 0;
	}

	public void paint(Graphics g)
	{
		int m = this.game.party.members[this.index];
		OptionsMenu.drawFrame(g, this.game, this.page == 0 ? "状态" : "技能");
		drawMember(g, m);
		int top = OptionsMenu.TOP + OptionsMenu.ROW;
		if (this.page == 1)
		{
			int[] group = CombatTables.skillGroups[m];
			for (int i = 0; i < group.length; i++)
			{
				StringBuffer row = new StringBuffer(CombatTables.skills[group[i]][1]);
				if (Unlocks.isUnlocked(m, group[i]))
				{
					row.append(" 已学会");
				}
				else
				{
					row.append(" 潜力").append(skillCost(group[i]));
				}
				OptionsMenu.drawRow(g, row.toString(), top, i, i == this.selected);
			}
			g.drawString(new StringBuffer("潜力 ").append(GameSettings.potential[m]).toString(), OptionsMenu.X + 8,
					top + (group.length + 1) * OptionsMenu.ROW, Graphics.TOP | Graphics.LEFT);
			return;
		}
		String[] lines = { new StringBuffer("等级 ").append(GameSettings.level[m]).toString(),
				new StringBuffer("生命 ").append(GameSettings.hp[m]).append("/").append(GameSettings.maxHp(m)).toString(),
				new StringBuffer("真气 ").append(GameSettings.mp[m]).append("/").append(GameSettings.maxMp(m)).toString(),
				new StringBuffer("经验 ").append(GameSettings.exp[m]).append("/").append(GameSettings.nextExp(m)).toString(),
				new StringBuffer("潜力 ").append(GameSettings.potential[m]).toString(),
				new StringBuffer("攻击 ").append(GameSettings.attack(m)).append("  防御 ").append(GameSettings.defense(m)).toString(),
				new StringBuffer("速度 ").append(GameSettings.speed(m)).append("  暴击 ").append(GameSettings.critical(m)).append("  闪避 ")
						.append(GameSettings.dodge(m)).toString() };
		for (int i = 0; i < lines.length; i++)
		{
			g.drawString(lines[i], OptionsMenu.X + 8, top + i * OptionsMenu.ROW, Graphics.TOP | Graphics.LEFT);
		}
		for (int slot = 0; slot < 5; slot++)
		{
			g.drawString(new StringBuffer(SLOTS[slot]).append(" ").append(pieceName(SaveTable.get(m, slot))).toString(), OptionsMenu.X + 8,
					top + (lines.length + slot) * OptionsMenu.ROW + 6, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void keyPressed(int key)
	{
		act(OptionsMenu.keyAction(this.game, key), -1);
	}

	public void pointerPressed(int x, int y)
	{
		int row = this.page == 1 ? OptionsMenu.rowAt(x, y, OptionsMenu.TOP + OptionsMenu.ROW, 6) : -1;
		if (row >= 0)
		{
			act(Canvas.FIRE, row);
		}
		else if (OptionsMenu.rowAt(x, y, OptionsMenu.TOP, 1) == 0)
		{
			act(x < OptionsMenu.X + OptionsMenu.W / 2 ? Canvas.LEFT : Canvas.RIGHT, -1);
		}
		else
		{
			act(OptionsMenu.touchAction(x, y), -1);
		}
	}

	private void act(int action, int row)
	{
		int count = this.game.party.memberCount;
		if (row >= 0)
		{
			this.selected = row;
		}
		if (action == Canvas.LEFT || action == Canvas.RIGHT)
		{
			this.index = (this.index + (action == Canvas.LEFT ? count - 1 : 1)) % count;
		}
		else if (action == Canvas.UP && this.page == 1)
		{
			this.selected = (this.selected + 5) % 6;
		}
		else if (action == Canvas.DOWN && this.page == 1)
		{
			this.selected = (this.selected + 1) % 6;
		}
		else if (action == Canvas.FIRE && this.page == 1)
		{
			int m = this.game.party.members[this.index];
			this.game.showMessage(learn(m, CombatTables.skillGroups[m][this.selected]), 0, 0, false);
		}
		else if (action == Canvas.FIRE || action == OptionsMenu.BACK)
		{
			this.open = false;
		}
	}

	/** The "< name >" header row of the member. */
	static void drawMember(Graphics g, int member)
	{
		g.drawString(new StringBuffer("< ").append(Config.memberNames[member]).append(" >").toString(), OptionsMenu.X + OptionsMenu.W / 2,
				OptionsMenu.TOP + 2, Graphics.TOP | Graphics.HCENTER);
	}

	static String pieceName(int id)
	{
		return id < 0 ? "无" : ItemCatalog.name(id);
	}

	/** The potential a skill costs: the last value of its stat string ("/3/100/50/" costs 50). */
	static int skillCost(int skill)
	{
		String s = CombatTables.skills[skill][2];
		s = s.substring(0, s.length() - 1);
		return Integer.parseInt(s.substring(s.lastIndexOf('/') + 1));
	}

	/** Learns a skill for its potential; the text that tells how it went. */
	static String learn(int member, int skill)
	{
		if (Unlocks.isUnlocked(member, skill))
		{
			return "已经学会了!";
		}
		if (GameSettings.potential[member] < skillCost(skill))
		{
			return "潜力不够!";
		}
		GameSettings.potential[member] -= skillCost(skill);
		Unlocks.unlock(member, skill);
		return new StringBuffer("学会了").append(CombatTables.skills[skill][1]).append("!").toString();
	}
}
