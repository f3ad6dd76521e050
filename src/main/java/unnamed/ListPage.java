package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public abstract class ListPage
{
	public GameApp game;
	public String[] legend = new String[2];
	public int up = 1;
	public int down = 2;
	public int left = 3;
	public int right = 4;

	public ListPage(GameApp game, int type)
	{
		this.game = game;
	}

	public void setupMap(String[] names, int[][] cells, int[] kinds, int[][] destinations, int[][] links, int w, int h)
	{
	}

	public void paint(Graphics g)
	{
		game.returnToMap();
	}

	public void keyPressed(int key)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}
}
