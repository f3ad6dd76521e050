/*
 * Plays one MIDI resource at a time through a single Player: play always closes the previous
 * player first, so a new track replaces the old one, and stop releases it.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Map music and sounds: /sound/NAME.mid while music is on; a missing file plays nothing.
 */
public final class Audio
{
	public static int volume = 60;

	private Player player;

	public final void play(String name, boolean loop)
	{
		stop();
		if (!Config.soundOn || name == null)
		{
			return;
		}
		try
		{
			// The name becomes the resource path; a missing resource gives a null stream,
			// createPlayer then throws, and the catch leaves no player, so nothing plays.
			this.player = Manager.createPlayer(getClass().getResourceAsStream(new StringBuffer("/sound/").append(name).append(".mid").toString()), "audio/midi");
			this.player.realize();
			if (loop)
			{
				this.player.setLoopCount(-1);
			}
			VolumeControl control = (VolumeControl) this.player.getControl("VolumeControl");
			if (control != null)
			{
				control.setLevel(volume);
			}
			this.player.start();
		}
		catch (Exception e)
		{
			this.player = null;
		}
	}

	public final void stop()
	{
		if (this.player != null)
		{
			this.player.close();
			this.player = null;
		}
	}
}
