/*
 * Runs a turn-based battle as a phase machine. The constructor picks the enemies, either a story
 * group or a random group for the area. advance then walks the turn order: a member's turn opens
 * MENU, whose keys and taps lead through the skill and item lists and a target choice to an
 * action. Each action queues damage popups and enters SHOW. paint counts SHOW down frame by frame,
 * then closes the battle if result is set or advances to the next actor. Member HP and MP live in
 * GameSettings, shared with the rest of the game, while enemy HP is kept here.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The battle (game state 3): the party on the right, one to three enemies on the left. A wandering
 * monster (SpriteLayer.engaged) brings enemies of the area's row; at the story stages of
 * BattleData.getBreakpoints the stage's group comes instead, opened by its lines. Each living member
 * picks one of BattleData.actionMenu in turn, then each living enemy attacks or casts a spell.
 */
public final class DialogMenu implements Panel
{
	/**
	 * The phase decides what paint draws and how keys and taps are read. In SHOP both go to
	 * game.optionsMenu until it reports done.
	 */
	private static final int TALK = 0;
	private static final int MENU = 1;
	private static final int TARGET = 2;
	private static final int SKILLS = 3;
	private static final int ITEMS = 4;
	private static final int MEMBER = 5;
	private static final int SHOP = 6;
	private static final int SHOW = 7;
	private static final int RESULT = 8;

	/**
	 * Values of result; 0 means the battle goes on. A SHOW ending with a non-zero result closes
	 * the battle.
	 */
	private static final int WON = 1;
	private static final int FLED = 2;
	private static final int LOST = 3;

	public Party party;
	public GameApp game;

	private BattleData data;
	/**
	 * Enemy rows, indexed by enemy id - 1: column 1 attack, 2 HP, 3 defense, 4 and 5 the percent
	 * chances of striking back after and before a member's blow, 6-8 the rewards.
	 */
	private int[][] stats;
	private String lostText;
	private String[] escapeTexts;
	private String[] rewardTexts;
	private String[] turnTexts;
	private String[] levelUpTexts;
	private String comboText;
	private String[] statusTexts;
	/**
	 * The order in which party slots are drawn.
	 */
	private int[] slotOrder;
	/**
	 * The {x, y} feet position of each party slot.
	 */
	private int[][] partyPos;

	boolean story;
	int[] enemyIds;
	int[] enemyHp;
	private int[] enemyMaxHp;
	private int[][] enemyPos;
	private String enemyName;

	int phase;
	/** Whose turn: party slots first, then the enemies (memberCount + index). */
	private int actor = -1;
	/**
	 * Set by show when anyone acts and cleared when the turn order wraps. The shop (action 0) is
	 * refused once it is set.
	 */
	private boolean acted;
	private int cursor;
	/** What TARGET or MEMBER leads to: -1 a plain attack, else the skill id, or the item id (ITEMS). */
	private int pending;
	private boolean pendingItem;
	/**
	 * The Integer ids listed in SKILLS or ITEMS; cursor indexes it.
	 */
	private Vector entries = new Vector();
	private String[][] talk;
	private int talkLine;
	private Vector page = new Vector();
	int result;
	/**
	 * Set when a lost story battle's monologue ends, so close resumes the story instead of leaving
	 * for state 2.
	 */
	private boolean goesOn;
	private String text = "";
	/**
	 * The frames left in SHOW before the next turn.
	 */
	private int wait;

	/**
	 * Up to 12 popups per action; further ones are dropped.
	 */
	private String[] popText = new String[12];
	private int[] popX = new int[12];
	private int[] popY = new int[12];
	private int[] popTime = new int[12];
	private int popCount;

