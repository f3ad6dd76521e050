package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One chest on a map: kind 1 a chest (宝箱, SingleButtonGroup), kind 2 a treasure chest (无极箱,
 * SpriteButtonGroup). Its panel tells what it holds; once the panel is dismissed MapScreen pays the
 * reward {count, item id} into the bag and marks it collected. Opened chests are kept by chest id
 * (0-18) across map loads and in the save.
 */
public final class Sprite
{
	/** The opened chests by chest id. */
	public static boolean[] opened = new boolean[19];

	public int[] reward;
	public boolean collected;
	/** The chest id. */
	public int type;
	private GameApp game;
	private int kind;
	/** The panel's text while it shows, fixed when it opens. */
	private String message;
	private boolean bagFull;

	public Sprite(GameApp game, int kind, int[] reward, int chestId)
	{
		this.game = game;
		this.kind = kind;
		this.reward = reward;
		this.type = chestId;
		this.collected = opened[chestId];
	}

	public static void resetCollected()
	{
		opened = new boolean[opened.length];
	}

	/**
	 * Draws the closed or opened chest with its top-left at x, y: a chest shows animation 0 or 1 of
	 * its one image, a treasure chest its animated back image or, once opened, its front image.
	 */
	public void draw(SpriteImage back, SpriteImage front, Graphics g, int x, int y)
	{
		if (this.collected)
		{
			opened[this.type] = true;
		}
		int[] layout = this.kind == 1 ? Config.singleLayout : Config.groupLayout;
		SpriteImage image = back;
		if (front == null)
		{
			back.setAnimation(this.collected ? 1 : 0);
		}
		else if (this.collected)
		{
			image = front;
		}
		image.draw(g, x + layout[0] / 2, y + layout[1]);
	}

	/** The panel: the chest's name and what opening it gives. */
	public void draw(Graphics g)
	{
		if (this.message == null)
		{
			this.bagFull = !this.collected && RecordLog.getKind(this.reward[1]) == 2 && ShopMenu.bagFull();
			if (this.collected)
			{
				this.message = Config.hints[0];
			}
			else if (this.bagFull)
			{
				this.message = Config.hints[4];
			}
			else
			{
				StringBuffer text = new StringBuffer(Config.hints[1]).append(' ').append(ItemCatalog.name(this.reward[1]));
				if (this.reward[0] > 1)
				{
					text.append(" x").append(this.reward[0]);
				}
				this.message = text.toString();
			}
		}
		int w = Math.max(g.getFont().stringWidth(this.message) + 40, 240);
		int h = 2 * g.getFont().getHeight() + 30;
		int x = (Config.screenWidth - w) / 2;
		int y = (Config.screenHeight - h) / 2;
		Draw.drawPanel(g, x, y, w, h);
		g.setColor(16776960);
		g.drawString(Config.hints[this.kind + 1], Config.screenWidth / 2, y + 10, Graphics.TOP | Graphics.HCENTER);
		g.setColor(16777215);
		g.drawString(this.message, Config.screenWidth / 2, y + 20 + g.getFont().getHeight(), Graphics.TOP | Graphics.HCENTER);
	}

	public void dispose()
	{
		if (this.collected)
		{
			opened[this.type] = true;
		}
		this.message = null;
		this.reward = null;
		this.game = null;
	}

	public void close()
	{
		this.message = null;
	}

	public void onKey(int k)
	{
		if (k == Config.keySelect || k == Config.keyConfirm || k == Config.keyLeftSoft || k == Config.keyRightSoft)
		{
			dismiss();
		}
	}

	public void onTouch(int x, int y)
	{
		dismiss();
	}

	/**
	 * MapScreen pays once actionDone is set; a full equipment bag closes the panel without it, so
	 * the chest stays closed.
	 */
	private void dismiss()
	{
		if (this.message == null)
		{
			return;
		}
		if (this.bagFull)
		{
			if (this.kind == 1)
			{
				this.game.currentScreen.gridAActive = false;
			}
			else
			{
				this.game.currentScreen.gridBActive = false;
			}
			this.game.party.inputLocked = false;
			this.message = null;
		}
		else
		{
			this.game.currentScreen.actionDone = true;
		}
	}
}
