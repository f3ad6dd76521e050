package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class DialogMenu
{
	public Party party;

	public DialogMenu(GameApp game)
	{
		this.game = game;
		this.party = game.party;
	}

	public void setStatTable(int[][] t)
	{
	}

	public void setBattleTexts(String lost, String[] escape, String[] reward, String[] begin, String[] blocked, String[] turn, String[] levelUp, String combo, String[] status)
	{
	}

	public void setSlotOrder(int[] order)
	{
	}

	public GameApp game;

	public void paint(Graphics g)
	{
		game.currentScreen.returnToPoint(game.currentScreen.cursorX, game.currentScreen.cursorY);
	}

	public void keyPressed(int key)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}
}