	public DialogMenu(GameApp game)
	{
		this.game = game;
		this.party = game.party;
		// stats is read below to set enemy HP, so these init calls must come first.
		data = new BattleData(this);
		data.initStatTable();
		data.initBattleTexts();
		partyPos = data.buildLayout();
		SpriteLayer monsters = game.currentScreen.spriteLayer;
		int[] breaks = BattleData.getBreakpoints();
		int[] ids = new int[0];
		// A story group applies only when the stage matches a breakpoint and no wandering monster
		// is engaged; if several match, the last one wins. The group row's first column is skipped
		// and the rest are enemy ids.
		for (int i = 0; i < breaks.length; i++)
		{
			if (breaks[i] == Flags.stage && (monsters == null || monsters.engaged < 0))
			{
				int[] group = BattleData.getGroupTable()[i];
				ids = new int[group.length - 1];
				System.arraycopy(group, 1, ids, 0, ids.length);
				story = true;
			}
		}
		if (story)
		{
			talk = BattleData.getStageEnemies();
			// The enemy name is taken from a talk line marked "0" in column 2, the left-hand
			// speaker in paint; the last such line wins.
			for (int i = 0; i < talk.length; i++)
			{
				if ("0".equals(talk[i][2]))
				{
					enemyName = talk[i][0];
				}
			}
		}
		else
		{
			// The area row whose column 0 equals the map's cursorX gives the pool. randomInt
			// excludes its upper bound, so 1 to 3 enemies are drawn from columns 1 onward, repeats
			// allowed. With no matching row ids stays empty, and the first paint closes the
			// battle.
			int[][] areas = BattleData.getAreaEnemyTable();
			for (int i = 0; i < areas.length; i++)
			{
				if (areas[i][0] == game.currentScreen.cursorX)
				{
					ids = new int[Draw.randomInt(1, 4)];
					for (int j = 0; j < ids.length; j++)
					{
						ids[j] = areas[i][Draw.randomInt(1, areas[i].length)];
					}
				}
			}
		}
		enemyIds = ids;
		enemyHp = new int[ids.length];
		enemyMaxHp = new int[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// Enemy ids are 1-based in the stat table; each enemy starts at its full HP (column
			// 2).
			enemyHp[i] = enemyMaxHp[i] = stats[ids[i] - 1][2];
		}
		enemyPos = BattleData.buildPositionTable(ids.length);
		// With talk lines the battle opens in TALK, and nextLine calls advance after the last
		// line. Otherwise the first turn starts at once. With no enemies nothing starts.
		if (talk != null)
		{
			phase = TALK;
		}
		else if (ids.length > 0)
		{
			advance();
		}
	}

	public void setStatTable(int[][] t)
	{
		stats = t;
	}

	public void setBattleTexts(String lost, String[] escape, String[] reward, String[] begin, String[] blocked, String[] turn, String[] levelUp, String combo, String[] status)
	{
		lostText = lost;
		escapeTexts = escape;
		rewardTexts = reward;
		turnTexts = turn;
		levelUpTexts = levelUp;
		comboText = combo;
		statusTexts = status;
	}

	public void setSlotOrder(int[] order)
	{
		slotOrder = order;
	}

	private int member(int slot)
	{
		return party.members[slot];
	}

	private String memberName(int slot)
	{
		return Config.memberNames[member(slot)];
	}

	private String enemyLabel(String action)
	{
		return enemyName == null ? action : new StringBuffer(enemyName).append(' ').append(action).toString();
	}

	private boolean alive(int who)
	{
		// who counts party slots first, then enemies offset by memberCount.
		return who < party.memberCount ? GameSettings.hp[member(who)] > 0 : enemyHp[who - party.memberCount] > 0;
	}

	private static boolean chance(int percent)
	{
		// randomInt(0, 100) gives 0 to 99, so 0 never succeeds and 100 always does.
		return Draw.randomInt(0, 100) < percent;
	}

	/** Defense takes a share: 1000 halves the blow, and each blow varies by a tenth either way. */
	private static int damage(int attack, int defense)
	{
		// Example: attack 200 against defense 1000 gives 200*1000/2000 = 100, then times 90..110 /
		// 100 gives 90 to 110. A result below 1 becomes 1.
		int d = attack * 1000 / (1000 + defense) * Draw.randomInt(90, 111) / 100;
		return d < 1 ? 1 : d;
	}

	/** The numbers of a "/a/b/c/" stat string. */
	private static int[] fields(String s)
	{
		// Skips the leading slash and cuts at each further slash; text after the last slash is
		// dropped. "/1/150/30/" gives {1, 150, 30}.
		Vector v = new Vector();
		int start = 1;
		for (int end = s.indexOf('/', start); end > 0; end = s.indexOf('/', start))
		{
			v.addElement(s.substring(start, end));
			start = end + 1;
		}
		int[] values = new int[v.size()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = Integer.parseInt((String) v.elementAt(i));
		}
		return values;
	}

	/**
	 * paint draws a popup only once its time reaches 0 and then raises it one pixel a frame.
	 */
	private void popup(String s, int x, int y)
	{
		if (popCount < popText.length)
		{
			popText[popCount] = s;
			popX[popCount] = x;
			popY[popCount] = y;
			// later popups of one action wait for the earlier ones
			popTime[popCount] = -6 * popCount;
			popCount++;
		}
	}

