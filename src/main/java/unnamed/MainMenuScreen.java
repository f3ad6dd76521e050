/*
 * Sets up the main menu: six labelled entries bound to six actions, music and exit prompts, dialog
 * texts and zero offsets. paintIcons draws two clipped parts of the frame image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends MenuScreen
{
	public MainMenuScreen(GameMidlet game, boolean showFullScreen)
	{
		super(game, showFullScreen);
	}

	@Override
	public final void initScreen()
	{
		this.resources = new Resources();
	}

	@Override
	public final void resetScreen()
	{
		this.enabled = true;
		this.closing = false;

		// Labels and actions are paired by index, so both arrays must keep the same length and
		// order.
		String[] menuLabels = new String[]
		{ "新游戏", "读取进度", "游戏帮助", "游戏设置", "游戏关于", "退出游戏" };

		setActions(new int[]
		{ this.newGameAction, this.loadAction, this.helpAction, this.settingsAction, this.aboutAction, this.exitAction });

		String[] musicPrompt = new String[]
		{ "是否开启游戏音乐？", "是", "否" };

		String[] exitPrompt = new String[]
		{ "确认退出游戏吗？", "确认", "返回" };

		setupMenu(0, new int[]
		{ 50, 50 }, new int[]
		{ 16748800, 0 }, menuLabels,
				310, 0, 16777215, 0,
				this.itemSpacing, musicPrompt, exitPrompt);

		setDialogTexts(new String[]
		{ "音乐", "<按方向键调节>", "详细" }, new String[]
		{ "<提示>", "已有存档将被覆盖", "是否确认?" });

		// These are two zero offset pairs, since a new int[2] starts as 0, 0.
		setOffsets(new int[][]
		{ new int[2], new int[2] });
	}

	@Override
	public final void paintIcons(Graphics g)
	{
		// This needs Config.frameImage to be loaded; the clip is reset to the full screen at the
		// end.
		g.setClip(30, 192, 138, 138);
		g.drawImage(Config.frameImage, 22, 134, Graphics.TOP | Graphics.LEFT);
		g.setClip(512, 231, 98, 99);
		g.drawImage(Config.frameImage, 345, 148, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
	}
}
