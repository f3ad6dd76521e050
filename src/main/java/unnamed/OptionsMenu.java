package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The in-game menu (state 5): status and skills (ListMenu), medicines and equipment (ItemMenu),
 * and back to the map. In mode 0, inside a battle, it is the battle's medicine shop, which sets
 * done when closed. The menu draws in a column between the parts of the touch keypad; the keys,
 * the keypad's touch rects and taps on a row all work.
 */
public final class OptionsMenu implements Panel
{
	/** The column the menus draw in, and the height of a row. */
	static final int X = 220;
	static final int Y = 8;
	static final int W = 264;
	static final int H = 344;
	static final int ROW = 20;
	/** The first row under the title. */
	static final int TOP = Y + 30;
	/** The action of the right soft key. */
	static final int BACK = -100;

	private static final String[] LABELS = { "状态", "药品", "装备", "技能", "返回" };

	public int mode;
	/** Mode 0: set when the shop is closed. */
	public boolean done;
	public GameApp game;
	/** 0 the entries, 1 the status or skills page, 2 the medicine or equipment page. */
	private int page;
	private int selected;

	public OptionsMenu(GameApp game, int mode)
	{
		this.game = game;
		this.mode = mode;
	}

	public void paint(Graphics g)
	{
		if (this.mode == 0)
		{
			drawFrame(g, this.game, "商店");
			g.drawString(new StringBuffer("银两 ").append(GameSettings.money).toString(), X + 8, TOP, Graphics.TOP | Graphics.LEFT);
			int[] ids = ShopMenu.goodsOf(1);
			for (int i = 0; i < ids.length; i++)
			{
				drawRow(g, new StringBuffer(ItemCatalog.name(ids[i])).append(" ").append(ItemMenu.effect(ids[i])).append(" ")
						.append(ItemCatalog.price(ids[i])).append("两 有").append(RecordLog.count(ids[i])).toString(), TOP + ROW, i,
						i == this.selected);
			}
		}
		else if (this.page == 1)
		{
			this.game.listMenu.paint(g);
		}
		else if (this.page == 2)
		{
			this.game.itemMenu.paint(g);
		}
		else
		{
			drawFrame(g, this.game, "菜单");
			for (int i = 0; i < LABELS.length; i++)
			{
				drawRow(g, LABELS[i], TOP, i, i == this.selected);
			}
			g.drawString(new StringBuffer("银两 ").append(GameSettings.money).toString(), X + 8, TOP + (LABELS.length + 1) * ROW,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public void keyPressed(int key)
	{
		if (this.page == 1)
		{
			this.game.listMenu.keyPressed(key);
			closePage(this.game.listMenu.open);
		}
		else if (this.page == 2)
		{
			this.game.itemMenu.keyPressed(key);
			closePage(this.game.itemMenu.open);
		}
		else
		{
			act(keyAction(this.game, key), -1);
		}
	}

	public void pointerPressed(int x, int y)
	{
		if (this.page == 1)
		{
			this.game.listMenu.pointerPressed(x, y);
			closePage(this.game.listMenu.open);
		}
		else if (this.page == 2)
		{
			this.game.itemMenu.pointerPressed(x, y);
			closePage(this.game.itemMenu.open);
		}
		else
		{
			int row = rowAt(x, y, this.mode == 0 ? TOP + ROW : TOP, this.mode == 0 ? ShopMenu.goodsOf(1).length : LABELS.length);
			act(row >= 0 ? Canvas.FIRE : touchAction(x, y), row);
		}
	}

	private void closePage(boolean open)
	{
		if (!open)
		{
			this.page = 0;
		}
	}

	private void act(int action, int row)
	{
		int count = this.mode == 0 ? ShopMenu.goodsOf(1).length : LABELS.length;
		if (row >= 0)
		{
			this.selected = row;
		}
		if (action == Canvas.UP)
		{
			this.selected = (this.selected + count - 1) % count;
		}
		else if (action == Canvas.DOWN)
		{
			this.selected = (this.selected + 1) % count;
		}
		else if (action == BACK)
		{
			close();
		}
		else if (action == Canvas.FIRE)
		{
			if (this.mode == 0)
			{
				this.game.showMessage(ShopMenu.buy(ShopMenu.goodsOf(1)[this.selected]), 0, 0, false);
			}
			else if (this.selected == 0 || this.selected == 3)
			{
				this.page = 1;
				this.game.listMenu.open(this.selected == 0 ? 0 : 1);
			}
			else if (this.selected == 1 || this.selected == 2)
			{
				this.page = 2;
				this.game.createList();
				this.game.itemMenu.open(this.selected == 1 ? 0 : 1);
			}
			else
			{
				close();
			}
		}
	}

	/** The shop closes for the battle to go on; the menu goes back to the map. */
	private void close()
	{
		this.selected = 0;
		if (this.mode == 0)
		{
			this.done = true;
		}
		else
		{
			this.game.returnToMap();
		}
	}

	/** Canvas.UP, DOWN, LEFT, RIGHT or FIRE (select, 5 and the left soft key), BACK (the right soft key), or 0. */
	static int keyAction(GameApp game, int key)
	{
		if (key == Config.keySelect || key == Config.keyConfirm || key == Config.keyLeftSoft)
		{
			return Canvas.FIRE;
		}
		if (key == Config.keyRightSoft)
		{
			return BACK;
		}
		int action;
		try
		{
			action = game.getGameAction(key);
		}
		catch (IllegalArgumentException e)
		{
			return 0;
		}
		return action == Canvas.UP || action == Canvas.DOWN || action == Canvas.LEFT || action == Canvas.RIGHT ? action : 0;
	}

	/** The action of a tap on the touch keypad (its arrows and soft keys), or 0. */
	static int touchAction(int x, int y)
	{
		int[] actions = { Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT };
		for (int i = 0; Config.touchPanel != null && i < 4; i++)
		{
			if (Draw.inRect(x, y, Config.touchPanel[i], true))
			{
				return actions[i];
			}
		}
		if (Draw.inRect(x, y, Config.leftSoftKey, true))
		{
			return Canvas.FIRE;
		}
		return Draw.inRect(x, y, Config.rightSoftKey, true) ? BACK : 0;
	}

	/** The row of a list of count rows from top under a tap, or -1. */
	static int rowAt(int x, int y, int top, int count)
	{
		return x >= X && x < X + W && y >= top && y < top + count * ROW ? (y - top) / ROW : -1;
	}

	/** The dark screen, the touch keypad with the soft keys' labels, the column and its title; white text follows. */
	static void drawFrame(Graphics g, GameApp game, String title)
	{
		g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		game.paintOverlay(g);
		Draw.drawPanel(g, X, Y, W, H);
		drawKey(g, Config.leftSoftKey, "确定");
		drawKey(g, Config.rightSoftKey, "返回");
		g.setColor(16777215);
		g.drawString(new StringBuffer("<").append(title).append(">").toString(), X + W / 2, Y + 6, Graphics.TOP | Graphics.HCENTER);
	}

	private static void drawKey(Graphics g, int[] rect, String label)
	{
		if (rect != null)
		{
			g.setColor(16777215);
			g.drawString(label, rect[0] + rect[2] / 2, rect[1] + rect[3] / 2 - 8, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/** Row i of a list from top; the selected one is marked. */
	static void drawRow(Graphics g, String text, int top, int i, boolean selected)
	{
		if (selected)
		{
			g.setColor(10916222);
			g.fillRect(X + 2, top + i * ROW, W - 3, ROW);
		}
		g.setColor(selected ? 16776960 : 16777215);
		g.drawString(text, X + 8, top + i * ROW + 2, Graphics.TOP | Graphics.LEFT);
		g.setColor(16777215);
	}
}
