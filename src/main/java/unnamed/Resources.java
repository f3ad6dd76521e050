package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Loads the shared frame image: the touch keypad drawn over the screens; and reads the game's
 * own text files (maps, sprites).
 */
public final class Resources
{
	public Resources()
	{
		if (Config.frameImage == null)
		{
			Config.frameImage = Draw.loadImage("/other/frame");
		}
	}

	/**
	 * The lines of a UTF-8 text resource, trimmed, without empty lines and lines starting with
	 * '#'; null when the resource is missing.
	 */
	public static String[] readLines(String path)
	{
		try
		{
			InputStream in = Resources.class.getResourceAsStream(path);
			if (in == null)
			{
				return null;
			}
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int n;
			while ((n = in.read(buffer)) > 0)
			{
				bytes.write(buffer, 0, n);
			}
			in.close();
			String text = new String(bytes.toByteArray(), "UTF-8");
			Vector lines = new Vector();
			int start = 0;
			for (int i = 0; i <= text.length(); i++)
			{
				if (i == text.length() || text.charAt(i) == '\n')
				{
					String line = text.substring(start, i).trim();
					if (line.length() > 0 && line.charAt(0) != '#')
					{
						lines.addElement(line);
					}
					start = i + 1;
				}
			}
			String[] result = new String[lines.size()];
			lines.copyInto(result);
			return result;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** The whole numbers of a line separated by spaces; other words are skipped. */
	public static int[] parseInts(String line)
	{
		Vector words = new Vector();
		int start = -1;
		for (int i = 0; i <= line.length(); i++)
		{
			boolean space = i == line.length() || line.charAt(i) == ' ' || line.charAt(i) == '\t';
			if (space && start >= 0)
			{
				words.addElement(line.substring(start, i));
				start = -1;
			}
			else if (!space && start < 0)
			{
				start = i;
			}
		}
		int[] values = new int[words.size()];
		int count = 0;
		for (int i = 0; i < words.size(); i++)
		{
			try
			{
				values[count] = Integer.parseInt((String) words.elementAt(i));
				count++;
			}
			catch (NumberFormatException e)
			{
			}
		}
		int[] result = new int[count];
		System.arraycopy(values, 0, result, 0, count);
		return result;
	}
}
