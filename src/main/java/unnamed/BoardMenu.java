package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The board message of state 4 (game.showBoard), drawn over the last map frame: type 4 says
 * the party cannot leave the town yet. Any key or tap goes back to the map.
 */
public final class BoardMenu implements Panel
{
	public int type;

	public GameApp game;

	public BoardMenu(GameApp game, int type, int x, int y)
	{
		this.game = game;
		this.type = type;
	}

	public void paint(Graphics g)
	{
		if (this.type == 4)
			GameApp.drawMessage(g, "现在还不能离开华延镇.");
	}

	public void keyPressed(int key)
	{
		game.returnToMap();
	}

	public void pointerPressed(int x, int y)
	{
		game.returnToMap();
	}
}
