/*
 * Draws numbered rectangular slots laid out on a grid and finds which slot a box overlaps. Slots
 * are given in grid cells, stored in pixels, and numbered in the order they are added.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class SlotPanel extends Component
{
	private Vector rects;

	private int color;

	private int cellWidth;

	private int cellHeight;

	public SlotPanel(int red, int green, int blue, int cellWidth, int cellHeight)
	{
		super(2);
		this.rects = new Vector();
		// Packs the channels as 0xRRGGBB; for example, 255, 128 and 0 give 16744448, and a value
		// above 255 spills into the next channel's bits.
		this.color = red << 16;
		this.color |= green << 8;
		this.color |= blue;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	@Override
	public final void draw(Graphics g, int offsetX, int offsetY)
	{
		g.setColor(this.color);
		// outline of each slot, labelled with its index
		for (int i = 0; i < this.rects.size(); i++)
		{
			Rect rect = (Rect) this.rects.elementAt(i);
			g.drawRect(rect.x + offsetX + this.x, rect.y + offsetY + this.y, rect.width, rect.height);
			g.drawString(new StringBuffer("(").append(i).append(")").toString(),
					rect.x + offsetX + this.x, rect.y + offsetY + this.y, 0);
		}
	}

	public final void addRect(int col, int row, int colSpan, int rowSpan)
	{
		// Converts grid cells to pixels: with 16 by 20 cells, col 2, row 1 and spans of 3 by 1
		// give a rect at 32, 20 sized 48 by 20.
		this.rects.addElement(new Rect(cellWidth * col, cellHeight * row, cellWidth * colSpan, cellHeight * rowSpan));
	}

	public final int indexAt(int x, int y, int width, int height)
	{
		// Returns the first overlapping slot in insertion order, or -1. Rects are tested as
		// stored, without the panel's x and y or any draw offset, so the box must be in panel
		// coordinates.
		for (int i = 0; i < this.rects.size(); i++)
		{
			Rect rect = (Rect) this.rects.elementAt(i);
			if (Component.intersects(x, y, width, height, rect.x, rect.y, rect.width, rect.height))
			{
				return i;
			}
		}
		return -1;
	}
}
