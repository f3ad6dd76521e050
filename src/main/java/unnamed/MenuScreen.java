/*
 * A title menu canvas whose subclass fills in its texts, colours and layout through initScreen and
 * resetScreen, which the constructor calls in that order. The page field picks both what paint
 * draws and how keyPressed and pointerPressed read input, and those handlers move between pages
 * through back, answer and choose. Pages 0, 5 and 6 share drawPrompt and the answer field, with
 * the left answer meaning yes. Choosing a new game or a load ends in startGame, which builds a
 * GameplayScreen, makes it current and sets closing so this canvas takes no more input.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The title menu that MainMenuScreen configures: the music prompt first, then the list of
 * actions, each with its page. Keys and taps both work.
 */
public abstract class MenuScreen extends Canvas
{
	public GameMidlet midlet;
	public Resources resources;
	/**
	 * Both handlers ignore input while enabled is false or closing is true.
	 */
	public boolean enabled;
	public boolean closing;
	public int newGameAction = 0;
	public int loadAction = 1;
	public int helpAction = 2;
	public int settingsAction = 3;
	public int aboutAction = 4;
	public int exitAction = 5;
	public int itemSpacing = 40;

	/** 0 music prompt, 1 the list, 2 help, 3 settings, 4 about, 5 exit confirm, 6 overwrite confirm. */
	public int page;
	public int selected;
	/**
	 * 0 is the left answer, which answer treats as yes; answer resets it to 0 so each prompt opens
	 * on yes.
	 */
	public int answer;
	private int[] actions;
	private String[] labels;
	private int[] colors;
	private int[] origin;
	private int textColor;
	private int outlineColor;
	private String[] musicPrompt;
	private String[] exitPrompt;
	private String[] settingsTexts;
	private String[] overwriteTexts;

	private static final String[] HELP = { "<游戏帮助>", "方向键或触屏方向盘: 行走", "确认键/5键: 对话 开启宝箱 存档",
			"左软键: 菜单    右软键: 商城", "1键: 当前任务    3键: 地图", "遇到怪物即进入战斗" };

	private static final String[] ABOUT = { "<游戏关于>", "角色扮演游戏", "MIDP 2.0 版本" };

	public MenuScreen(GameMidlet midlet, boolean fullScreen)
	{
		this.midlet = midlet;
		setFullScreenMode(fullScreen);
		initScreen();
		resetScreen();
	}

	public abstract void initScreen();

	public abstract void resetScreen();

	public abstract void paintIcons(Graphics g);

	public final void setActions(int[] ids)
	{
		this.actions = ids;
	}

	public final void setupMenu(int selectedIndex, int[] position, int[] itemColors, String[] itemLabels, int x, int y, int text,
			int outline, int spacing, String[] music, String[] exit)
	{
		this.selected = selectedIndex;
		this.colors = itemColors;
		this.labels = itemLabels;
		// origin is the anchor for the label column: the top of row 0 and the x the labels are
		// centred on, which is also what pointerPressed hit-tests against.
		this.origin = new int[] { x + position[0], y + position[1] };
		this.textColor = text;
		this.outlineColor = outline;
		this.itemSpacing = spacing;
		this.musicPrompt = music;
		this.exitPrompt = exit;
	}

	public final void setDialogTexts(String[] settings, String[] overwrite)
	{
		this.settingsTexts = settings;
		this.overwriteTexts = overwrite;
	}

	public final void setOffsets(int[][] offsets)
	{
		// origin only exists after setupMenu, so this must be called after it.
		this.origin[0] += offsets[0][0];
		this.origin[1] += offsets[0][1];
	}

	protected void paint(Graphics g)
	{
		g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		g.setColor(0);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
		int cx = Config.screenWidth / 2;
		switch (this.page)
		{
		case 0:
			drawPrompt(g, this.musicPrompt);
			break;
		case 1:
			for (int i = 0; i < this.labels.length; i++)
			{
				Draw.drawBorderedString(g, this.labels[i], this.origin[0], this.origin[1] + i * this.itemSpacing, Graphics.TOP | Graphics.HCENTER,
						i == this.selected ? this.colors[0] : this.textColor, this.outlineColor);
			}
			break;
		case 2:
		case 4:
			String[] lines = this.page == 2 ? HELP : ABOUT;
			for (int i = 0; i < lines.length; i++)
			{
				Draw.drawBorderedString(g, lines[i], cx, 60 + i * 36, Graphics.TOP | Graphics.HCENTER, this.textColor, this.outlineColor);
			}
			break;
		case 3:
			Draw.drawBorderedString(g, new StringBuffer(this.settingsTexts[0]).append("  ").append(Audio.volume).toString(), cx, 120,
					Graphics.TOP | Graphics.HCENTER, this.colors[0], this.outlineColor);
			Draw.drawBorderedString(g, this.settingsTexts[1], cx, 170, Graphics.TOP | Graphics.HCENTER, this.textColor, this.outlineColor);
			break;
		case 5:
			drawPrompt(g, this.exitPrompt);
			break;
		case 6:
			// The overwrite prompt takes its two answers from entries 1 and 2 of the music prompt.
			drawPrompt(g, new String[] { this.overwriteTexts[0], this.overwriteTexts[1], this.overwriteTexts[2],
					this.musicPrompt[1], this.musicPrompt[2] });
			break;
		}
		if (Config.frameImage != null)
		{
			paintIcons(g);
		}
	}

