package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The merchants' panel: a row of labels (购买 / 出售 / 返回) with one selected. The arrow keys move
 * the selection, a tap on a label selects it; MapScreen acts on the selection.
 */
public final class ChoicePanel
{
	private int selection;
	private int count = 3;
	private static final int WIDTH = 90;
	private static final int HEIGHT = 36;
	private static final int TOP = 150;

	private int left(int i)
	{
		return (Config.screenWidth - this.count * WIDTH) / 2 + i * WIDTH;
	}

	public void draw(Graphics g, String[] labels)
	{
		this.count = labels.length;
		Draw.drawPanel(g, left(0) - 10, TOP - 10, this.count * WIDTH + 20, HEIGHT + 20);
		for (int i = 0; i < this.count; i++)
		{
			if (i == this.selection)
			{
				g.setColor(5120035);
				g.fillRect(left(i) + 4, TOP, WIDTH - 8, HEIGHT);
			}
			g.setColor(i == this.selection ? 16776960 : 16777215);
			g.drawString(labels[i], left(i) + WIDTH / 2, TOP + (HEIGHT - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public int getSelection()
	{
		return this.selection;
	}

	public void onKey(int k)
	{
		if (k == -1 || k == -3)
		{
			this.selection = (this.selection + this.count - 1) % this.count;
		}
		else if (k == -2 || k == -4)
		{
			this.selection = (this.selection + 1) % this.count;
		}
	}

	public void onTouch(int x, int y)
	{
		for (int i = 0; i < this.count; i++)
		{
			if (Draw.inRect(x, y, new int[] { left(i), TOP, WIDTH, HEIGHT }, true))
			{
				this.selection = i;
			}
		}
	}
}
