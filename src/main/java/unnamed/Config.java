/*
 * Holds the game's settings as static fields that other classes read directly. The setters store
 * the arrays they are given without copying, so later changes to those arrays show through here.
 * Fields without an initializer stay zero, false or null until something assigns them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * The game's static settings, filled by GameDataInit before the title screen opens.
 */
public final class Config
{
	public static int screenWidth;
	public static int screenHeight;
	public static int keySelect;
	public static int keyConfirm;
	public static int keyLeftSoft;
	public static int keyRightSoft;
	public static int keyObjective;
	public static int keyAreaMap;

	public static boolean flagB;
	public static boolean flagC;
	public static boolean billingEnabled;
	public static boolean sceneActive;
	public static boolean debug;
	public static boolean showIds;

	public static int tileSize = 16;
	public static int defaultTileSet;
	public static int scrollStep = 4;
	public static int[] frameSize = { 24, 48 };
	public static int[][] heroBounds = { { -8, -6, 16, 6 }, { -8, -6, 16, 6 } };
	public static Image frameImage;
	public static String itemSound = "item";

	public static int barX, barY, barW, barH, barIcon, barIcon2, barIcon3;
	public static String saveKey;
	public static String saveKeyAlt;
	public static int bagSlots, bagX, bagY;
	public static int shopSlots, shopCols, shopRows, shopOffset, shopMode;
	public static String touchHint;
	public static boolean soundOn;
	public static boolean vibrate;
	public static int maxGold;
	public static boolean fullscreen;
	public static int fontSize;
	public static int angle;
	public static int margin;
	public static boolean enabled;
	public static int alpha1, alpha2, alpha3, alpha4, alpha5;
	public static int[] colors1;
	public static int[] colors2;

	public static String[] pauseTexts;
	public static int[][] positions;

	// touch rects {x, y, w, h}
	public static int[][] touchPanel;
	public static int[] leftSoftKey;
	public static int[] rightSoftKey;
	public static int[] menuButton;
	public static int[] helpButton;
	public static int[] objectiveButton;
	public static int[] areaMapButton;
	public static int[][] battleButtons;

	// chests
	public static int[] singleLayout;
	public static int[] singleMenuOffset;
	public static int[] groupLayout;
	public static int[] groupMenuOffset;
	public static String[] hints;
	public static int[] menuParams = { 24, 24, 2 };
	// the treasure chests (by chest id) that open in the trial
	public static int trialNpcTypeA = 2;
	public static int trialNpcTypeB = 3;
	public static int trialNpcTypeC = 4;
	public static int trialNpcTypeD = 6;
	public static String lockedMessage = "此功能需要购买正式版后开启.";

	// shops and save points
	public static String[] choiceLabels;
	public static String[] systemTexts;
	public static String[] buyTexts;
	public static String[] sellTexts;
	public static String totalLabel;

	// party sprites
	public static int[][][] npcBounds;
	public static String[][] npcSpriteFiles;
	public static String[] memberNames;
	public static int npcSpeed;
	public static int[][] npcRows;
	public static int[] npcStats;
	public static int[][] hudSprites;
	public static int[][] skillSprites;
	public static int[] skillValues;

	/**
	 * Ignores its argument and always sets the same 640x360 screen and key codes. DialogMenu draws
	 * its battle with fixed coordinates that assume this size. Its keyPressed treats keySelect,
	 * keyConfirm and keyLeftSoft alike as confirmation.
	 */
	public static void setModel(String model)
	{
		// N97: a 640x360 landscape touch screen with the usual MIDP key codes.
		screenWidth = 640;
		screenHeight = 360;
		keySelect = -5;
		keyConfirm = Canvas.KEY_NUM5;
		keyLeftSoft = -6;
		keyRightSoft = -7;
		keyObjective = Canvas.KEY_NUM1;
		keyAreaMap = Canvas.KEY_NUM3;
	}

	/**
	 * Needs at least 17 rows, each a touch rect. Rows 0-3 become the touch panel, 4-8 and 10 the
	 * single buttons, and 12-16 the battle buttons. Rows 9 and 11 are not read.
	 */
	public static void setGameLayout(int[][] layout)
	{
		touchPanel = new int[][] { layout[0], layout[1], layout[2], layout[3] };
		leftSoftKey = layout[4];
		rightSoftKey = layout[5];
		menuButton = layout[6];
		helpButton = layout[7];
		objectiveButton = layout[8];
		areaMapButton = layout[10];
		// DialogMenu draws and hit-tests these five rects in the order of its action menu, so
		// their order decides which rect starts which action (0 shop, 1 skills, 2 attack, 3 items,
		// 4 flee).
		battleButtons = new int[][] { layout[12], layout[13], layout[14], layout[15], layout[16] };
	}

	public static void setPositions(int[][] rows)
	{
		positions = rows;
	}

	public static void setColors1(int[] colors)
	{
		colors1 = colors;
	}

	public static void setColors2(int[] colors)
	{
		colors2 = colors;
	}

	public static void setMessages(String[] texts)
	{
		pauseTexts = texts;
	}

	public static void setNpcSprites(int[][] down, int[][] up, int[][] left, int[][] right, int[][] box, String[][] files,
			String[] names, int speed, int[][] rows, int[] stats)
	{
		// The five bounds tables are kept as one array indexed down, up, left, right, then box.
		npcBounds = new int[][][] { down, up, left, right, box };
		npcSpriteFiles = files;
		// DialogMenu looks names up by member id (party.members[slot]), not by party slot.
		memberNames = names;
		npcSpeed = speed;
		npcRows = rows;
		npcStats = stats;
	}

	public static void setHudSprites(int[] a, int[] b, int[] c, int[] d, int[] e, int[] f)
	{
		hudSprites = new int[][] { a, b, c, d, e, f };
	}

	public static void setSkillSprites(int[] a, int[] b, int[] c, int[] d, int[] e, int v1, int v2, int v3)
	{
		skillSprites = new int[][] { a, b, c, d, e };
		// The three loose values are packed in argument order, so skillValues[0] is v1.
		skillValues = new int[] { v1, v2, v3 };
	}

	public static void setChestMessages(int[] single, int[] singleOffset, int[] group, int[] groupOffset, String[] texts)
	{
		singleLayout = single;
		singleMenuOffset = singleOffset;
		groupLayout = group;
		groupMenuOffset = groupOffset;
		hints = texts;
	}

	public static void setShopMessages(String[] tabs, String[] system, String[] buy, String[] sell, String total)
	{
		choiceLabels = tabs;
		systemTexts = system;
		buyTexts = buy;
		sellTexts = sell;
		totalLabel = total;
	}
}