	/** The question lines, then the two answers side by side; the chosen one is highlighted. */
	private void drawPrompt(Graphics g, String[] texts)
	{
		int cx = Config.screenWidth / 2;
		// The last two texts are the answers; with five texts, three question lines sit at y 100,
		// 136 and 172, and the answers sit at 80 px either side of centre at y 230.
		int lines = texts.length - 2;
		for (int i = 0; i < lines; i++)
		{
			Draw.drawBorderedString(g, texts[i], cx, 100 + i * 36, Graphics.TOP | Graphics.HCENTER, this.textColor, this.outlineColor);
		}
		for (int i = 0; i < 2; i++)
		{
			Draw.drawBorderedString(g, texts[lines + i], cx - 80 + i * 160, 230, Graphics.TOP | Graphics.HCENTER,
					i == this.answer ? this.colors[0] : this.textColor, this.outlineColor);
		}
	}

	protected void keyPressed(int keyCode)
	{
		if (!this.enabled || this.closing)
		{
			return;
		}
		// The select and confirm keys count as FIRE whatever getGameAction maps them to.
		int action = keyCode == Config.keySelect || keyCode == Config.keyConfirm ? FIRE : getGameAction(keyCode);
		if (keyCode == Config.keyRightSoft)
		{
			back();
		}
		else if (this.page == 1)
		{
			if (action == UP)
			{
				// Wraps around: with 6 labels, UP from row 0 gives (0 + 5) % 6 = 5.
				this.selected = (this.selected + this.labels.length - 1) % this.labels.length;
			}
			else if (action == DOWN)
			{
				this.selected = (this.selected + 1) % this.labels.length;
			}
			else if (action == FIRE || keyCode == Config.keyLeftSoft)
			{
				choose(this.actions[this.selected]);
			}
		}
		else if (this.page == 0 || this.page >= 5)
		{
			if (action == LEFT || action == RIGHT)
			{
				this.answer = 1 - this.answer;
			}
			else if (action == FIRE || keyCode == Config.keyLeftSoft)
			{
				answer(this.answer == 0);
			}
		}
		else if (this.page == 3 && (action == LEFT || action == RIGHT))
		{
			// Volume steps by 10 and is clamped to 0..100, so LEFT at 0 stays at 0.
			Audio.volume = Math.max(0, Math.min(100, Audio.volume + (action == LEFT ? -10 : 10)));
		}
		else
		{
			// Any other key leaves help, about or settings for the list.
			back();
		}
		repaint();
	}

	protected void pointerPressed(int x, int y)
	{
		if (!this.enabled || this.closing)
		{
			return;
		}
		if (this.page == 1)
		{
			for (int i = 0; i < this.labels.length; i++)
			{
				int top = this.origin[1] + i * this.itemSpacing;
				// Row i is itemSpacing tall from origin y + i * itemSpacing, and a tap counts only
				// within 120 px of the centre x.
				if (y >= top && y < top + this.itemSpacing && Math.abs(x - this.origin[0]) < 120)
				{
					this.selected = i;
					choose(this.actions[i]);
				}
			}
		}
		else if (this.page == 0 || this.page >= 5)
		{
			// The band from 220 to 270 covers the answers drawn at y 230, and the left half of the
			// screen answers yes.
			if (y >= 220 && y < 270 && Math.abs(x - Config.screenWidth / 2) < 160)
			{
				answer(x < Config.screenWidth / 2);
			}
		}
		else if (this.page == 3 && !Draw.inRect(x, y, Config.rightSoftKey, true))
		{
			Audio.volume = Math.max(0, Math.min(100, Audio.volume + (x < Config.screenWidth / 2 ? -10 : 10)));
		}
		else
		{
			back();
		}
		repaint();
	}

	private void back()
	{
		// The music prompt cannot be left this way; it must be answered first.
		if (this.page != 0)
		{
			this.page = 1;
		}
	}

	private void answer(boolean yes)
	{
		if (this.page == 0)
		{
			Config.soundOn = yes;
			this.page = 1;
		}
		else if (this.page == 5)
		{
			if (yes)
			{
				this.closing = true;
				// closing is set before exit so that no more input is handled. The page still
				// returns to the list.
				this.midlet.exit();
			}
			this.page = 1;
		}
		else if (this.page == 6)
		{
			this.page = 1;
			if (yes)
			{
				startGame(false);
			}
		}
		this.answer = 0;
	}

	private void choose(int action)
	{
		if (action == this.newGameAction)
		{
			// With a save present, a new game asks before overwriting it on page 6.
			if (hasSave())
			{
				this.page = 6;
			}
			else
			{
				startGame(false);
			}
		}
		else if (action == this.loadAction)
		{
			// Load does nothing when there is no save.
			if (hasSave())
			{
				startGame(true);
			}
		}
		else if (action == this.exitAction)
		{
			this.page = 5;
		}
		else
		{
			// Any action not matched above opens the about page.
			this.page = action == this.helpAction ? 2 : action == this.settingsAction ? 3 : 4;
		}
	}

	public static boolean hasSave()
	{
		String[] names = RecordStore.listRecordStores();
		// listRecordStores returns null when the MIDlet suite has no record stores, hence the null
		// guard.
		for (int i = 0; names != null && i < names.length; i++)
		{
			if (names[i].equals(Config.saveKey))
			{
				return true;
			}
		}
		return false;
	}

	/** Hands over to the game: a new game, or the saved one. */
	public final void startGame(boolean load)
	{
		GameApp game = new GameplayScreen(this.midlet, true);
		if (load)
		{
			game.loadGame();
		}
		else
		{
			game.newGame();
		}
		// Marks this menu as closing before it hands the display to the game.
		this.closing = true;
		Display.getDisplay(this.midlet).setCurrent(game);
	}
}
