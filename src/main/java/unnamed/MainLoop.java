package unnamed;

/**
 * The thread that runs the game a frame at a time while its canvas shows.
 */
public final class MainLoop implements Runnable
{
	public GameApp game;
	public boolean running = true;

	public MainLoop(GameApp game)
	{
		this.game = game;
		new Thread(this).start();
	}

	public void run()
	{
		while (this.running)
		{
			long start = System.currentTimeMillis();
			if (this.game.isShown())
			{
				this.game.runFrame();
			}
			long rest = GameSettings.frameRate - (System.currentTimeMillis() - start);
			try
			{
				Thread.sleep(rest > 5 ? rest : 5);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
