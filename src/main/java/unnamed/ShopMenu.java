/*
 * Runs the buy and sell screens of a shop. open resets the cursor state and, when buying, fills
 * goods through goodsOf. Selling starts at a two-entry kind choice, after which listBag fills
 * goods and counts from RecordLog.items. Keys and taps end in act, back or a cursor move. act
 * either buys through buy, which checks money and then bag room, or removes amount pieces and pays
 * sellPrice for each, capped at Config.maxGold.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The merchants' shop, states 6 (buy) and 7 (sell). Shop kind 1 sells the medicines that restore
 * by amount (stat codes 1 and 2; those marked "x" come from chests only), kind 8 the weapons
 * (slot 0), kind 9 the other equipment (slots 1-4). An item costs the last value of its number
 * string and sells for half of it. The bag holds Config.shopCols x Config.shopRows pieces of
 * equipment.
 */
public final class ShopMenu implements Panel
{
	public GameApp game;
	private boolean buying;
	/** The goods on the list: item ids. */
	private int[] goods;
	/** The pieces of each in the bag, while selling. */
	private int[] counts;
	/**
	 * Index into goods while a list shows.
	 */
	private int selected;
	/**
	 * First list row drawn; paint moves it so that selected stays within Config.shopSlots visible
	 * rows.
	 */
	private int top;
	/** While selling: 0 choosing the kind, 1 medicine, 2 equipment. */
	private int sellKind;
	/**
	 * Cursor on KINDS while sellKind is 0.
	 */
	private int kindChoice;
	/**
	 * Pieces of the selected item to sell, kept between 1 and counts[selected].
	 */
	private int amount;
	private static final String[] KINDS = { "药品", "装备" };

	public ShopMenu(GameApp game)
	{
		this.game = game;
	}

	public void open(boolean buy, int kind)
	{
		this.buying = buy;
		this.selected = 0;
		this.top = 0;
		this.amount = 1;
		this.sellKind = 0;
		this.kindChoice = 0;
		// While selling, goods stays null until listBag runs; listing() is false until then, so
		// nothing reads it.
		this.goods = buy ? goodsOf(kind) : null;
	}

