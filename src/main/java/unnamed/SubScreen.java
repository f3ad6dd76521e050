package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A cutscene on the map (MapScreen.openSubScreen): its first draw starts the StageScene of the
 * stage (isLoaded raises the stage to the odd chapter), later draws run it. Releasing it ends the
 * scene: the stage goes up once more and GameDataInit.stageScene is cleared.
 */
public final class SubScreen
{
	public MapScreen view;
	public SceneBase scene;
	public boolean sceneReady;
	/** Opened as the map loaded (true) or by a story trigger (false). */
	public boolean atLoad;

	public SubScreen(MapScreen view)
	{
		this.view = view;
	}

	public void start(boolean atLoad)
	{
		this.atLoad = atLoad;
		this.sceneReady = false;
	}

	public void draw(Graphics g)
	{
		if (!this.sceneReady)
		{
			this.view.isLoaded();
			GameDataInit.stageScene.enterStage();
			this.sceneReady = true;
			this.scene = GameDataInit.stageScene;
			return;
		}
		this.scene.tick();
		this.scene.updateStage(g);
		// The epilogue has led back to the title: the scene is over.
		if (this.view.game.sceneFinished)
		{
			this.view.releaseSubScreen();
		}
	}

	public void release()
	{
		if (this.scene != null)
		{
			this.scene.release();
			this.scene = null;
			this.sceneReady = false;
			Flags.stage++;
			GameDataInit.stageScene = null;
		}
	}
}
