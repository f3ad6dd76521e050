/*
 * Drives battles through Host a frame at a time. monsterBattle loads map 4, entry 1, and puts the
 * leader on monster 0 so that the touch test in SpriteLayer.update starts the flash and then the
 * battle; storyBattle instead sets stage 14 and state 3 directly and lets two select presses pass
 * the opening lines. untilOver presses select until the battle's result is set, and the tests
 * check enemies, rewards, the shop, MP, fleeing and losing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleTest
{
	/** A new game on map 4 (monsters, no scene), the leader put on monster 0 until the flash is over. */
	private static GameApp monsterBattle() throws Exception
	{
		GameApp game = Host.newGame();
		game.currentScreen.returnToPoint(4, 1);
		Host.frames(game, 2);
		// Set only after the load's frames, so the stage the map was loaded with is replaced by 10
		// from here on.
		Flags.stage = 10;
		SpriteLayer layer = game.currentScreen.spriteLayer;
		// Monster x and y are map coordinates, so the map offset is added to get the screen point
		// the hero's position uses, just as SpriteLayer adds it for its touch test.
		game.party.mainSprite.setPosition(layer.x[0] + game.currentScreen.map.x, layer.y[0] + game.currentScreen.map.y);
		// Ten frames are enough for the touch to set engaged and for the red and white flash to
		// finish into battle.
		Host.frames(game, 10);
		return game;
	}

	/** The town at story stage 14: the battle opens with its two lines. */
	private static GameApp storyBattle() throws Exception
	{
		GameApp game = Host.newGame();
		Flags.stage = 14;
		game.stateChanged = true;
		game.state = 3;
		Host.frames(game, 1);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		return game;
	}

	private static void untilOver(GameApp game)
	{
		// A result of 0 means the battle is still running; the 300-press bound keeps a battle that
		// never ends from hanging the test.
		for (int i = 0; i < 300 && game.dialogMenu.result == 0; i++)
		{
			Host.key(game, Config.keySelect);
		}
	}

	@Test
	public void touchingAMonsterStartsABattleWithItsAreasEnemies() throws Exception
	{
		GameApp game = monsterBattle();
		assertEquals(3, game.state);
		DialogMenu battle = game.dialogMenu;
		assertTrue(!battle.story && battle.enemyIds.length >= 1 && battle.enemyIds.length <= 3);
		for (int i = 0; i < battle.enemyIds.length; i++)
		{
			assertTrue(battle.enemyIds[i] >= 15 && battle.enemyIds[i] <= 18);
		}
	}

	@Test
	public void attacksWinExpMoneyAndALevel() throws Exception
	{
		GameApp game = monsterBattle();
		DialogMenu battle = game.dialogMenu;
		// One point short of the next level, so any experience won lifts the member from level 10
		// to 11.
		GameSettings.exp[0] = GameSettings.nextExp(0) - 1;
		// every enemy pays at least 50; money stops at Config.maxGold
		GameSettings.money = 9990;
		int hp = battle.enemyHp[0];
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertTrue(battle.enemyHp[0] < hp);
		untilOver(game);
		assertEquals(1, battle.result);
		assertEquals(9999, GameSettings.money);
		assertEquals(11, GameSettings.level[0]);
		// Read before the closing key, since endBattle clears engaged once the battle is gone.
		int gone = battle.game.currentScreen.spriteLayer.engaged;
		Host.key(game, Config.keySelect);
		assertNull(game.dialogMenu);
		assertEquals(1, game.state);
		assertTrue(gone >= 0 && game.currentScreen.spriteLayer.engaged < 0);
	}

	@Test
	public void theBattleShopSellsMedicineAndGoesBackToTheBattleWhenClosed() throws Exception
	{
		GameApp game = monsterBattle();
		int money = GameSettings.money;
		int pieces = RecordLog.count(0);
		// 进入商店 is two entries above 普通攻击
		Host.key(game, -1);
		Host.key(game, -1);
		Host.key(game, Config.keySelect);
		assertNotNull(game.optionsMenu);
		Host.key(game, Config.keySelect);
		assertEquals(money - ItemCatalog.price(0), GameSettings.money);
		assertEquals(pieces + 1, RecordLog.count(0));
		// the first key closes the message
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keyRightSoft);
		assertNull(game.optionsMenu);
		assertEquals(3, game.state);
	}

	@Test
	public void aSkillWithoutEnoughMpIsRefused() throws Exception
	{
		GameApp game = monsterBattle();
		// Too little MP for the first skill: the battle stays in phase 3 and no MP is taken.
		GameSettings.mp[0] = 5;
		Host.key(game, -1);
		Host.key(game, Config.keySelect);
		Host.key(game, Config.keySelect);
		assertEquals(3, game.dialogMenu.phase);
		assertEquals(5, GameSettings.mp[0]);
	}

	@Test
	public void fleeingAStoryBattleIsRefused() throws Exception
	{
		GameApp game = storyBattle();
		DialogMenu battle = game.dialogMenu;
		assertTrue(battle.story);
		assertEquals(5, battle.enemyIds[0]);
		// Two steps down to the flee entry; in a story battle the choice is refused, so the phase
		// returns to 1 and no result is set.
		Host.key(game, -2);
		Host.key(game, -2);
		Host.key(game, Config.keySelect);
		assertEquals(1, battle.phase);
		assertEquals(0, battle.result);
		assertNotNull(game.dialogMenu);
	}

	@Test
	public void losingAtStage14GoesOnWithTheStory() throws Exception
	{
		GameApp game = storyBattle();
		for (int i = 0; i < 3; i++)
		{
			// With every member at 1 HP the enemies win, giving result 3.
			GameSettings.hp[i] = 1;
		}
		untilOver(game);
		assertEquals(3, game.dialogMenu.result);
		Host.key(game, Config.keySelect);
		game.keyPressed(Config.keySelect);
		assertNull(game.dialogMenu);
		assertEquals(0, game.state);
		// After the loss the story goes on in state 0, with the leader's HP filled to its maximum.
		assertEquals(GameSettings.maxHp(game.party.members[0]), GameSettings.hp[game.party.members[0]]);
	}
}
