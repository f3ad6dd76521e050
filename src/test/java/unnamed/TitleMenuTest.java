/*
 * Drives the title menu through Host with simulated key and pointer input, then checks its page,
 * selection, sound and volume state; each test calls Host.start() before touching the menu.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TitleMenuTest
{
	@Test
	public void startsOnTheMusicPromptThenTheList() throws Exception
	{
		Host.start();
		MenuScreen menu = (MenuScreen) Host.current();
		assertEquals(0, menu.page);
		// On page 0, select answers the music prompt with yes, which turns sound on and opens the
		// list on page 1.
		menu.keyPressed(Config.keySelect);
		assertTrue(Config.soundOn);
		assertEquals(1, menu.page);
	}

	@Test
	public void musicAnswerIsKeptAndExitBackReturnsToTheList() throws Exception
	{
		Host.start();
		MenuScreen menu = new MainMenuScreen(GameMidlet.instance, true);
		menu.keyPressed(-4);
		menu.keyPressed(Config.keySelect);
		assertFalse(Config.soundOn);
		menu.keyPressed(-1);
		assertEquals(5, menu.selected);
		menu.keyPressed(Config.keySelect);
		assertEquals(5, menu.page);
		menu.keyPressed(-4);
		menu.keyPressed(Config.keySelect);
		assertEquals(1, menu.page);
		assertFalse(menu.closing);
		// settings: the arrow keys and taps change the volume, any other key or a tap on 返回 goes back
		menu.selected = 3;
		menu.keyPressed(Config.keySelect);
		int volume = Audio.volume;
		// Key -3 lowers the volume by 10, and the tap at (400, 100) raises it by the same 10.
		menu.keyPressed(-3);
		assertEquals(volume - 10, Audio.volume);
		menu.pointerPressed(400, 100);
		assertEquals(volume, Audio.volume);
		menu.pointerPressed(Config.rightSoftKey[0] + 10, Config.rightSoftKey[1] + 10);
		assertEquals(1, menu.page);
		// Select opens settings again, and a second select leaves them, so the menu ends back on
		// page 1.
		menu.keyPressed(Config.keySelect);
		menu.keyPressed(Config.keySelect);
		assertEquals(1, menu.page);
	}
}
