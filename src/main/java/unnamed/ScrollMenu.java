/*
 * Shows a two-row offer panel with OptionsMenu's shared frame, row and input helpers, and sends
 * both keys and taps to act. act toggles the row, runs the purchase, or leaves for the map. A
 * successful purchase sets game.unlocked and writes a single byte 1 as record 1 of
 * Config.saveKeyAlt, which loadUnlocked reads back later.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The purchase offer (state 14): buying the full version through the outside payment service opens
 * every treasure chest (game.unlocked, kept in record store Config.saveKeyAlt); unpaid, it tells
 * Config.lockedMessage. Either way it goes back to the map.
 */
public final class ScrollMenu implements Panel
{
	private static final String[] LABELS = { "购买", "返回" };

	public GameApp game;
	private int selected;

	public ScrollMenu(GameApp game)
	{
		this.game = game;
	}

	public void paint(Graphics g)
	{
		OptionsMenu.drawFrame(g, this.game, "购买正式版");
		g.drawString(this.game.unlocked ? "正式版已开启." : "开启全部无极箱.", OptionsMenu.X + 8, OptionsMenu.TOP, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < LABELS.length; i++)
		{
			// Rows start two row heights below TOP, which leaves room for the status line drawn
			// just above them.
			OptionsMenu.drawRow(g, LABELS[i], OptionsMenu.TOP + 2 * OptionsMenu.ROW, i, i == this.selected);
		}
	}

	public void keyPressed(int key)
	{
		act(OptionsMenu.keyAction(this.game, key));
	}

	public void pointerPressed(int x, int y)
	{
		int row = OptionsMenu.rowAt(x, y, OptionsMenu.TOP + 2 * OptionsMenu.ROW, LABELS.length);
		if (row >= 0)
		{
			this.selected = row;
		}
		// A tap on a row selects it and counts as FIRE, so one tap buys or goes back. A tap
		// elsewhere is mapped by touchAction.
		act(row >= 0 ? Canvas.FIRE : OptionsMenu.touchAction(x, y));
	}

	private void act(int action)
	{
		if (action == Canvas.UP || action == Canvas.DOWN)
		{
			// With only two rows, 1 - selected turns 0 into 1 and 1 into 0, so UP and DOWN both
			// toggle.
			this.selected = 1 - this.selected;
		}
		else if (action == Canvas.FIRE && this.selected == 0 && !this.game.unlocked)
		{
			if (PaymentService.buy())
			{
				this.game.unlocked = true;
				saveUnlocked();
				this.game.showMessage(Config.buyTexts[0], 0, 0, false);
			}
			else
			{
				this.game.showMessage(Config.lockedMessage, 0, 0, false);
			}
			// Paid or not, the player leaves for the map once the message is queued.
			this.game.returnToMap();
		}
		else if (action == Canvas.FIRE || action == OptionsMenu.BACK)
		{
			// FIRE on row 1, FIRE on row 0 once already unlocked, and BACK all just leave.
			this.game.returnToMap();
		}
	}

	/** True when the full version was bought: record store Config.saveKeyAlt holds 1. */
	static boolean loadUnlocked()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(Config.saveKeyAlt, false);
			// Record ids start at 1. A missing store throws from openRecordStore with create
			// false, so the catch returns false.
			boolean paid = store.getNumRecords() > 0 && store.getRecord(1)[0] == 1;
			store.closeRecordStore();
			return paid;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private static void saveUnlocked()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(Config.saveKeyAlt, true);
			byte[] data = { 1 };
			// Overwrites record 1 when it exists, so the store keeps a single record.
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, 1);
			}
			else
			{
				store.addRecord(data, 0, 1);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
		}
	}
}
