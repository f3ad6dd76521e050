package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** PROVISIONAL skeleton: filled by its issue. */
public abstract class SceneBase
{
	public MapScreen game;
	public int step;
	public int waitTime;
	public int moveTime;
	public int holdTime;
	public boolean foreground;
	public SceneActor actor;
	public SceneActor[] actors;

	public SceneBase(MapScreen game)
	{
		this.game = game;
	}

	public abstract void enterStage();

	public abstract void updateStage(Graphics g);

	public static void loadActor(int n)
	{
	}

	public boolean moveUp(int a, int t)
	{
		return true;
	}

	public boolean moveDown(int a, int t)
	{
		return true;
	}

	public boolean moveLeft(int a, int t)
	{
		return true;
	}

	public boolean moveRight(int a, int t)
	{
		return true;
	}

	public void setCamera(int x, int y)
	{
	}

	public String[][] loadScript(int n, int k)
	{
		return null;
	}

	public void setScript(String[][] s)
	{
	}

	public void setActors(int[] a)
	{
	}

	public void placeActor(int a, int x, int y, int d)
	{
	}

	public void playAnimation(int a, int p)
	{
	}

	public void setAction(int a, int p)
	{
	}

	public boolean showDialog(Graphics g, int n)
	{
		return true;
	}

	public boolean isScriptDone(Graphics g)
	{
		return true;
	}

	public boolean playActions(Graphics g, int[] a)
	{
		return true;
	}

	public void setPropFrame(int p, int f)
	{
	}

	public void setPropVisible(int p, boolean v)
	{
	}

	public void updateProps(Graphics g)
	{
	}

	public boolean isPropFinished(int p)
	{
		return true;
	}

	public void followCamera(int y, int s)
	{
	}

	public void addProps(String[] n, int[][] p, boolean[] v)
	{
	}

	public void initProps()
	{
	}

	public void loadResource(String n)
	{
	}

	public boolean showDialogs(Graphics g, int[] a)
	{
		return true;
	}

	public void setActorVisible(int a, boolean v)
	{
	}

	public void loadImages(String[] n)
	{
	}

	public boolean showMoveHint(Graphics g, int n)
	{
		return true;
	}

	public boolean playGuide(Graphics g, int[] a, int[] p, boolean b, int n)
	{
		return true;
	}

	public boolean showSkillHint(Graphics g, int n)
	{
		return true;
	}

	public boolean isFadeDone(Graphics g)
	{
		return true;
	}

	public void moveActorTo(int a, int x, int y, int d)
	{
	}

	public void shiftActor(int a, int dx)
	{
	}

	public boolean isActorIdle(int a)
	{
		return true;
	}

	public boolean isWaitOver(int t)
	{
		return true;
	}

	public void setLayerVisible(int l, boolean v)
	{
	}

	public void setPropPosition(int p, int x, int y)
	{
	}

	public void setActorPosition(int a, int x, int y)
	{
	}

	public void setActorDelay(int a, int d)
	{
	}

	public void exitScene(Graphics g)
	{
	}

	public void showEpilogue(String[] pages, int t)
	{
	}

	public boolean isEpilogueDone(Graphics g)
	{
		return true;
	}

	public void drawAt(Graphics g, int[] ids, int k)
	{
	}

	public void collectStates(Vector v)
	{
	}

	public void onKey(int k)
	{
	}

	public void onTouch(int x, int y)
	{
	}

	public void drawScene(Graphics g)
	{
	}
}
