package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The menu's pages of the bag: page 0 the medicines (choose one, then the member it is used on),
 * page 1 the equipment (left and right change the member; choose a slot, then a piece from the bag
 * that fits the member and the slot; the old piece goes back into the bag).
 */
public final class ItemMenu
{
	/** BattleData's texts for a full member and a medicine that does nothing here. */
	private static final String[] STATUS = { "当前人物生命已满!", "当前人物真气已满!", "呃~这个目前不能使用哦!" };

	public GameApp game;
	/** 0 medicines, 1 equipment. */
	public int page;
	/** Cleared when the page is left. */
	public boolean open;
	/** 0 choose the medicine or the slot, 1 choose the member or the piece. */
	private int step;
	private int selected;
	/** The member shown on the equipment page, as an index into the party. */
	private int index;
	private int item;
	private int slot;

	public ItemMenu(GameApp game)
	{
		this.game = game;
	}

	public void open(int page)
	{
		this.page = page;
		this.open = true;
		this.step = 0;
		this.selected = 0;
	}

	public void paint(Graphics g)
	{
		int m = this.game.party.members[this.index];
		int top = OptionsMenu.TOP + OptionsMenu.ROW;
		OptionsMenu.drawFrame(g, this.game, this.page == 0 ? "药品" : "装备");
		if (this.page == 1)
		{
			ListMenu.drawMember(g, m);
		}
		if (this.page == 0 && this.step == 0)
		{
			int[] ids = medicines();
			if (ids.length == 0)
			{
				g.drawString("<当前药品栏为空>", OptionsMenu.X + 8, top, Graphics.TOP | Graphics.LEFT);
			}
			for (int i = 0; i < ids.length; i++)
			{
				OptionsMenu.drawRow(g, new StringBuffer(ItemCatalog.name(ids[i])).append(" x").append(RecordLog.count(ids[i])).append(" ")
						.append(effect(ids[i])).toString(), top, i, i == this.selected);
			}
		}
		else if (this.page == 0)
		{
			g.drawString(new StringBuffer(ItemCatalog.name(this.item)).append(" x").append(RecordLog.count(this.item)).append(" ")
					.append(effect(this.item)).toString(), OptionsMenu.X + 8, OptionsMenu.TOP + 2, Graphics.TOP | Graphics.LEFT);
			for (int i = 0; i < this.game.party.memberCount; i++)
			{
				int member = this.game.party.members[i];
				OptionsMenu.drawRow(g, new StringBuffer(Config.memberNames[member]).append(" 生命").append(GameSettings.hp[member]).append("/")
						.append(GameSettings.maxHp(member)).append(" 真气").append(GameSettings.mp[member]).append("/")
						.append(GameSettings.maxMp(member)).toString(), top, i, i == this.selected);
			}
		}
		else if (this.step == 0)
		{
			for (int i = 0; i < 5; i++)
			{
				int id = SaveTable.get(m, i);
				OptionsMenu.drawRow(g, new StringBuffer(ListMenu.SLOTS[i]).append(" ").append(ListMenu.pieceName(id)).append(" ")
						.append(id < 0 ? "" : effect(id)).toString(), top, i, i == this.selected);
			}
			g.drawString(new StringBuffer("生命上限 ").append(GameSettings.maxHp(m)).append("  真气上限 ").append(GameSettings.maxMp(m))
					.toString(), OptionsMenu.X + 8, top + 6 * OptionsMenu.ROW, Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			int[] ids = pieces(m, this.slot);
			g.drawString(new StringBuffer(ListMenu.SLOTS[this.slot]).append(" ").append(ListMenu.pieceName(SaveTable.get(m, this.slot)))
					.toString(), OptionsMenu.X + 8, top, Graphics.TOP | Graphics.LEFT);
			if (ids.length == 0)
			{
				g.drawString("<没有可换的装备>", OptionsMenu.X + 8, top + OptionsMenu.ROW, Graphics.TOP | Graphics.LEFT);
			}
			for (int i = 0; i < ids.length; i++)
			{
				OptionsMenu.drawRow(g, new StringBuffer(ItemCatalog.name(ids[i])).append(" ").append(ItemCatalog.numbers(ids[i])[0])
						.append("级 ").append(effect(ids[i])).toString(), top + OptionsMenu.ROW, i, i == this.selected);
			}
		}
	}

	public void keyPressed(int key)
	{
		act(OptionsMenu.keyAction(this.game, key), -1);
	}

	public void pointerPressed(int x, int y)
	{
		int top = OptionsMenu.TOP + (this.page == 1 && this.step == 1 ? 2 : 1) * OptionsMenu.ROW;
		int row = OptionsMenu.rowAt(x, y, top, rows());
		if (row >= 0)
		{
			act(Canvas.FIRE, row);
		}
		else if (this.page == 1 && this.step == 0 && OptionsMenu.rowAt(x, y, OptionsMenu.TOP, 1) == 0)
		{
			act(x < OptionsMenu.X + OptionsMenu.W / 2 ? Canvas.LEFT : Canvas.RIGHT, -1);
		}
		else
		{
			act(OptionsMenu.touchAction(x, y), -1);
		}
	}

	/** The number of rows to choose from. */
	private int rows()
	{
		int m = this.game.party.members[this.index];
		if (this.page == 0)
		{
			return this.step == 0 ? medicines().length : this.game.party.memberCount;
		}
		return this.step == 0 ? 5 : pieces(m, this.slot).length;
	}

	private void act(int action, int row)
	{
		int count = rows();
		int m = this.game.party.members[this.index];
		if (row >= 0)
		{
			this.selected = row;
		}
		if (action == OptionsMenu.BACK)
		{
			if (this.step == 0)
			{
				this.open = false;
			}
			this.selected = this.page == 1 ? this.slot : 0;
			this.step = 0;
		}
		else if (count == 0)
		{
			return;
		}
		else if (action == Canvas.UP)
		{
			this.selected = (this.selected + count - 1) % count;
		}
		else if (action == Canvas.DOWN)
		{
			this.selected = (this.selected + 1) % count;
		}
		else if ((action == Canvas.LEFT || action == Canvas.RIGHT) && this.page == 1 && this.step == 0)
		{
			int n = this.game.party.memberCount;
			this.index = (this.index + (action == Canvas.LEFT ? n - 1 : 1)) % n;
		}
		else if (action == Canvas.FIRE && this.step == 0)
		{
			this.item = this.page == 0 ? medicines()[this.selected] : -1;
			this.slot = this.page == 1 ? this.selected : 0;
			this.step = 1;
			this.selected = 0;
		}
		else if (action == Canvas.FIRE && this.page == 0)
		{
			String text = use(this.game.party.members[this.selected], this.item);
			if (text != null)
			{
				this.game.showMessage(text, 0, 0, false);
			}
			if (!RecordLog.contains(this.item))
			{
				this.step = 0;
				this.selected = 0;
			}
		}
		else if (action == Canvas.FIRE)
		{
			String text = equip(m, this.slot, pieces(m, this.slot)[this.selected]);
			if (text != null)
			{
				this.game.showMessage(text, 0, 0, false);
				return;
			}
			this.step = 0;
			this.selected = this.slot;
		}
	}

	/** The medicines in the bag, one entry an item. */
	static int[] medicines()
	{
		return bagItems(-1, -1);
	}

	/** The equipment in the bag that fits the member (or any member) and the slot, one entry an item. */
	static int[] pieces(int member, int slot)
	{
		return bagItems(member, slot);
	}

	/** Medicines for member -1, else the pieces of equipment that fit. */
	private static int[] bagItems(int member, int slot)
	{
		int[] ids = new int[ItemCatalog.count()];
		int n = 0;
		for (int id = 0; id < ItemCatalog.count(); id++)
		{
			boolean fits = member < 0 ? ItemCatalog.kind(id) == 1 : ItemCatalog.kind(id) == 2
					&& (ItemCatalog.code(id, 0) == member || ItemCatalog.code(id, 0) == 6) && ItemCatalog.code(id, 1) == slot;
			if (fits && RecordLog.contains(id))
			{
				ids[n++] = id;
			}
		}
		int[] list = new int[n];
		System.arraycopy(ids, 0, list, 0, n);
		return list;
	}

	/**
	 * Uses one piece of a medicine on a member: code 1 adds its first number to HP, 2 to MP, 4 and 5
	 * that percentage of the maximum HP or MP; as in a battle, none on a fallen member. The text why
	 * it could not be used, or null.
	 */
	static String use(int member, int id)
	{
		int code = ItemCatalog.code(id, 0);
		int value = ItemCatalog.numbers(id)[0];
		if (GameSettings.hp[member] <= 0)
		{
			return STATUS[2];
		}
		if (code == 1 || code == 4)
		{
			int max = GameSettings.maxHp(member);
			if (GameSettings.hp[member] >= max)
			{
				return STATUS[0];
			}
			GameSettings.hp[member] = Math.min(max, GameSettings.hp[member] + (code == 1 ? value : max * value / 100));
		}
		else if (code == 2 || code == 5)
		{
			int max = GameSettings.maxMp(member);
			if (GameSettings.mp[member] >= max)
			{
				return STATUS[1];
			}
			GameSettings.mp[member] = Math.min(max, GameSettings.mp[member] + (code == 2 ? value : max * value / 100));
		}
		else
		{
			return STATUS[2];
		}
		RecordLog.remove(id);
		return null;
	}

	/**
	 * Puts a piece from the bag on a member's slot when the member's level reaches the piece's (the
	 * first number); the old piece goes back into the bag and HP and MP stay within the new maximum.
	 * The text why it could not be worn, or null.
	 */
	static String equip(int member, int slot, int id)
	{
		if (GameSettings.level[member] < ItemCatalog.numbers(id)[0])
		{
			return "等级不够!";
		}
		RecordLog.remove(id);
		if (SaveTable.get(member, slot) >= 0)
		{
			RecordLog.add(String.valueOf(SaveTable.get(member, slot)));
		}
		SaveTable.set(member, slot, id);
		GameSettings.hp[member] = Math.min(GameSettings.hp[member], GameSettings.maxHp(member));
		GameSettings.mp[member] = Math.min(GameSettings.mp[member], GameSettings.maxMp(member));
		return null;
	}

	/** What an item does, as text: "生命+400", "攻击+320 暴击+3". */
	static String effect(int id)
	{
		String[] stats = { "生命", "真气", "攻击", "防御", "", "闪避", "暴击", "", "", "", "速度" };
		int[] values = ItemCatalog.numbers(id);
		int code = ItemCatalog.code(id, 0);
		if (ItemCatalog.kind(id) != 2)
		{
			return code < 1 || code == 3 || code > 5 ? "" : new StringBuffer(stats[(code - 1) % 3]).append("+").append(values[0])
					.append(code > 3 ? "%" : "").toString();
		}
		StringBuffer text = new StringBuffer();
		for (int i = 2; ItemCatalog.code(id, i) >= 0 && i - 1 < values.length - 1; i++)
		{
			text.append(i > 2 ? " " : "").append(stats[ItemCatalog.code(id, i)]).append("+").append(values[i - 1]);
		}
		return text.toString();
	}
}
