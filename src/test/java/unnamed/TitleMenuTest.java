package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TitleMenuTest
{
	@Test
	public void startsOnTheMusicPromptThenTheSixEntries() throws Exception
	{
		Host.start();
		MenuScreen menu = (MenuScreen) Host.current();
		assertEquals(0, menu.page);
		menu.keyPressed(Config.keySelect);
		assertTrue(Config.soundOn);
		assertEquals(1, menu.page);
		java.lang.reflect.Field f = MenuScreen.class.getDeclaredField("labels");
		f.setAccessible(true);
		assertArrayEquals(new String[] { "新游戏", "读取进度", "游戏帮助", "游戏设置", "游戏关于", "退出游戏" }, (String[]) f.get(menu));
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
		// settings: the arrow keys change the volume, any other key goes back
		menu.selected = 3;
		menu.keyPressed(Config.keySelect);
		int volume = Audio.volume;
		menu.keyPressed(-3);
		assertEquals(volume - 10, Audio.volume);
		menu.keyPressed(Config.keySelect);
		assertEquals(1, menu.page);
	}
}
