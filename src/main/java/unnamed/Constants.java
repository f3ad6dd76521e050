package unnamed;

public final class Constants
{
	/** Pixels the cutscene camera moves a frame. */
	public static final int CAMERA_SPEED = 4;

	/** The standing pose of a cutscene actor. */
	public static final int IDLE = 0;
}
