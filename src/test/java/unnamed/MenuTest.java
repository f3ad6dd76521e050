package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest
{
	/** The in-game menu, as the map opens it. */
	private static GameApp menu() throws Exception
	{
		GameApp game = Host.newGame();
		game.state = 5;
		Host.frames(game, 1);
		return game;
	}

	@Test
	public void aMedicineFromTheBagRestoresHpAndLeavesTheBag() throws Exception
	{
		GameApp game = menu();
		GameSettings.hp[0] = 100;
		int pieces = RecordLog.count(0);
		Host.key(game, -2);
		Host.key(game, Config.keySelect);
		// 补血丹 (400 HP) on the first member
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(500, GameSettings.hp[0]);
		assertEquals(pieces - 1, RecordLog.count(0));
	}

	@Test
	public void equippingAPieceChangesMaxHpAndReturnsTheOldOne() throws Exception
	{
		GameApp game = menu();
		RecordLog.add("33");
		Host.key(game, -2);
		Host.key(game, -2);
		Host.key(game, Config.keySelect);
		// the helmet slot, then 战盔 (level 20, HP +500 where 布盔 gives 200): the level is too low
		Host.key(game, -2);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(32, SaveTable.get(0, 1));
		GameSettings.level[0] = 20;
		int maxHp = GameSettings.maxHp(0);
		// the first key closes the message
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(33, SaveTable.get(0, 1));
		assertEquals(maxHp + 300, GameSettings.maxHp(0));
		assertTrue(RecordLog.contains(32));
		assertFalse(RecordLog.contains(33));
	}

	/** The hero faces 无极箱 9 on map 4 and presses select; true when it opens. */
	private static boolean openChest(GameApp game)
	{
		game.party.mainSprite.x = 524;
		game.party.mainSprite.y = 138;
		game.party.direction = 5;
		Host.frames(game, 1);
		Host.key(game, Config.keySelect);
		return game.currentScreen.gridBActive;
	}

	@Test
	public void thePurchaseAnswersUnpaidAndChestsStayLockedUntilATestPays() throws Exception
	{
		GameApp game = Host.newGame();
		game.currentScreen.returnToPoint(4, 1);
		Host.frames(game, 3);
		// the right soft key's request
		game.currentScreen.helpRequested = true;
		Host.frames(game, 2);
		assertEquals(14, game.state);
		Host.key(game, Config.keySelect);
		assertFalse(game.unlocked);
		assertEquals(game.mainState, game.state);
		assertFalse(game.currentScreen.helpRequested);
		// the first key closes the message
		Host.key(game, Config.keySelect);
		assertFalse(openChest(game));
		PaymentService.answerPaid();
		Host.key(game, Config.keySelect);
		game.state = 14;
		Host.frames(game, 1);
		Host.key(game, Config.keySelect);
		assertTrue(game.unlocked);
		Host.key(game, Config.keySelect);
		assertTrue(openChest(game));
		GameApp again = new GameplayScreen(GameMidlet.instance, true);
		again.mainLoop.running = false;
		assertTrue(again.unlocked);
	}
}
