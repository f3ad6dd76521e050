package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/**
 * The game canvas: turns MIDP key and pointer events into the hooks GameplayScreen implements
 * and runs the state machine, one frame at a time from MainLoop.
 */
public abstract class GameApp extends GameCanvas
{
	public GameMidlet midlet;
	public boolean initialized;
	public boolean started;
	public boolean paused;
	/** 0 load the point, 1 walk the map, 2 back to the title, 3 battle, 4 board message, 5 menu, 6/7 shop, 14 purchase, 21 area map. */
	public int state;
	public int mainState = 1;
	public int sceneState = 2;
	public int nextState;
	private int lastState = -1;
	public boolean sceneFinished;
	public boolean stateChanged;
	public MainLoop mainLoop;
	public ChapterScene chapterScene;
	public MapScreen currentScreen;
	public Party party = new Party(this);
	public Resources resources;
	public Audio audio = new Audio();
	public ListMenu listMenu;
	public ShopMenu shopMenu;
	public DialogMenu dialogMenu;
	public OptionsMenu optionsMenu;
	public int optionsMode = 1;
	public ItemMenu itemMenu;
	public ScrollMenu scrollMenu;
	public BoardMenu boardMenu;
	public int boardType;
	public int boardX;
	public int boardY;
	public MapSelectScreen mapSelect;
	public int shopKind;
	public boolean loadPending;
	public boolean redraw;
	public boolean unlocked;
	/** Set on every load of a point: the town's east exit leads on once the story has left the town. */
	public boolean townExitOpen;
	public int origin;
	private String message;
	private int messageTime;

	public GameApp(GameMidlet midlet)
	{
		super(false);
		setFullScreenMode(true);
		this.midlet = midlet;
		createResources();
		createListMenu();
		this.unlocked = ScrollMenu.loadUnlocked();
	}

	public abstract void initConfig();

	public abstract void onKeyPressed(int keyCode);

	public abstract void onKeyReleased(int keyCode);

	public abstract void onPointerPressed(int x, int y);

	public abstract void onPointerReleased(int x, int y);

	public abstract void updateAndPaint(Graphics g);

	public abstract void createListMenu();

	public abstract void createChapterScene();

	public abstract void createShop();

	public abstract void createResources();

	public abstract void createDialog();

	public abstract void createOptions();

	public abstract void createList();

	public abstract void createPanel();

	public abstract void createBoard();

	public abstract void createSelector();

	public abstract void resetGame();

	public abstract void paintFrame(Graphics g);

	public abstract void paintOverlay(Graphics g);

	public abstract void disposeScene();

	/** A new game on a clean slate: map 1, entry 1. */
	public final void newGame()
	{
		GameSettings.reset();
		Flags.stage = 0;
		GameDataInit.stageScene = null;
		initConfig();
		resetGame();
	}

