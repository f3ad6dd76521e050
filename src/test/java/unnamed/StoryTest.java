package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StoryTest
{
	/** Presses the select key until the stage reaches the given one (or gives up). */
	private static void pressUntil(GameApp game, int stage)
	{
		for (int i = 0; i < 600 && Flags.stage < stage; i++)
		{
			Host.key(game, Config.keySelect);
		}
	}

	/** Ends the opening scene, then loads map point (x, y) at the given stage. */
	private static void loadAt(GameApp game, int stage, int x, int y)
	{
		game.currentScreen.releaseSubScreen();
		Flags.stage = stage;
		game.currentScreen.returnToPoint(x, y);
		Host.frames(game, 3);
	}

	@Test
	public void newGameOpensChapterOneAndKeysCarryItToTheBattle() throws Exception
	{
		GameApp game = Host.newGame();
		assertEquals(1, Flags.stage);
		assertTrue(game.currentScreen.subScreen.sceneReady);
		assertSame(GameDataInit.stageScene, game.currentScreen.subScreen.scene);
		pressUntil(game, 2);
		assertEquals(2, Flags.stage);
		assertNull(GameDataInit.stageScene);
		assertNull(game.currentScreen.subScreen);
		assertEquals(3, game.state);
		assertFalse(Config.sceneActive);
		// the battle over, the point loads again and the next scene opens (and stays)
		game.currentScreen.returnToPoint(1, 1);
		Host.frames(game, 5);
		assertEquals(3, Flags.stage);
		assertTrue(game.currentScreen.subScreen.sceneReady);
		assertEquals(1, game.state);
	}

	@Test
	public void townTriggerTwoOpensChapterFiveOnlyUnderTheParty() throws Exception
	{
		GameApp game = Host.newGame();
		loadAt(game, 4, 1, 1);
		Host.frames(game, 10);
		assertNull(game.currentScreen.subScreen);
		assertEquals(4, Flags.stage);
		// the leader onto trigger 2 (map rect 196,140 48x56; the view is at 0,0)
		game.party.mainSprite.setPosition(220, 180);
		Host.frames(game, 2);
		assertEquals(5, Flags.stage);
		assertTrue(game.currentScreen.subScreen.sceneReady);
		pressUntil(game, 6);
		assertEquals(3, game.party.memberCount);
		assertEquals(3, game.state);
	}

	@Test
	public void chapterSevenEndsOnMapTwoEntryOne() throws Exception
	{
		GameApp game = Host.newGame();
		loadAt(game, 6, 1, 1);
		assertEquals(7, Flags.stage);
		pressUntil(game, 8);
		Host.frames(game, 3);
		assertEquals(2, game.currentScreen.cursorX);
		assertEquals(1, game.currentScreen.cursorY);
		assertEquals(9, Flags.stage);
	}

	@Test
	public void theEpilogueReturnsToTheTitleMenu() throws Exception
	{
		GameApp game = Host.newGame();
		loadAt(game, 32, 8, 1);
		assertEquals(33, Flags.stage);
		for (int i = 0; i < 600 && game.state != 2; i++)
		{
			Host.key(game, Config.keySelect);
		}
		assertEquals(2, game.state);
		Host.frames(game, 1);
		assertTrue(Host.current() instanceof MenuScreen);
		assertFalse(Config.sceneActive);
	}
}
