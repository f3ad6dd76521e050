package unnamed;

/**
 * The party on the map (game.party): the leader walks with the held direction (keys or the touch
 * pad), stopped by the map's solid cells and by the layers' blocks; the other members trail the
 * leader. Positions are screen coordinates (see Actor); walking past the middle of the screen
 * scrolls the map instead while it can.
 */
public final class Party
{
	/** npcBounds row of the box in front of the leader, by direction 4 down, 5 up, 6 left, 7 right. */
	private static final int[] PROBES = { 1, 0, 2, 3 };
	private static final int GAP = 24;
	private static final int DELAY = 6;

	public GameApp game;
	public Actor mainSprite;
	public Actor secondSprite;
	public Actor thirdSprite;
	public Actor followerSprite;
	public boolean hasFollower;
	public int direction = 4;
	public int activeHero;
	public boolean moving;
	public boolean inputLocked;
	public boolean busy;
	public boolean triggered;
	public boolean blocked;
	public int memberCount;
	public int[] members = new int[3];
	public boolean menuOpen;
	/** The direction held down (0 none), and one pressed since the last frame. */
	private int held;
	private int pressed;
	/** The leader's last map positions, newest last: the members behind walk its path DELAY steps apart. */
	private int[] pathX = new int[3 * DELAY + 1];
	private int[] pathY = new int[3 * DELAY + 1];
	private int pathLength;

	public Party(GameApp game)
	{
		this.game = game;
		// The third place stays empty (drawn as nothing) until the third member joins.
		this.thirdSprite = new Actor();
	}

	/** Member (0-2) takes place slot (1-3), next to the leader. */
	public void setMember(int slot, int member)
	{
		members[slot - 1] = member;
		if (slot > memberCount)
			memberCount = slot;
		Actor actor = new Actor(Config.npcSpriteFiles[member][0], Config.npcSpriteFiles[member][1]);
		if (mainSprite != null)
		{
			actor.setPosition(mainSprite.x, mainSprite.y);
			actor.setDirection(mainSprite.direction);
		}
		if (slot == 1)
			mainSprite = actor;
		else if (slot == 2)
			secondSprite = actor;
		else
			thirdSprite = actor;
	}

	public void setMenuOpen(boolean open)
	{
		menuOpen = open;
		if (open)
			stop();
	}

	/** A direction key or pad pressed: the leader walks that way while it is held. */
	public void press(int dir)
	{
		held = dir;
		pressed = dir;
	}

	public void release(int dir)
	{
		if (held == dir)
			held = 0;
	}

	public void stop()
	{
		moving = false;
		held = 0;
		pressed = 0;
		walk(false);
	}

	private void walk(boolean on)
	{
		Actor[] all = { mainSprite, secondSprite, thirdSprite, followerSprite };
		for (int i = 0; i < all.length; i++)
			if (all[i] != null)
				all[i].walking = on;
	}