	/**
	 * Writes the game to record store Config.saveKey: story stage, map point, party, money, each
	 * member's level, exp, potential, HP, MP, equipment and skills, the bag and the opened chests.
	 */
	public final boolean saveGame()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(Flags.stage);
			out.writeInt(this.currentScreen.cursorX);
			out.writeInt(this.currentScreen.cursorY);
			out.writeInt(this.party.memberCount);
			out.writeInt(GameSettings.money);
			out.writeInt(GameSettings.current);
			for (int m = 0; m < 3; m++)
			{
				out.writeInt(this.party.members[m]);
				out.writeInt(GameSettings.level[m]);
				out.writeInt(GameSettings.exp[m]);
				out.writeInt(GameSettings.potential[m]);
				out.writeInt(GameSettings.hp[m]);
				out.writeInt(GameSettings.mp[m]);
				for (int i = 0; i < 5; i++)
				{
					out.writeInt(SaveTable.get(m, i));
				}
				for (int i = 0; i < 18; i++)
				{
					out.writeBoolean(Unlocks.isUnlocked(m, i));
				}
			}
			out.writeInt(RecordLog.items.size());
			for (int i = 0; i < RecordLog.items.size(); i++)
			{
				out.writeUTF((String) RecordLog.items.elementAt(i));
			}
			for (int i = 0; i < Sprite.opened.length; i++)
			{
				out.writeBoolean(Sprite.opened[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(Config.saveKey, true);
			if (store.getNumRecords() == 0)
			{
				store.addRecord(data, 0, data.length);
			}
			else
			{
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Loads the game saved in record store Config.saveKey and its point; a new game if it cannot be read. */
	public final void loadGame()
	{
		GameSettings.reset();
		GameDataInit.stageScene = null;
		initConfig();
		try
		{
			RecordStore store = RecordStore.openRecordStore(Config.saveKey, false);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			store.closeRecordStore();
			Flags.stage = in.readInt();
			int x = in.readInt();
			int y = in.readInt();
			int count = in.readInt();
			GameSettings.money = in.readInt();
			GameSettings.current = in.readInt();
			for (int m = 0; m < 3; m++)
			{
				int member = in.readInt();
				if (m < count)
				{
					this.party.setMember(m + 1, member);
				}
				GameSettings.level[m] = in.readInt();
				GameSettings.exp[m] = in.readInt();
				GameSettings.potential[m] = in.readInt();
				GameSettings.hp[m] = in.readInt();
				GameSettings.mp[m] = in.readInt();
				for (int i = 0; i < 5; i++)
				{
					SaveTable.set(m, i, in.readInt());
				}
				for (int i = 0; i < 18; i++)
				{
					Unlocks.learned[m][i] = in.readBoolean();
				}
			}
			for (int i = in.readInt(); i > 0; i--)
			{
				RecordLog.add(in.readUTF());
			}
			for (int i = 0; i < Sprite.opened.length; i++)
			{
				Sprite.opened[i] = in.readBoolean();
			}
			createChapterScene();
			this.chapterScene.returnToPoint(x, y);
		}
		catch (Exception e)
		{
			newGame();
		}
	}

	/** Leaves the game for the title menu. */
	public final void startMenu()
	{
		this.started = false;
		if (this.mainLoop != null)
		{
			this.mainLoop.running = false;
		}
		new TitleScreen();
	}

	public final void showMessage(String text, int x, int y, boolean wait)
	{
		this.message = text;
		this.messageTime = 30;
	}

	/** Shows board type with its position, as the board screen. */
	public final void showBoard(int type, int x, int y, boolean keep)
	{
		this.boardType = type;
		this.boardX = x;
		this.boardY = y;
		this.state = 4;
	}

	/** One frame on the canvas, then shown. */
	public final void runFrame()
	{
		synchronized (this)
		{
			frame(getGraphics());
		}
		flushGraphics();
	}

	/** Runs one frame: enters a new state, then updates and paints it. */
	public final void frame(Graphics g)
	{
		if (this.paused)
		{
			g.setColor(0);
			g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
			g.setColor(16777215);
			for (int i = 0; i < Config.pauseTexts.length; i++)
			{
				g.drawString(Config.pauseTexts[i], Config.screenWidth / 2, 120 + i * 30, Graphics.TOP | Graphics.HCENTER);
			}
			return;
		}
		if (this.stateChanged || this.state != this.lastState)
		{
			this.stateChanged = false;
			this.lastState = this.state;
			enterState();
		}
		switch (this.state)
		{
		case 0:
			g.setColor(0);
			g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
			g.setColor(16777215);
			g.drawString("加载中,请稍后...", Config.screenWidth / 2, Config.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
			this.townExitOpen = Flags.stage > 6;
			this.currentScreen.resetAndLoad();
			this.state = this.mainState;
			break;
		case 1:
			updateAndPaint(g);
			break;
		case 2:
			startMenu();
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 14:
		case 21:
			panel().paint(g);
			break;
		default:
			this.state = this.mainState;
		}
		if (this.messageTime > 0)
		{
			this.messageTime--;
			drawMessage(g, this.message);
		}
	}

	private void enterState()
	{
		switch (this.state)
		{
		case 3:
			createDialog();
			break;
		case 4:
			createBoard();
			break;
		case 5:
			createOptions();
			break;
		case 6:
		case 7:
			createShop();
			this.shopMenu.open(this.state == 6, this.shopKind);
			break;
		case 14:
			createPanel();
			break;
		case 21:
			createSelector();
			break;
		}
	}

	/**
	 * The screen of the current state; null on the map, and for a battle from its end until the next
	 * frame builds the new one.
	 */
	private Panel panel()
	{
		switch (this.state)
		{
		case 3:
			return this.dialogMenu;
		case 4:
			return this.boardMenu;
		case 5:
			return this.optionsMenu;
		case 6:
		case 7:
			return this.shopMenu;
		case 14:
			return this.scrollMenu;
		case 21:
			return this.mapSelect;
		default:
			return null;
		}
	}

	/** Back to the map from a screen; the map's own request flags are cleared. */
	public final void returnToMap()
	{
		if (this.currentScreen != null)
		{
			this.currentScreen.menuRequested = false;
			this.currentScreen.helpRequested = false;
		}
		this.state = this.mainState;
	}

	public static void drawMessage(Graphics g, String text)
	{
		Font font = g.getFont();
		int w = font.stringWidth(text) + 40;
		int h = font.getHeight() + 20;
		int x = (Config.screenWidth - w) / 2;
		int y = (Config.screenHeight - h) / 2;
		Draw.drawPanel(g, x, y, w, h);
		g.setColor(16777215);
		g.drawString(text, Config.screenWidth / 2, y + 10, Graphics.TOP | Graphics.HCENTER);
	}

	/** The party's HP and MP in the top strip, and the touch keypad. */
	public final void drawHud(Graphics g)
	{
		paintFrame(g);
		for (int i = 0; i < this.party.memberCount; i++)
		{
			int member = this.party.members[i];
			Draw.drawBorderedString(g, new StringBuffer(Config.memberNames[member]).append(" HP ").append(GameSettings.hp[member]).append("/")
					.append(GameSettings.maxHp(member)).append(" MP ").append(GameSettings.mp[member]).append("/")
					.append(GameSettings.maxMp(member)).toString(), 240, 4 + i * 17, Graphics.TOP | Graphics.LEFT, 16777215, 0);
		}
	}

	/** A key or tap first ends a pause or a message; true when it did. */
	private boolean dismissOverlay()
	{
		boolean shown = this.paused || this.messageTime > 0;
		this.paused = false;
		this.messageTime = 0;
		return shown;
	}

	protected synchronized void keyPressed(int keyCode)
	{
		if (dismissOverlay())
		{
			return;
		}
		if (this.state == 1)
		{
			onKeyPressed(keyCode);
		}
		else if (panel() != null)
		{
			panel().keyPressed(keyCode);
		}
	}

	/** Releases reach the map in every state, so a key let go over another screen stops the walk. */
	protected synchronized void keyReleased(int keyCode)
	{
		onKeyReleased(keyCode);
	}

	protected synchronized void pointerPressed(int x, int y)
	{
		if (dismissOverlay())
		{
			return;
		}
		if (this.state == 1)
		{
			onPointerPressed(x, y);
		}
		else if (panel() != null)
		{
			panel().pointerPressed(x, y);
		}
	}

	protected synchronized void pointerReleased(int x, int y)
	{
		onPointerReleased(x, y);
	}

	protected void hideNotify()
	{
		if (this.started)
		{
			this.paused = true;
			this.party.stop();
		}
	}
}
