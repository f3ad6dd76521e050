/*
 * Checks the things the leader can use on a map by standing in front of them and pressing select.
 * at loads a map point at stage 10, sets the stage back to 10 because the load's scene raises it,
 * and stands the leader facing up at a map point; the tests then follow RecordLog counts,
 * GameSettings money and HP, and the screen flags across key presses. A GameApp can be passed back
 * to at to reload the same game.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectsTest
{
	/** A game walking map x, entry y at stage 10 (no scene there), the leader's feet at map mx, my facing up. */
	private static GameApp at(GameApp game, int x, int y, int mx, int my) throws Exception
	{
		if (game == null)
		{
			game = Host.newGame();
		}
		Flags.stage = 10;
		game.currentScreen.returnToPoint(x, y);
		Host.frames(game, 2);
		// the new game's opening scene ends with that load and raises the stage once more
		Flags.stage = 10;
		stand(game, mx, my);
		return game;
	}

	private static void stand(GameApp game, int mx, int my)
	{
		MapScreen screen = game.currentScreen;
		// Map point to screen point: the scroll offset is added, as the map draws at (mx + x, my +
		// y).
		screen.game.party.mainSprite.setPosition(mx + screen.map.x, my + screen.map.y);
		game.party.direction = 5;
		// One frame so the new place and facing count before the next key.
		Host.frames(game, 1);
	}

	@Test
	public void chestPaysOnceAndStaysOpenedAfterReload() throws Exception
	{
		GameApp game = at(null, 1, 1, 80, 118);
		int before = RecordLog.count(8);
		Host.key(game, Config.keySelect);
		assertTrue(game.currentScreen.gridAActive);
		Host.key(game, Config.keySelect);
		// The chest gives two of item 8; the later presses at 1017 and 1018 give nothing more.
		assertEquals(before + 2, RecordLog.count(8));
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(before + 2, RecordLog.count(8));
		at(game, 1, 1, 80, 118);
		// The reload reuses the same game, and the chest comes back already collected.
		assertTrue(game.currentScreen.enemyList.items[0].collected);
	}

	@Test
	public void treasureChestOutsideTheTrialRefusesWhileATrialOneOpens() throws Exception
	{
		// A treasure chest on map 4 refuses and keeps item 38 back, while the one at map 1 (497,
		// 112) opens and gives item 14.
		GameApp game = at(null, 4, 1, 524, 143);
		Host.key(game, Config.keySelect);
		assertFalse(game.currentScreen.gridBActive);
		assertFalse(RecordLog.contains(38));
		at(game, 1, 1, 497, 112);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertTrue(RecordLog.contains(14));
		assertFalse(game.currentScreen.gridBActive);
	}

	@Test
	public void merchantSellsOnlyForEnoughMoneyAndBuysUpToTheCap() throws Exception
	{
		GameApp game = at(null, 1, 1, 320, 378);
		assertNotNull(game.currentScreen.objectList);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		Host.frames(game, 1);
		assertEquals(6, game.state);
		GameSettings.money = 50;
		int before = RecordLog.count(0);
		Host.key(game, Config.keySelect);
		// 50 is below the medicine's price, so the buy is refused and the money is kept.
		assertEquals(50, GameSettings.money);
		Host.key(game, Config.keySelect);
		GameSettings.money = 1000;
		Host.key(game, Config.keySelect);
		assertEquals(1000 - ItemCatalog.price(0), GameSettings.money);
		assertEquals(before + 1, RecordLog.count(0));
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keyRightSoft);
		assertEquals(1, game.state);
		// the merchant's panel is still open: 出售 a medicine, and money stops at Config.maxGold
		Host.key(game, -2);
		Host.key(game, Config.keySelect);
		Host.frames(game, 1);
		assertEquals(7, game.state);
		// 9990 plus the sale price passes Config.maxGold, so money stops at the cap.
		GameSettings.money = 9990;
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(before, RecordLog.count(0));
		assertEquals(Config.maxGold, GameSettings.money);
	}

	@Test
	public void recoveryIsFreeBelowLevelTenAndPricedAbove() throws Exception
	{
		GameApp game = at(null, 1, 1, 526, 310);
		// Both levels under 10: the healing is free, so the money stays at 1000.
		GameSettings.level[0] = 5;
		GameSettings.level[1] = 5;
		GameSettings.hp[0] = 1;
		GameSettings.money = 1000;
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(GameSettings.maxHp(0), GameSettings.hp[0]);
		assertEquals(1000, GameSettings.money);
		Host.key(game, Config.keySelect);
		GameSettings.level[0] = 10;
		GameSettings.level[1] = 12;
		GameSettings.hp[1] = 1;
		Host.key(game, Config.keySelect);
		// The first key only asks; at levels 10 and 12 the second key charges 220, leaving 780,
		// and fills the HP.
		assertEquals(1, GameSettings.hp[1]);
		Host.key(game, Config.keySelect);
		assertEquals(1000 - 220, GameSettings.money);
		assertEquals(GameSettings.maxHp(1), GameSettings.hp[1]);
	}

	@Test
	public void savingThenLoadingBringsBackPointBagAndStage() throws Exception
	{
		GameApp game = at(null, 3, 1, 136, 342);
		RecordLog.add("20");
		Host.key(game, Config.keySelect);
		Host.key(game, -2);
		Host.key(game, Config.keySelect);
		String bag = RecordLog.items.toString();
		// The stage and bag are changed after saving so that the load must bring back both the
		// saved stage and the saved bag.
		Flags.stage = 0;
		RecordLog.add("21");
		GameApp loaded = new GameplayScreen(GameMidlet.instance, true);
		loaded.mainLoop.running = false;
		loaded.loadGame();
		Host.frames(loaded, 3);
		// 10 is the stage at saves, set by at.
		assertEquals(10, Flags.stage);
		assertEquals(3, loaded.currentScreen.cursorX);
		assertEquals(1, loaded.currentScreen.cursorY);
		assertEquals(bag, RecordLog.items.toString());
	}
}
