package unnamed;

/**
 * A map's story hooks: runStage sets the stage up when the map loads, endStage checks its
 * triggers every frame.
 */
public abstract class StageHandler
{
	public abstract void runStage();

	public abstract void endStage();
}
