package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The story cast StageScript places on a map (loadTraps): one SceneActor per row, in row order
 * (the cutscenes and setTrapEnabled name them by row). People are drawn in y order with the other
 * layers; props (negative figures) over them in draw. A disabled row is hidden.
 */
public final class TrapLayer
{
	public MapScreen owner;
	public SceneActor[] rows;

	public TrapLayer(MapScreen owner)
	{
		this.owner = owner;
	}

	public void load(int[][] data)
	{
		this.rows = new SceneActor[data.length];
		for (int i = 0; i < data.length; i++)
		{
			this.rows[i] = new SceneActor(data[i]);
		}
	}

	public void setTrapEnabled(int i, boolean on)
	{
		if (on)
		{
			onNotifyAlt(i);
		}
		else
		{
			onNotify(i);
		}
	}

	/** The props, unsorted. */
	public void draw(Graphics g)
	{
		for (int i = 0; i < this.rows.length; i++)
		{
			if (!this.rows[i].removed && this.rows[i].figure < 0)
			{
				this.rows[i].draw(g, this.owner.map);
			}
		}
	}

	/** Hides row i. */
	public void onNotify(int i)
	{
		if (i >= 0 && i < this.rows.length)
		{
			this.rows[i].removed = true;
		}
	}

	/** Shows row i again. */
	public void onNotifyAlt(int i)
	{
		if (i >= 0 && i < this.rows.length)
		{
			this.rows[i].removed = false;
		}
	}

	public void drawAt(Graphics g, int[] ids, int k)
	{
		for (int i = 0; i < this.rows.length; i++)
		{
			SceneActor a = this.rows[i];
			if (!a.removed && a.figure > 0 && a.screenY(this.owner.map) == ids[k])
			{
				a.draw(g, this.owner.map);
			}
		}
	}

	public void collectStates(Vector v)
	{
		for (int i = 0; i < this.rows.length; i++)
		{
			if (!this.rows[i].removed && this.rows[i].figure > 0)
			{
				v.addElement(String.valueOf(this.rows[i].screenY(this.owner.map)));
			}
		}
	}

	public void release()
	{
		this.rows = null;
		this.owner = null;
	}
}
