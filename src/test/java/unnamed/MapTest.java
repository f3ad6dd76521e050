package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapTest
{
	/** Loads map point (x, y) at story stage s. */
	private static void load(GameApp game, int s, int x, int y)
	{
		Flags.stage = s;
		game.currentScreen.returnToPoint(x, y);
		Host.frames(game, 2);
	}

	@Test
	public void newGameStartsInTheTown() throws Exception
	{
		GameApp game = Host.newGame();
		assertEquals(1, game.chapterScene.cursorX);
		assertEquals(1, game.chapterScene.cursorY);
		assertEquals(736, game.currentScreen.map.height);
		assertEquals(2, game.party.memberCount);
		assertEquals(5000, GameSettings.money);
		assertEquals(10, GameSettings.level[1]);
	}

	@Test
	public void walkingDownScrollsAndStopsAtTheSolidEdge() throws Exception
	{
		GameApp game = Host.newGame();
		load(game, 4, 1, 1);
		assertEquals(336, game.party.mainSprite.x);
		assertEquals(112, game.party.mainSprite.y);
		game.keyPressed(-2);
		Host.frames(game, 200);
		TileMap map = game.currentScreen.map;
		assertEquals(360 - 736, map.y);
		// the bottom row of cells (y 720) is solid: the feet stop on the last free step
		assertEquals(716, game.party.mainSprite.y - map.y);
		assertFalse(game.party.moving);
		assertTrue(game.party.secondSprite.y < game.party.mainSprite.y);
		game.keyReleased(-2);
	}

	@Test
	public void everyExitLeadsToItsPoint() throws Exception
	{
		GameApp game = Host.newGame();
		// map, entry, the exit arrows (ChapterScene addExits, in case order) and where each leads
		int[][] exits = { { 1, 1, 327, 45, 2, 1, 609, 331, 3, 2 }, { 2, 1, 311, 307, 1, 1 },
				{ 3, 1, 259, 1, 4, 2, 16, 333, 1, 2, 609, 101, 7, 1, 210, 682, 6, 1 }, { 4, 1, 95, 0, 5, 1, 512, 683, 3, 1 },
				{ 5, 1, 184, 314, 4, 1 }, { 6, 1, 567, 0, 3, 4 }, { 7, 1, 16, 135, 3, 3, 609, 101, 8, 1 }, { 8, 1, 18, 653, 7, 2 } };
		for (int i = 0; i < exits.length; i++)
			for (int k = 2; k < exits[i].length; k += 4)
			{
				load(game, 30, exits[i][0], exits[i][1]);
				TileMap map = game.currentScreen.map;
				game.party.mainSprite.setPosition(exits[i][k] + 16 + map.x, exits[i][k + 1] + 24 + map.y);
				Host.frames(game, 1);
				assertEquals(0, game.state);
				assertEquals(exits[i][k + 2], game.currentScreen.cursorX);
				assertEquals(exits[i][k + 3], game.currentScreen.cursorY);
			}
		// before the story leaves the town its east exit shows the board and pushes the party back
		load(game, 4, 1, 1);
		TileMap map = game.currentScreen.map;
		// the feet box (x - 8 to x + 8) has just crossed the rect's left edge, 608
		game.party.mainSprite.setPosition(604 + map.x, 355 + map.y);
		Host.frames(game, 2);
		assertEquals(4, game.state);
		assertEquals(588, game.party.mainSprite.x - map.x);
		Host.key(game, Config.keySelect);
		assertEquals(1, game.state);
		assertEquals(1, game.currentScreen.cursorX);
	}

	@Test
	public void areaMapMarksTheCurrentPlaceAndTheDestination() throws Exception
	{
		GameApp game = Host.newGame();
		// the forest (仙魂林, place 2 of its layout) while the objective is 10 (碎尸窟, place 4)
		load(game, 9, 3, 1);
		Host.key(game, Config.keyAreaMap);
		assertEquals(21, game.state);
		assertEquals(16711680, game.mapSelect.colorOf(2));
		assertEquals(16776960, game.mapSelect.colorOf(4));
		assertEquals(16777215, game.mapSelect.colorOf(0));
		Host.key(game, Config.keySelect);
		assertEquals(1, game.state);
	}
}