	private void hitEnemy(int e, int attack, String label)
	{
		int d = damage(attack, stats[enemyIds[e] - 1][3]);
		// HP bottoms out at 0, never negative.
		enemyHp[e] = enemyHp[e] > d ? enemyHp[e] - d : 0;
		popup(label == null ? "-" + d : label + " -" + d, enemyPos[e][0], enemyPos[e][1] - 95);
	}

	private void hitMember(int slot, int attack, String label)
	{
		int m = member(slot);
		int d = damage(attack, GameSettings.defense(m));
		GameSettings.hp[m] = GameSettings.hp[m] > d ? GameSettings.hp[m] - d : 0;
		popup(label == null ? "-" + d : label + " -" + d, partyPos[slot][0], partyPos[slot][1] - 50);
	}

	/** Plays the results, then the next turn. */
	private void show()
	{
		acted = true;
		phase = SHOW;
		// Example: 2 popups give 24 frames, enough for the second one, which starts at -6, to
		// appear and rise.
		wait = 12 + 6 * popCount;
	}

	/** The next living actor; a new round after the last enemy. */
	private void advance()
	{
		// checkEnd runs first, so a decided battle moves to RESULT instead of taking another turn.
		if (checkEnd())
		{
			return;
		}
		int total = party.memberCount + enemyIds.length;
		// Skips the dead; it ends because checkEnd has just ensured both sides have someone alive.
		// Wrapping past the last enemy starts a new round and clears acted.
		do
		{
			actor++;
			if (actor >= total)
			{
				actor = 0;
				acted = false;
			}
		}
		while (!alive(actor));
		if (actor < party.memberCount)
		{
			phase = MENU;
			// cursor 2 is the plain attack, action 2 in choose.
			cursor = 2;
			text = new StringBuffer(memberName(actor)).append(' ').append(turnTexts[0]).toString();
		}
		else
		{
			enemyAct(actor - party.memberCount);
		}
	}

	private int randomLivingSlot()
	{
		int slot;
		do
		{
			// Relies on at least one living member, which advance's checkEnd ensures before
			// enemyAct.
			slot = Draw.randomInt(0, party.memberCount);
		}
		while (GameSettings.hp[member(slot)] <= 0);
		return slot;
	}

	/** One turn in three a spell (CombatTables.spells by the enemy id): column 3 the targets, 4 the power %. */
	private void enemyAct(int e)
	{
		int attack = stats[enemyIds[e] - 1][1];
		if (Draw.randomInt(0, 3) == 0)
		{
			// The spell row is the enemy id modulo the table size, so every id maps to some row.
			String[] spell = CombatTables.spells[(enemyIds[e] - 1) % CombatTables.spells.length];
			text = enemyLabel(spell[1]);
			int targets = Integer.parseInt(spell[3]);
			int power = Integer.parseInt(spell[4]);
			Vector living = new Vector();
			for (int i = 0; i < party.memberCount; i++)
			{
				if (GameSettings.hp[member(i)] > 0)
				{
					living.addElement(new Integer(i));
				}
			}
			// Targets 3 or more hit every living member; otherwise that many distinct random
			// members, or fewer if not enough are alive. Power scales attack: 80 * 150 / 100 = 120
			// before defense.
			for (int i = targets >= 3 ? living.size() : targets; i > 0 && living.size() > 0; i--)
			{
				int pick = Draw.randomInt(0, living.size());
				hitMember(((Integer) living.elementAt(pick)).intValue(), attack * power / 100, null);
				living.removeElementAt(pick);
			}
		}
		else
		{
			text = enemyLabel(turnTexts[2]);
			hitMember(randomLivingSlot(), attack, null);
		}
		show();
	}

	private boolean checkEnd()
	{
		boolean enemies = false;
		boolean members = false;
		for (int i = 0; i < enemyIds.length; i++)
		{
			enemies |= enemyHp[i] > 0;
		}
		for (int i = 0; i < party.memberCount; i++)
		{
			members |= GameSettings.hp[member(i)] > 0;
		}
		// Enemies are checked first, so when both sides fall at once it counts as a win.
		if (!enemies)
		{
			victory();
		}
		else if (!members)
		{
			result = LOST;
			page.removeAllElements();
			page.addElement(turnTexts[6]);
			phase = RESULT;
		}
		return !enemies || !members;
	}