	/** The item ids shop kind sells, in the item table's order. */
	public static int[] goodsOf(int kind)
	{
		Vector ids = new Vector();
		for (int id = 0; id < ItemCatalog.count(); id++)
		{
			boolean sold;
			if (kind == 1)
			{
				sold = ItemCatalog.kind(id) == 1 && (ItemCatalog.code(id, 0) == 1 || ItemCatalog.code(id, 0) == 2);
			}
			else
			{
				// Equipment whose slot code is 0 counts as a weapon; kind 8 keeps only weapons,
				// and any other kind keeps the rest. Kind 9 with slot 3 gives (false) == (false),
				// so the item is sold.
				sold = ItemCatalog.kind(id) == 2 && (ItemCatalog.code(id, 1) == 0) == (kind == 8);
			}
			if (sold)
			{
				ids.addElement(String.valueOf(id));
			}
		}
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = Integer.parseInt((String) ids.elementAt(i));
		}
		return result;
	}

	/** True when the bag holds as much equipment as it can. */
	public static boolean bagFull()
	{
		int n = 0;
		for (int i = 0; i < RecordLog.items.size(); i++)
		{
			if (RecordLog.getKind(Integer.parseInt((String) RecordLog.items.elementAt(i))) == 2)
			{
				n++;
			}
		}
		// Only kind 2 entries are counted, so medicines never use bag room.
		return n >= Config.shopCols * Config.shopRows;
	}

	public static int sellPrice(int id)
	{
		// Integer division rounds down: a price of 15 sells for 7.
		return ItemCatalog.price(id) / 2;
	}

	/** Buys one piece of item id; returns the text to show. */
	public static String buy(int id)
	{
		// Money is checked first, so a player short of money with a full bag sees buyTexts[2].
		if (GameSettings.money < ItemCatalog.price(id))
		{
			return Config.buyTexts[2];
		}
		// Only equipment needs bag room.
		if (RecordLog.getKind(id) == 2 && bagFull())
		{
			return Config.buyTexts[1];
		}
		GameSettings.money -= ItemCatalog.price(id);
		RecordLog.add(String.valueOf(id));
		return Config.buyTexts[0];
	}

	/** The bag's items of the chosen kind, one row an item with its count. */
	private void listBag()
	{
		Vector ids = new Vector();
		for (int i = 0; i < RecordLog.items.size(); i++)
		{
			String id = (String) RecordLog.items.elementAt(i);
			// sellKind 1 or 2 matches RecordLog.getKind directly. contains keeps each id once, in
			// the bag's first-seen order.
			if (RecordLog.getKind(Integer.parseInt(id)) == this.sellKind && !ids.contains(id))
			{
				ids.addElement(id);
			}
		}
		this.goods = new int[ids.size()];
		this.counts = new int[ids.size()];
		for (int i = 0; i < this.goods.length; i++)
		{
			this.goods[i] = Integer.parseInt((String) ids.elementAt(i));
			this.counts[i] = RecordLog.count(this.goods[i]);
		}
		// After the last piece of the bottom row is sold, selected moves up to the new last row,
		// or to 0 when the list is empty.
		if (this.selected >= this.goods.length)
		{
			this.selected = Math.max(0, this.goods.length - 1);
		}
		this.amount = 1;
	}

	private void act()
	{
		if (this.buying)
		{
			if (this.goods.length > 0)
			{
				this.game.showMessage(buy(this.goods[this.selected]), 0, 0, false);
			}
		}
		else if (this.sellKind == 0)
		{
			// kindChoice 0 gives sellKind 1 (medicine) and 1 gives sellKind 2 (equipment).
			this.sellKind = this.kindChoice + 1;
			this.selected = 0;
			this.top = 0;
			listBag();
			if (this.goods.length == 0)
			{
				// sellTexts[1] or [2] reports an empty kind, and the screen returns to the kind
				// choice.
				this.game.showMessage(Config.sellTexts[this.sellKind], 0, 0, false);
				this.sellKind = 0;
			}
		}
		else
		{
			int id = this.goods[this.selected];
			for (int i = 0; i < this.amount; i++)
			{
				// RecordLog.remove is called once per piece, amount times.
				RecordLog.remove(id);
			}
			// Price 15 and amount 3 add 7 * 3 = 21 silver, limited to Config.maxGold.
			GameSettings.money = Math.min(Config.maxGold, GameSettings.money + sellPrice(id) * this.amount);
			this.game.showMessage(Config.sellTexts[4], 0, 0, false);
			listBag();
			if (this.goods.length == 0)
			{
				// Nothing of this kind is left, so the screen returns to the kind choice.
				this.sellKind = 0;
			}
		}
	}

	private void back()
	{
		// Back from a sell list returns to the kind choice first; a second back leaves the shop.
		if (!this.buying && this.sellKind != 0)
		{
			this.sellKind = 0;
			return;
		}
		this.game.loadPending = false;
		this.game.returnToMap();
	}

	private boolean listing()
	{
		return this.buying || this.sellKind != 0;
	}

	private int rows()
	{
		return listing() ? this.goods.length : KINDS.length;
	}

	public void paint(Graphics g)
	{
		int lineH = 30;
		g.setColor(2431247);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		g.setColor(10916222);
		g.drawRect(20, 10, Config.screenWidth - 40, Config.screenHeight - 20);
		g.setColor(16776960);
		g.drawString(this.buying ? Config.choiceLabels[0] : Config.sellTexts[0], Config.screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
		g.setColor(16777215);
		g.drawString(new StringBuffer("银两 ").append(GameSettings.money).toString(), Config.screenWidth - 40, 20, Graphics.TOP | Graphics.RIGHT);
		if (!listing())
		{
			g.drawString(Config.sellTexts[3], Config.screenWidth / 2, 60, Graphics.TOP | Graphics.HCENTER);
			for (int i = 0; i < KINDS.length; i++)
			{
				g.setColor(i == this.kindChoice ? 16776960 : 16777215);
				g.drawString(KINDS[i], Config.screenWidth / 2, 110 + i * lineH, Graphics.TOP | Graphics.HCENTER);
			}
		}
		else
		{
			// With shopSlots 5, selected 7 and top 0, top becomes 3 and rows 3 to 7 show.
			if (this.selected < this.top)
			{
				this.top = this.selected;
			}
			else if (this.selected >= this.top + Config.shopSlots)
			{
				this.top = this.selected - Config.shopSlots + 1;
			}
			for (int i = this.top; i < this.goods.length && i < this.top + Config.shopSlots; i++)
			{
				int y = 55 + (i - this.top) * lineH;
				if (i == this.selected)
				{
					g.setColor(5120035);
					g.fillRect(200, y - 4, 240, lineH - 2);
				}
				g.setColor(ItemCatalog.styles[this.goods[i]][0]);
				StringBuffer name = new StringBuffer(ItemCatalog.name(this.goods[i]));
				if (!this.buying)
				{
					name.append(" x").append(this.counts[i]);
				}
				g.drawString(name.toString(), 210, y, Graphics.TOP | Graphics.LEFT);
				g.setColor(16777215);
				g.drawString(String.valueOf(this.buying ? ItemCatalog.price(this.goods[i]) : sellPrice(this.goods[i])), 430, y,
						Graphics.TOP | Graphics.RIGHT);
			}
			if (!this.buying && this.goods.length > 0)
			{
				g.setColor(16777215);
				// The amount selector sits below the visible rows and shows the total, sellPrice
				// times amount.
				g.drawString(new StringBuffer("< ").append(this.amount).append(" >  ").append(Config.totalLabel).append(' ')
						.append(sellPrice(this.goods[this.selected]) * this.amount).toString(), Config.screenWidth / 2,
						60 + Config.shopSlots * lineH, Graphics.TOP | Graphics.HCENTER);
			}
		}
		g.setColor(16777215);
		g.drawString(this.buying ? Config.choiceLabels[0] : Config.choiceLabels[1], Config.leftSoftKey[0] + Config.leftSoftKey[2] / 2,
				Config.leftSoftKey[1] + Config.leftSoftKey[3] / 2, Graphics.TOP | Graphics.HCENTER);
		g.drawString(Config.choiceLabels[2], Config.rightSoftKey[0] + Config.rightSoftKey[2] / 2,
				Config.rightSoftKey[1] + Config.rightSoftKey[3] / 2, Graphics.TOP | Graphics.HCENTER);
		this.game.paintOverlay(g);
	}

	public void keyPressed(int key)
	{
		if (key == Config.keySelect || key == Config.keyConfirm || key == Config.keyLeftSoft)
		{
			act();
		}
		else if (key == Config.keyRightSoft)
		{
			back();
		}
		else if (key == -1 || key == -2)
		{
			int n = rows();
			if (n > 0)
			{
				if (listing())
				{
					// Adding n - 1 modulo n moves back one row, so key -1 wraps from row 0 to row
					// n - 1, and key -2 moves forward with a wrap to 0.
					this.selected = (this.selected + (key == -1 ? n - 1 : 1)) % n;
					this.amount = 1;
				}
				else
				{
					// KINDS has two entries, so either key toggles the choice.
					this.kindChoice = (this.kindChoice + 1) % n;
				}
			}
		}
		else if ((key == -3 || key == -4) && !this.buying && this.sellKind != 0 && this.goods.length > 0)
		{
			// Key -3 lowers the amount and -4 raises it, wrapping: below 1 goes to the full count,
			// and above the count goes back to 1.
			this.amount += key == -3 ? -1 : 1;
			if (this.amount < 1)
			{
				this.amount = this.counts[this.selected];
			}
			else if (this.amount > this.counts[this.selected])
			{
				this.amount = 1;
			}
		}
	}

	public void pointerPressed(int x, int y)
	{
		if (Draw.inRect(x, y, Config.leftSoftKey, true))
		{
			act();
			return;
		}
		if (Draw.inRect(x, y, Config.rightSoftKey, true))
		{
			back();
			return;
		}
		for (int i = 0; i < 4; i++)
		{
			if (Draw.inRect(x, y, Config.touchPanel[i], true))
			{
				// Panel i stands for key -1 - i: panels 0 to 3 give keys -1 to -4.
				keyPressed(-1 - i);
				return;
			}
		}
		if (x >= 200 && x < 440)
		{
			// Rows are 30 pixels high, starting at 51 for lists and 106 for kinds. With top 2, y =
			// 120 gives (120 - 51) / 30 + 2 = 4.
			int row = listing() ? (y - 51) / 30 + this.top : (y - 106) / 30;
			// The y bounds are needed because division truncates toward zero: y = 40 would
			// otherwise give list row 0.
			if (row >= 0 && row < rows() && (listing() ? y >= 51 && row < this.top + Config.shopSlots : y >= 106))
			{
				int current = listing() ? this.selected : this.kindChoice;
				// Tapping the row already selected acts on it; tapping another row only moves the
				// cursor and resets amount.
				if (row == current)
				{
					act();
				}
				else if (listing())
				{
					this.selected = row;
					this.amount = 1;
				}
				else
				{
					this.kindChoice = row;
				}
			}
		}
	}
}
