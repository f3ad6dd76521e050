package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class Sprite
{
	public int[] reward;
	public boolean collected;
	public int type;

	public Sprite(GameApp game, int kind, int[] reward, int chestId)
	{
		this.reward = reward;
		this.type = chestId;
	}

	public static void resetCollected()
	{
	}

	public void draw(SpriteImage back, SpriteImage front, Graphics g, int x, int y)
	{
	}

	public void draw(Graphics g)
	{
	}

	public void dispose()
	{
	}

	public void close()
	{
	}

	public void onKey(int k)
	{
	}

	public void onTouch(int x, int y)
	{
	}
}
