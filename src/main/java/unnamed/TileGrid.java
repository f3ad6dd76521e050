/*
 * Keeps a grid of byte cells in a component. It draws each positive cell as a black rectangle and
 * reports whether a pixel box touches any cell holding 1. setCell fills the grid, while draw and
 * overlapsArea read it using cellWidth and cellHeight.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TileGrid extends Component {

    /**
     * Indexed [column][row].
     */
    private byte[][] cells;
    public int cellWidth;
    public int cellHeight;

    public TileGrid(int cols, int rows, int cellWidth, int cellHeight) {
        super(3);
        // 数组按 [列][行] 索引
        this.width = cols;
        this.height = rows;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cells = new byte[width][height];
    }

    private int cellAt(int col, int row) {
        // Out-of-range coordinates read as 0, so cells past the edge never count as filled.
        return col >= 0 && col < cells.length && row >= 0 && row < cells[0].length ? cells[col][row] : 0;
    }

    // 只绘制屏幕可见范围内的非空格子
    @Override
    public final void draw(Graphics g, int x, int y) {
        int startX = x + this.x;
        int startY = this.y + y;
        // 左边是负值：左边完全被隐藏的格数
        int firstCol;
        if (startX < 0) {
            // For example, startX -25 with 10-pixel cells skips 2 whole columns and starts drawing
            // at -5, so the partly visible column is still drawn.
            firstCol = -startX / this.cellWidth;
            // 实际绘制的x轴
            startX = startX + this.cellWidth * firstCol;
        } else {
            firstCol = 0;
        }
        // 上边是负值：上边完全被隐藏的格数
        int firstRow;
        if (startY < 0) {
            firstRow = -startY / this.cellHeight;
            startY = startY + this.cellHeight * firstRow;
        } else {
            firstRow = 0;
        }

        // (Config.screenWidth - startX) / cellWidth + 1 在屏幕中显示 有效格子 的 个数
        int lastCol = (Config.screenWidth - startX) / this.cellWidth + 1 + firstCol;
        int lastRow = (Config.screenHeight - startY) / this.cellHeight + 1 + firstRow;

        // 对右边和下边超出地图的格子不绘制
        if (lastCol > this.width) {
            lastCol = this.width;
        }

        if (lastRow > this.height) {
            lastRow = this.height;
        }
        g.setColor(0);

        for (int row = firstRow; row < lastRow; row++) {
            int cellX = startX;
            for (int col = firstCol; col < lastCol; col++) {
                if (this.cells[col][row] > 0) {
                    g.fillRect(cellX, startY, this.cellWidth, this.cellHeight);
                }
                cellX += this.cellWidth;
            }
            startY = this.cellHeight + startY;
        }
    }

    public final boolean overlapsArea(int x, int y, int w, int h) {
        // Takes pixels relative to the grid's own origin and does not add this.x or this.y. The
        // end cell comes from x + w, so a box at x 0 with w 10 and 10-pixel cells also checks
        // column 1.
        int firstCol = x / this.cellWidth;
        int firstRow = y / this.cellHeight;
        int lastCol = (x + w) / this.cellWidth;
        int lastRow = (y + h) / this.cellHeight;
        if (firstCol < 0) {
            firstCol = 0;
        }

        if (firstRow < 0) {
            firstRow = 0;
        }

        if (lastCol >= this.width) {
            lastCol = this.width - 1;
        }

        if (lastRow >= this.height) {
            lastRow = this.height - 1;
        }

        boolean overlaps = false;
        for (y = firstRow; y <= lastRow; y++) {
            for (x = firstCol; x <= lastCol; x++) {
                // Only a value of exactly 1 counts, so a cell holding 2 is drawn but does not
                // overlap.
                if (this.cellAt(x, y) == 1) {
                    overlaps = true;
                }
            }

        }
        return overlaps;
    }

    public final void setCell(int col, int row, int value) {
        if (col >= 0 && col < this.cells.length && row >= 0 && row < this.cells[0].length) {
            // Out-of-range coordinates are ignored, and value is narrowed to a byte.
            this.cells[col][row] = (byte) value;
        }
    }
}
