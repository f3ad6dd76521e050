/*
 * Runs the gameplay screen on top of GameApp. It builds its menus, chapter scene, shop and map
 * selector on request, and paints whichever Scene is current. Key and pointer input goes to that
 * scene only while one exists. updateAndPaint builds the scene lazily and paints it on later
 * frames. Once sceneFinished is set, it disposes the scene and moves to nextState. resetGame seeds
 * a new save through initSaveData before it builds a chapter scene.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameplayScreen extends GameApp
{
	public Scene scene;

	public GameplayScreen(GameMidlet midlet, boolean showFullScreen)
	{
		super(midlet);
		this.initialized = true;
		this.started = true;
		// With showFullScreen set, the screen goes straight to mainState and builds its own
		// MainLoop; otherwise startMenu takes over and no loop is created here.
		if (showFullScreen)
		{
			this.state = this.mainState;
			createMainLoop();
		}
		else
		{
			startMenu();
		}
	}

	private static void initSaveData()
	{
		int slot = 0;

		GameSettings.setMoney(5000);

		// Nine passes each raise all three indices, so each ends with nine levelUp calls.
		for (int level = 0; level < 9; level++)
		{
			GameSettings.levelUp(0);
			GameSettings.levelUp(1);
			GameSettings.levelUp(2);
		}

		// Rows 0 to 2 get the same values in columns 1 to 4 (32, 38, 44, 50, a step of 6); only
		// column 0 differs, holding 14, 20 and 26, also a step of 6.
		SaveTable.set(0, 0, 14);
		SaveTable.set(0, 1, 32);
		SaveTable.set(0, 2, 38);
		SaveTable.set(0, 3, 44);
		SaveTable.set(0, 4, 50);
		SaveTable.set(1, 0, 20);
		SaveTable.set(1, 1, 32);
		SaveTable.set(1, 2, 38);
		SaveTable.set(1, 3, 44);
		SaveTable.set(1, 4, 50);
		SaveTable.set(2, 0, 26);
		SaveTable.set(2, 1, 32);
		SaveTable.set(2, 2, 38);
		SaveTable.set(2, 3, 44);
		SaveTable.set(2, 4, 50);

		// These are filled only after the level-up loop, so hp and mp take the maxima that maxHp
		// and maxMp report at that point.
		GameSettings.hp[0] = GameSettings.maxHp(0);
		GameSettings.hp[1] = GameSettings.maxHp(1);
		GameSettings.hp[2] = GameSettings.maxHp(2);
		GameSettings.mp[0] = GameSettings.maxMp(0);
		GameSettings.mp[1] = GameSettings.maxMp(1);
		GameSettings.mp[2] = GameSettings.maxMp(2);

		// Each index gets two unlocks, and the ids step by 6 per index: 0 and 1, 6 and 7, 12 and
		// 13.
		Unlocks.unlock(0, 0);
		Unlocks.unlock(0, 1);
		Unlocks.unlock(1, 6);
		Unlocks.unlock(1, 7);
		Unlocks.unlock(2, 12);
		Unlocks.unlock(2, 13);

		// Each of the five passes adds "0" and "1"; passes 2 to 4 also add "10" and "11", so the
		// log gains 16 entries in total.
		for (; slot < 5; slot++)
		{
			RecordLog.add("0");
			RecordLog.add("1");
			if (slot > 1)
			{
				RecordLog.add("10");
				RecordLog.add("11");
			}
		}
	}

	private void ensureScene()
	{
		// The scene is created only once; later calls keep the existing one until disposeScene
		// clears the field.
		if (this.scene == null)
		{
			this.scene = new Scene(this);
		}
	}

	private void createMainLoop()
	{
		this.mainLoop = new MainLoop(this);
	}

	@Override
	public final void initConfig()
	{
		// The three rows share every argument except the 3rd, 4th, 5th, 6th and 8th values after
		// the index.
		GameSettings.setBaseStats(0, 1, 360, 120, 70, 500, 350, 0, 8, 0, 0, 0, 100, 5, 5, 0, 0, 5000);
		GameSettings.setBaseStats(1, 1, 360, 110, 60, 480, 330, 0, 7, 0, 0, 0, 100, 5, 5, 0, 0, 5000);
		GameSettings.setBaseStats(2, 1, 360, 100, 50, 460, 310, 0, 12, 0, 0, 0, 100, 5, 5, 0, 0, 5000);
	}

	@Override
	public final void onKeyPressed(int keyCode)
	{
		// Input that arrives while no scene exists is dropped, for example before ensureScene has
		// run or after disposeScene.
		if (this.scene != null)
		{
			this.scene.keyPressed(keyCode);
		}
	}

	@Override
	public final void onPointerPressed(int x, int y)
	{
		if (this.scene != null)
		{
			this.scene.pointerPressed(x, y);
		}
	}

	@Override
	public final void updateAndPaint(Graphics g)
	{
		// On a frame without a scene, nextState is set to sceneState and the scene is built but
		// not painted; painting starts on the next frame.
		if (this.scene == null)
		{
			this.nextState = this.sceneState;
			ensureScene();
		}
		else
		{
			this.scene.paint(g);
			// once the scene has finished, release it and switch state
			if (this.sceneFinished)
			{
				if (this.chapterScene != null)
				{
					// Any chapter scene is stopped but not released, so its cursorX stays readable
					// for createSelector.
					this.chapterScene.running = false;
				}
				disposeScene();
				System.gc();
				// The flag is cleared here because, left set, the next scene would be disposed
				// again right after its first paint.
				this.sceneFinished = false;
				this.state = this.nextState;
			}
		}
	}

	@Override
	public final void createListMenu()
	{
		this.listMenu = new ListMenu(this);
	}

	@Override
	public final void onKeyReleased(int keyCode)
	{
		if (this.scene != null)
		{
			this.scene.keyReleased(keyCode);
		}
	}

	@Override
	public final void onPointerReleased(int x, int y)
	{
		if (this.scene != null)
		{
			this.scene.pointerReleased(x, y);
		}
	}

	@Override
	public final void createChapterScene()
	{
		this.chapterScene = new ChapterScene(this);
	}

	@Override
	public final void createShop()
	{
		this.shopMenu = new ShopMenu(this);
	}

	@Override
	public final void createResources()
	{
		// Resources are created lazily, and an existing object is kept.
		if (this.resources == null)
		{
			this.resources = new Resources();
		}
	}

	@Override
	public final void createDialog()
	{
		this.dialogMenu = new DialogMenu(this);
	}

	@Override
	public final void createOptions()
	{
		// When a dialog menu exists, a new mode-0 options menu replaces any current one; otherwise
		// a menu using optionsMode is made only if none exists yet.
		if ((this.dialogMenu != null))
			this.optionsMenu = new OptionsMenu(this, 0);
		else if (this.optionsMenu == null)
			this.optionsMenu = new OptionsMenu(this, this.optionsMode);
	}

	@Override
	public final void createList()
	{
		this.itemMenu = new ItemMenu(this);
	}

	@Override
	public final void createPanel()
	{
		this.scrollMenu = new ScrollMenu(this);
	}

	@Override
	public final void createBoard()
	{
		this.boardMenu = new BoardMenu(this, this.boardType, this.boardX, this.boardY);
	}

	@Override
	public final void createSelector()
	{
		// Needs chapterScene, which createChapterScene or resetGame must have built first.
		this.mapSelect = new MapSelectScreen(this, this.chapterScene.cursorX);
	}

	@Override
	public final void resetGame()
	{
		// Party and save data are set before createChapterScene builds a fresh chapter scene, whose
		// cursorX and cursorY are set to 1 before the point is loaded.
		Flags.stage = 0;
		this.party.setMember(1, 0);
		this.party.setMember(2, 1);
		initSaveData();
		GameSettings.current = 0;
		createChapterScene();
		this.chapterScene.cursorX = 1;
		this.chapterScene.cursorY = 1;
		this.chapterScene.returnToPoint(1, 1);
	}

	@Override
	public final void paintFrame(Graphics g)
	{
		if (Config.frameImage != null)
		{
			// Each setClip limits the next drawImage to one screen rectangle, so only that part of
			// the shared frame image shows; the first draw puts the image at 0,0 and shows just
			// its 225 by 55 top-left block.
			g.setClip(0, 0, 225, 55);
			g.drawImage(Config.frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setClip(30, 192, 138, 138);
			g.drawImage(Config.frameImage, 22, 134, Graphics.TOP | Graphics.LEFT);
			g.setClip(512, 231, 98, 99);
			g.drawImage(Config.frameImage, 345, 148, Graphics.TOP | Graphics.LEFT);
			// The clip is reset to the full screen so later drawing isn't cut to the last
			// rectangle.
			g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		}
	}

	@Override
	public final void disposeScene()
	{
		// Repeat calls do nothing. Nulling the field stops the input handlers from forwarding and
		// lets updateAndPaint build a new scene.
		if (this.scene != null)
		{
			this.scene.dispose();
			this.scene = null;
		}
	}

	@Override
	public final void paintOverlay(Graphics g)
	{
		if (Config.frameImage != null)
		{
			// This repeats the last two clipped draws of paintFrame and leaves out the 225 by 55
			// top block.
			g.setClip(30, 192, 138, 138);
			g.drawImage(Config.frameImage, 22, 134, Graphics.TOP | Graphics.LEFT);
			g.setClip(512, 231, 98, 99);
			g.drawImage(Config.frameImage, 345, 148, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		}
	}
}