	/** The stat table pays exp (column 6), potential (7) and money (8); the living members share nothing: each gets it all. */
	private void victory()
	{
		int exp = 0;
		int potential = 0;
		int money = 0;
		for (int i = 0; i < enemyIds.length; i++)
		{
			int[] row = stats[enemyIds[i] - 1];
			exp += row[6];
			potential += row[7];
			money += row[8];
		}
		// Money is capped at Config.maxGold.
		GameSettings.money = Math.min(Config.maxGold, GameSettings.money + money);
		result = WON;
		page.removeAllElements();
		page.addElement(turnTexts[5]);
		page.addElement(rewardTexts[0] + exp);
		page.addElement(rewardTexts[1] + potential);
		page.addElement(rewardTexts[2] + money);
		for (int i = 0; i < party.memberCount; i++)
		{
			int m = member(i);
			if (GameSettings.hp[m] > 0)
			{
				GameSettings.potential[m] += potential;
				// addExp returning more than 0 adds a level-up line with the member's new level.
				if (GameSettings.addExp(m, exp) > 0)
				{
					page.addElement(new StringBuffer(memberName(i)).append(levelUpTexts[0]).append(GameSettings.level[m]).append(levelUpTexts[1])
							.toString());
				}
			}
		}
		phase = RESULT;
	}

	private void attack(int e)
	{
		int m = member(actor);
		int[] row = stats[enemyIds[e] - 1];
		text = new StringBuffer(memberName(actor)).append(' ').append(turnTexts[2]).toString();
		// The strike-back comes before the blow and can kill the member; the member then does not
		// strike at all.
		if (chance(row[5]))
		{
			hitMember(actor, row[1], turnTexts[4]);
		}
		if (GameSettings.hp[m] > 0)
		{
			hitEnemy(e, GameSettings.attack(m), null);
			// A second full blow, labelled with comboText, lands only if the enemy still stands
			// and the critical roll succeeds.
			if (enemyHp[e] > 0 && chance(GameSettings.critical(m)))
			{
				hitEnemy(e, GameSettings.attack(m), comboText);
			}
			if (enemyHp[e] > 0 && chance(row[4]))
			{
				hitMember(actor, row[1], turnTexts[3]);
			}
		}
		show();
	}

	/**
	 * A skill row's stat string: its first field the targets (1 one, 2 that one and the next, 3 all),
	 * the second the power (% of attack, or the HP a label 4 skill heals); the row's fourth column is
	 * the MP it costs (the stat string's last value is what learning it costs, see ListMenu).
	 */
	private static int mpCost(int id)
	{
		return Integer.parseInt(CombatTables.skills[id][3]);
	}

	private void useSkill(int id, int target)
	{
		String[] row = CombatTables.skills[id];
		int[] f = fields(row[2]);
		int m = member(actor);
		// Label 4 (heal) targets party slots; every other label targets enemies.
		boolean heal = Integer.parseInt(row[0]) == 4;
		int count = heal ? party.memberCount : enemyIds.length;
		// MP is spent up front; pickEntry has already refused skills the member cannot afford.
		GameSettings.mp[m] -= mpCost(id);
		text = new StringBuffer(memberName(actor)).append(' ').append(row[1]).toString();
		int done = 0;
		// Walks from the chosen target, skipping the dead, until f[0] targets are hit. Example: 2
		// targets, target 1, enemy 2 dead: hits 1, skips 2, wraps to 0. With f[0] 3 or more it
		// starts at 0 and takes all living.
		for (int i = 0; i < count && done < f[0]; i++)
		{
			int t = f[0] >= 3 ? i : (target + i) % count;
			if (heal && GameSettings.hp[member(t)] > 0)
			{
				// Healing never exceeds the missing HP, and dead members are skipped.
				int add = Math.min(GameSettings.maxHp(member(t)) - GameSettings.hp[member(t)], f[1]);
				GameSettings.hp[member(t)] += add;
				popup("+" + add, partyPos[t][0], partyPos[t][1] - 50);
				done++;
			}
			else if (!heal && enemyHp[t] > 0)
			{
				hitEnemy(t, GameSettings.attack(m) * f[1] / 100, null);
				done++;
			}
		}
		show();
	}

	/** Medicine on a party slot, as in the menu (ItemMenu.use). */
	private void useItem(int id, int slot)
	{
		int m = member(slot);
		// The popup shows the combined HP and MP gain of the item.
		int before = GameSettings.hp[m] + GameSettings.mp[m];
		String refusal = ItemMenu.use(m, id);
		if (refusal != null)
		{
			// A refused item only shows the message; the turn is not used and the phase stays
			// MEMBER.
			game.showMessage(refusal, 0, 0, false);
		}
		else
		{
			text = new StringBuffer(memberName(actor)).append(' ').append(ItemCatalog.name(id)).toString();
			popup("+" + (GameSettings.hp[m] + GameSettings.mp[m] - before), partyPos[slot][0], partyPos[slot][1] - 50);
			show();
		}
	}

