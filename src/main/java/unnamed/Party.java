package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public final class Party
{
	public GameApp game;
	public Actor mainSprite;
	public Actor secondSprite;
	public Actor thirdSprite;
	public Actor followerSprite;
	public boolean hasFollower;
	public int direction;
	public int activeHero;
	public boolean moving;
	public boolean inputLocked;
	public boolean busy;
	public boolean triggered;
	public boolean blocked;
	public int memberCount;
	public int[] members = new int[3];
	public boolean menuOpen;

	public Party(GameApp game)
	{
		this.game = game;
	}

	public void setMember(int slot, int member)
	{
		members[slot - 1] = member;
		if (slot > memberCount)
			memberCount = slot;
	}

	public void setMenuOpen(boolean open)
	{
		menuOpen = open;
	}

	public void stop()
	{
		moving = false;
	}

	public void update()
	{
	}
}