	/** One frame: select what lies in front of the leader, walk a step, scroll, trail. */
	public void update()
	{
		MapScreen screen = game.currentScreen;
		if (mainSprite == null || screen == null || screen.map == null)
			return;
		if (screen.enemyList != null)
			screen.enemyList.unselectAll();
		if (screen.npcList != null)
			screen.npcList.unselectAll();
		int dir = held != 0 ? held : pressed;
		pressed = 0;
		boolean walking = dir != 0 && !inputLocked && !Config.sceneActive;
		if (walking)
		{
			direction = dir;
			mainSprite.direction = dir;
		}
		busy = inputLocked;
		triggered = false;
		blocked = false;
		if (Config.sceneActive)
		{
			// the scene moves the figures itself
			moving = false;
			held = 0;
			return;
		}
		int[] probe = Config.npcBounds[PROBES[direction - 4]][0];
		boolean stopped = screen.isBlocked(probe) || blocked;
		int step = Config.scrollStep;
		int dx = direction == 6 ? -step : (direction == 7 ? step : 0);
		int dy = direction == 5 ? -step : (direction == 4 ? step : 0);
		// A leader left on solid ground (a scene may place it anywhere) can still walk off it.
		int mx = mainSprite.x - screen.map.x;
		int my = mainSprite.y - screen.map.y;
		if (walking && !stopped && !screen.map.isFree(mx + dx, my + dy) && screen.map.isFree(mx, my))
			stopped = true;
		moving = walking && !stopped;
		// a leader put elsewhere (a load, a scene, a push back) starts a new path
		if (pathLength > 0 && (pathX[pathLength - 1] != mx || pathY[pathLength - 1] != my))
			pathLength = 0;
		if (moving)
		{
			step(screen.map, dx, dy);
			if (pathLength == pathX.length)
			{
				System.arraycopy(pathX, 1, pathX, 0, pathLength - 1);
				System.arraycopy(pathY, 1, pathY, 0, pathLength - 1);
				pathLength--;
			}
			pathX[pathLength] = mainSprite.x - screen.map.x;
			pathY[pathLength] = mainSprite.y - screen.map.y;
			pathLength++;
		}
		mainSprite.walking = moving;
		trail(screen.map, secondSprite, mainSprite, 1);
		if (memberCount > 2)
			trail(screen.map, thirdSprite, secondSprite, 2);
		if (hasFollower)
			trail(screen.map, followerSprite, memberCount > 2 ? thirdSprite : secondSprite, memberCount);
	}

	/** The leader moves by dx, dy; past the middle of the screen the map scrolls instead. */
	private void step(TileMap map, int dx, int dy)
	{
		int sx = 0;
		int sy = 0;
		if (dx > 0 && mainSprite.x >= Config.screenWidth / 2)
			sx = Math.max(-dx, Config.screenWidth - map.width - map.x);
		else if (dx < 0 && mainSprite.x <= Config.screenWidth / 2)
			sx = Math.min(-dx, -map.x);
		if (dy > 0 && mainSprite.y >= Config.screenHeight / 2)
			sy = Math.max(-dy, Config.screenHeight - map.height - map.y);
		else if (dy < 0 && mainSprite.y <= Config.screenHeight / 2)
			sy = Math.min(-dy, -map.y);
		mainSprite.shift(dx, dy);
		if (sx != 0 || sy != 0)
		{
			map.setPosition(map.x + sx, map.y + sy);
			map.scrollDir = sx < 0 ? 1 : (sx > 0 ? 2 : (sy < 0 ? 3 : 4));
			Actor[] all = { mainSprite, secondSprite, thirdSprite, followerSprite };
			for (int i = 0; i < all.length; i++)
				if (all[i] != null)
					all[i].shift(sx, sy);
		}
	}

	/**
	 * The k-th actor behind walks to the leader's position k * DELAY steps back on its path, or,
	 * while the path is shorter, toward the one ahead until within GAP; far behind it walks faster.
	 */
	private void trail(TileMap map, Actor actor, Actor ahead, int k)
	{
		if (actor == null || ahead == null)
			return;
		int dx;
		int dy;
		if (pathLength > k * DELAY)
		{
			dx = pathX[pathLength - 1 - k * DELAY] + map.x - actor.x;
			dy = pathY[pathLength - 1 - k * DELAY] + map.y - actor.y;
		}
		else
		{
			dx = ahead.x - actor.x;
			dy = ahead.y - actor.y;
			if (Math.abs(dx) + Math.abs(dy) <= GAP)
				dx = dy = 0;
		}
		actor.walking = dx != 0 || dy != 0;
		if (!actor.walking)
			return;
		int step = Math.abs(dx) + Math.abs(dy) > 2 * GAP ? 2 * Config.scrollStep : Config.scrollStep;
		if (Math.abs(dx) >= Math.abs(dy))
		{
			actor.shift(Math.max(-step, Math.min(step, dx)), 0);
			actor.direction = dx < 0 ? 6 : 7;
		}
		else
		{
			actor.shift(0, Math.max(-step, Math.min(step, dy)));
			actor.direction = dy < 0 ? 5 : 4;
		}
	}
}