	private void choose(int action)
	{
		entries.removeAllElements();
		// Actions: 0 shop, 1 skills, 2 plain attack, 3 items, anything else flee.
		if (action == 0)
		{
			if (story)
			{
				game.showMessage(data.battleBlockedMessage, 0, 0, false);
			}
			else if (acted)
			{
				game.showMessage(data.timingMessage, 0, 0, false);
			}
			else
			{
				phase = SHOP;
				game.createOptions();
			}
		}
		else if (action == 1)
		{
			int[] group = CombatTables.skillGroups[member(actor)];
			for (int i = 0; i < group.length; i++)
			{
				if (Unlocks.isUnlocked(member(actor), group[i]))
				{
					entries.addElement(new Integer(group[i]));
				}
			}
			cursor = 0;
			phase = SKILLS;
		}
		else if (action == 2)
		{
			pending = -1;
			startTarget();
		}
		else if (action == 3)
		{
			int[] ids = ItemMenu.medicines();
			for (int i = 0; i < ids.length; i++)
			{
				entries.addElement(new Integer(ids[i]));
			}
			if (entries.size() == 0)
			{
				game.showMessage(data.itemMessages[1], 0, 0, false);
			}
			else
			{
				cursor = 0;
				phase = ITEMS;
			}
		}
		else if (story)
		{
			game.showMessage(escapeTexts[2], 0, 0, false);
		}
		else if (chance(50))
		{
			text = escapeTexts[0];
			result = FLED;
			show();
		}
		else
		{
			text = escapeTexts[1];
			show();
		}
	}

	private void startTarget()
	{
		phase = TARGET;
		cursor = 0;
		// There is always a living enemy here, because advance has checked the battle is not over.
		while (enemyHp[cursor] <= 0)
		{
			cursor++;
		}
		text = turnTexts[1];
	}

	private void pickEntry(int i)
	{
		int id = ((Integer) entries.elementAt(i)).intValue();
		pending = id;
		// Items always go to a member choice, starting on the acting member.
		if (phase == ITEMS)
		{
			pendingItem = true;
			phase = MEMBER;
			cursor = actor;
			text = turnTexts[1];
			return;
		}
		pendingItem = false;
		String[] row = CombatTables.skills[id];
		int[] f = fields(row[2]);
		// The MP check comes first; then all-target skills fire at once, heals pick a member, and
		// the rest pick an enemy.
		if (GameSettings.mp[member(actor)] < mpCost(id))
		{
			game.showMessage(data.skillMessages[1], 0, 0, false);
		}
		else if (f[0] >= 3)
		{
			useSkill(id, 0);
		}
		else if (Integer.parseInt(row[0]) == 4)
		{
			phase = MEMBER;
			cursor = actor;
			text = turnTexts[1];
		}
		else
		{
			startTarget();
		}
	}

	private void pickTarget(int t)
	{
		if (phase == TARGET)
		{
			// In TARGET, pending -1 is the plain attack. A MEMBER heal on a dead or full-HP member
			// is refused and the phase does not change.
			if (pending < 0)
			{
				attack(t);
			}
			else
			{
				useSkill(pending, t);
			}
		}
		else if (pendingItem)
		{
			useItem(pending, t);
		}
		else if (GameSettings.hp[member(t)] <= 0)
		{
			game.showMessage(data.itemMessages[2], 0, 0, false);
		}
		else if (GameSettings.hp[member(t)] >= GameSettings.maxHp(member(t)))
		{
			game.showMessage(statusTexts[0], 0, 0, false);
		}
		else
		{
			useSkill(pending, t);
		}
	}

	private void back()
	{
		phase = MENU;
		cursor = 2;
		text = new StringBuffer(memberName(actor)).append(' ').append(turnTexts[0]).toString();
	}

	/** Past the last talk line: the fight starts, or after a lost story battle the story goes on. */
	private void nextLine()
	{
		if (++talkLine < talk.length)
		{
			return;
		}
		talk = null;
		// result is LOST here only after the monologue of a lost story battle.
		if (result == LOST)
		{
			goesOn = true;
			// the story goes on: the party stands up again, whole
			for (int i = 0; i < party.memberCount; i++)
			{
				GameSettings.hp[member(i)] = GameSettings.maxHp(member(i));
			}
			close();
		}
		else
		{
			advance();
		}
	}

	private void nextPage()
	{
		// A win closes the battle, as does a page already showing lostText. A lost story battle
		// with monologues plays them next; otherwise lostText replaces the page and the next
		// confirm closes.
		if (result == WON || page.elementAt(0) == lostText)
		{
			close();
		}
		else if (story && BattleData.getStageMonologues() != null)
		{
			talk = BattleData.getStageMonologues();
			talkLine = 0;
			phase = TALK;
		}
		else
		{
			page.removeAllElements();
			page.addElement(lostText);
		}
	}

	/** Ends the battle: back to the map as it was, the story point reloaded, or the title menu. */
	private void close()
	{
		MapScreen screen = game.currentScreen;
		// The map's reload flags are cleared and the sprite layer is told whether the battle was
		// won before control leaves.
		screen.reloadToTitle = false;
		screen.pendingReload = false;
		if (screen.spriteLayer != null)
		{
			screen.spriteLayer.endBattle(result == WON);
		}
		data.clearFields();
		game.dialogMenu = null;
		if (result == LOST && !goesOn)
		{
			game.state = 2;
		}
		else if (story)
		{
			screen.returnToPoint(screen.cursorX, screen.cursorY);
		}
		else
		{
			game.party.stop();
			game.returnToMap();
		}
	}

	public void paint(Graphics g)
	{
		if (phase == SHOP)
		{
			// When the options menu reports done it is dropped and the same member's MENU comes
			// back.
			game.optionsMenu.paint(g);
			if (game.optionsMenu.done)
			{
				game.optionsMenu = null;
				back();
			}
			return;
		}
		if (enemyIds.length == 0)
		{
			close();
			return;
		}
		// The countdown runs one step per paint. FIRE in SHOW sets wait to 1 so the next paint
		// ends it.
		if (phase == SHOW && --wait <= 0)
		{
			popCount = 0;
			if (result != 0)
			{
				close();
				return;
			}
			advance();
		}
		for (int i = 0; i < popCount; i++)
		{
			popTime[i]++;
		}
		drawField(g);
		Font font = g.getFont();
		int h = font.getHeight();
		if (phase == MENU)
		{
			Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(small);
			for (int i = 0; i < 5; i++)
			{
				int[] r = Config.battleButtons[i];
				g.setColor(i == cursor ? 0xc08020 : 0x303048);
				g.fillRect(r[0], r[1], r[2], r[3]);
				g.setColor(0xffffff);
				g.drawRect(r[0], r[1], r[2] - 1, r[3] - 1);
				String label = data.actionMenu[i];
				// Each actionMenu label is drawn without its first and last character.
				g.drawString(label.substring(1, label.length() - 1), r[0] + r[2] / 2, r[1] + (r[3] - small.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
			}
			g.setFont(font);
		}
		else if (phase == SKILLS || phase == ITEMS)
		{
			g.setColor(0x202038);
			// The box holds one row for the title plus one per entry.
			g.fillRect(10, 40, 200, (entries.size() + 1) * (h + 4) + 8);
			g.setColor(0xffffff);
			g.drawRect(10, 40, 199, (entries.size() + 1) * (h + 4) + 7);
			g.drawString(phase == SKILLS ? data.skillMessages[0] : data.itemMessages[0], 110, 44, Graphics.TOP | Graphics.HCENTER);
			for (int i = 0; i < entries.size(); i++)
			{
				int id = ((Integer) entries.elementAt(i)).intValue();
				int y = 44 + (i + 1) * (h + 4);
				if (i == cursor)
				{
					g.setColor(0xc08020);
					g.fillRect(12, y - 2, 196, h + 4);
				}
				g.setColor(0xffffff);
				if (phase == SKILLS)
				{
					g.drawString(CombatTables.skills[id][1], 20, y, Graphics.TOP | Graphics.LEFT);
					g.drawString("MP " + mpCost(id), 200, y, Graphics.TOP | Graphics.RIGHT);
				}
				else
				{
					g.drawString(ItemCatalog.name(id), 20, y, Graphics.TOP | Graphics.LEFT);
					g.drawString("x" + RecordLog.count(id), 200, y, Graphics.TOP | Graphics.RIGHT);
				}
			}
		}
		else if (phase == TALK)
		{
			String[] line = talk[talkLine];
			g.setColor(0x202038);
			g.fillRect(20, 270, 600, 80);
			g.setColor(0xffffff);
			g.drawRect(20, 270, 599, 79);
			g.setColor(0xffd040);
			// A "0" in column 2 puts the speaker's name on the left, anything else on the right.
			boolean left = "0".equals(line[2]);
			g.drawString(line[0], left ? 32 : 608, 278, Graphics.TOP | (left ? Graphics.LEFT : Graphics.RIGHT));
			g.setColor(0xffffff);
			g.drawString(line[1], 32, 282 + h, Graphics.TOP | Graphics.LEFT);
		}
		else if (phase == RESULT)
		{
			int bh = page.size() * (h + 6) + 20;
			g.setColor(0x202038);
			g.fillRect(170, (360 - bh) / 2, 300, bh);
			g.setColor(0xffffff);
			g.drawRect(170, (360 - bh) / 2, 299, bh - 1);
			for (int i = 0; i < page.size(); i++)
			{
				g.drawString((String) page.elementAt(i), 320, (360 - bh) / 2 + 10 + i * (h + 6), Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	private void drawField(Graphics g)
	{
		g.setColor(BattleData.getBackgroundType(game.currentScreen.cursorX) == 2 ? 0x2e2a3a : 0x4a6b3a);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		for (int i = 0; i < enemyIds.length; i++)
		{
			if (enemyHp[i] > 0)
			{
				int x = enemyPos[i][0];
				int y = enemyPos[i][1];
				g.setColor(0x903838);
				g.fillRect(x - 20, y - 56, 40, 56);
				g.setColor(phase == TARGET && cursor == i ? 0xffff00 : 0);
				g.drawRect(x - 21, y - 57, 41, 57);
				drawBar(g, x - 25, y + 3, 50, enemyHp[i], enemyMaxHp[i], 0xe04040);
				if (enemyName != null)
				{
					g.setColor(0xffffff);
					g.drawString(enemyName, x, y - 58, Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
		}
		// Indexed by member id, not slot, so member ids must be 0 to 2.
		int[] colors = { 0x3060c0, 0xc060a0, 0x40a0a0 };
		for (int k = 0; k < slotOrder.length; k++)
		{
			int slot = slotOrder[k];
			int m = member(slot);
			int x = partyPos[slot][0];
			int y = partyPos[slot][1];
			g.setColor(GameSettings.hp[m] > 0 ? colors[m] : 0x505050);
			g.fillRect(x - 12, y - 44, 24, 44);
			// The member being chosen in MEMBER is outlined yellow, and the acting member white
			// except during SHOW.
			g.setColor((phase == MEMBER && cursor == slot) ? 0xffff00 : (slot == actor && phase != SHOW ? 0xffffff : 0));
			g.drawRect(x - 13, y - 45, 25, 45);
			drawBar(g, x - 20, y + 3, 40, GameSettings.hp[m], GameSettings.maxHp(m), 0x40e040);
			drawBar(g, x - 20, y + 8, 40, GameSettings.mp[m], GameSettings.maxMp(m), 0x4080ff);
		}
		// the party's numbers, top right
		int h = g.getFont().getHeight();
		for (int slot = 0; slot < party.memberCount; slot++)
		{
			int m = member(slot);
			// Each slot takes three text lines: name, HP, MP.
			int y = 36 + slot * (3 * h + 6);
			g.setColor(0xffffff);
			g.drawString(Config.memberNames[m], 500, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(new StringBuffer("HP ").append(GameSettings.hp[m]).append('/').append(GameSettings.maxHp(m)).toString(), 500, y + h,
					Graphics.TOP | Graphics.LEFT);
			g.drawString(new StringBuffer("MP ").append(GameSettings.mp[m]).append('/').append(GameSettings.maxMp(m)).toString(), 500, y + 2 * h,
					Graphics.TOP | Graphics.LEFT);
		}
		if (text.length() > 0 && phase != TALK && phase != RESULT)
		{
			g.setColor(0x202038);
			g.fillRect(170, 6, 300, h + 8);
			g.setColor(0xffffff);
			g.drawString(text, 320, 10, Graphics.TOP | Graphics.HCENTER);
		}
		for (int i = 0; i < popCount; i++)
		{
			if (popTime[i] >= 0)
			{
				// popY - popTime lifts each popup one pixel per frame after its start.
				Draw.drawBorderedString(g, popText[i], popX[i], popY[i] - popTime[i], Graphics.TOP | Graphics.HCENTER, 0xffff40, 0);
			}
		}
	}

	private static void drawBar(Graphics g, int x, int y, int w, int value, int max, int color)
	{
		g.setColor(0);
		g.fillRect(x, y, w, 4);
		g.setColor(color);
		// The product is widened to long before dividing; a max of 0 draws an empty bar.
		g.fillRect(x, y, max > 0 ? (int) ((long) w * value / max) : 0, 4);
	}

	public void keyPressed(int key)
	{
		if (phase == SHOP)
		{
			game.optionsMenu.keyPressed(key);
			return;
		}
		// Select, confirm and the left soft key count as FIRE. The right soft key stays 0 and
		// serves as back in the list and target phases. Keys with no game action are ignored.
		int action = key == Config.keySelect || key == Config.keyConfirm || key == Config.keyLeftSoft ? Canvas.FIRE : 0;
		if (action == 0 && key != Config.keyRightSoft)
		{
			try
			{
				action = game.getGameAction(key);
			}
			catch (IllegalArgumentException e)
			{
				return;
			}
		}
		int step = action == Canvas.UP || action == Canvas.LEFT ? -1 : action == Canvas.DOWN || action == Canvas.RIGHT ? 1 : 0;
		switch (phase)
		{
		case TALK:
			if (action == Canvas.FIRE)
			{
				nextLine();
			}
			break;
		case MENU:
			// Wraps over the five actions in either direction.
			cursor = (cursor + 5 + step) % 5;
			if (action == Canvas.FIRE)
			{
				choose(cursor);
			}
			break;
		case SKILLS:
		case ITEMS:
			if (entries.size() > 0)
			{
				cursor = (cursor + entries.size() + step) % entries.size();
			}
			if (key == Config.keyRightSoft)
			{
				back();
			}
			else if (action == Canvas.FIRE && entries.size() > 0)
			{
				pickEntry(cursor);
			}
			break;
		case TARGET:
		case MEMBER:
			int count = phase == TARGET ? enemyIds.length : party.memberCount;
			if (step != 0)
			{
				// TARGET skips dead enemies. MEMBER can land on dead members, and pickTarget
				// decides what that means.
				do
				{
					cursor = (cursor + count + step) % count;
				}
				while (phase == TARGET && enemyHp[cursor] <= 0);
			}
			if (key == Config.keyRightSoft)
			{
				back();
			}
			else if (action == Canvas.FIRE)
			{
				pickTarget(cursor);
			}
			break;
		case SHOW:
			if (action == Canvas.FIRE)
			{
				wait = 1;
			}
			break;
		case RESULT:
			if (action == Canvas.FIRE)
			{
				nextPage();
			}
			break;
		}
	}

	public void pointerPressed(int x, int y)
	{
		if (phase == SHOP)
		{
			game.optionsMenu.pointerPressed(x, y);
			return;
		}
		switch (phase)
		{
		case MENU:
			for (int i = 0; i < 5; i++)
			{
				if (Draw.inRect(x, y, Config.battleButtons[i], true))
				{
					cursor = i;
					choose(i);
					return;
				}
			}
			break;
		case SKILLS:
		case ITEMS:
			// Row 0 spans y 44+h to 44+2h, matching paint's y = 44 + (i + 1) * (h + 4). A tap
			// outside the list goes back to MENU.
			int h = Font.getDefaultFont().getHeight() + 4;
			int row = (y - 44) / h - 1;
			if (x >= 10 && x < 210 && y >= 44 + h && row < entries.size())
			{
				cursor = row;
				pickEntry(row);
			}
			else
			{
				back();
			}
			break;
		case TARGET:
			for (int i = 0; i < enemyIds.length; i++)
			{
				// The hit box reaches beyond the drawn figure, 30 px either side and 10 px below
				// the feet.
				if (enemyHp[i] > 0 && Draw.intersects(x, y, 1, 1, enemyPos[i][0] - 30, enemyPos[i][1] - 66, 60, 76))
				{
					cursor = i;
					pickTarget(i);
					return;
				}
			}
			back();
			break;
		case MEMBER:
			for (int i = 0; i < party.memberCount; i++)
			{
				if (Draw.intersects(x, y, 1, 1, partyPos[i][0] - 22, partyPos[i][1] - 54, 44, 68))
				{
					cursor = i;
					pickTarget(i);
					return;
				}
			}
			back();
			break;
		default:
			// In TALK, SHOW and RESULT a tap acts as confirm: the next line, skipping the wait, or
			// the next page.
			keyPressed(Config.keySelect);
		}
	}
}
