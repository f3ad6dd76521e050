package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What a cutscene (StageScene) is made of. Coordinates are map points; the party's Actors keep
 * screen coordinates, so moving the camera shifts them with the map. Figures are named by number:
 * actor 0 is the cast's first row (the TrapLayer row StageScript placed first), 1-3 the party
 * places; setAction, moveActorTo, shiftActor, setActorDelay and isActorIdle name any cast row;
 * the appear and vanish effects and the hints take a cast row, or -1 to -3 for a party place.
 * The script's rows are BattleData's dialog rows {name, text, side, portrait, expression}.
 */
public abstract class SceneBase
{
	/** Pixels a figure walks a frame. */
	private static final int SPEED = 4;
	/** The overlay layers: dark, red, white. */
	private static final int[] LAYER_COLORS = { 0x90000018, 0x60b00000, 0x90ffffff };

	public MapScreen game;
	public int step;
	/** Frames of a pause, a camera move or a held sight. */
	public int waitTime = 20;
	public int moveTime = 30;
	public int holdTime = 25;
	public boolean foreground;
	/** A figure of the scene's own, drawn by MapScreen in y order; these scenes keep their cast in the TrapLayer, so it stays null. */
	public SceneActor actor;
	public SceneActor[] actors;

	private SceneActor spare = new SceneActor(new int[] { 0, 0, 0, 0 });
	private String[][] script;
	private int line;
	private int shownLine = -1;
	private int[] faceIds;
	private Image[] faces;
	private SpriteImage[] props;
	private int[][] propPoints;
	private boolean[] propVisible;
	private boolean[] propDone;
	private int[] propTicks;
	private boolean[] layers = new boolean[LAYER_COLORS.length];
	private Image[] layerImages = new Image[LAYER_COLORS.length];
	private int waited;
	private SpriteImage effect;
	private int[] effectTargets;
	private int effectTick;
	private int hintTick;
	private Image[] images;
	private int guideTick;
	private int[] guideIds;
	private int[] guidePoints;
	private String[] epilogue;
	private int pageTime;
	private int page;
	private int pageTick;

	public SceneBase(MapScreen game)
	{
		this.game = game;
		this.actors = new SceneActor[4];
		this.actors[0] = cast(0);
		for (int n = 1; n < 4; n++)
		{
			this.actors[n] = member(n) == null ? this.spare : new SceneActor(member(n));
		}
	}

	public abstract void enterStage();

	public abstract void updateStage(Graphics g);

	/** Party place n (1-3) as the running scene's actors[n], kept when it is the same Actor. */
	public static void loadActor(int n)
	{
		SceneBase scene = GameDataInit.stageScene;
		Actor a = scene.member(n);
		if (a != null && scene.actors[n].sprite != a)
		{
			scene.actors[n] = new SceneActor(a);
		}
	}

	/** The Actor of party place n (1-3). */
	private Actor member(int n)
	{
		Party party = this.game.game.party;
		return n == 1 ? party.mainSprite : (n == 2 ? party.secondSprite : party.thirdSprite);
	}

	/** Cast row i (a spare nobody when the map has no such row). */
	private SceneActor cast(int i)
	{
		TrapLayer traps = this.game.trapLayer;
		if (traps == null || traps.rows == null || i < 0 || i >= traps.rows.length)
		{
			return this.spare;
		}
		return traps.rows[i];
	}

	/** A cast row, or party place -id for a negative id. */
	private SceneActor figure(int id)
	{
		return id < 0 && id >= -3 ? this.actors[-id] : cast(id);
	}

	/** One frame of the figures' poses. */
	public void tick()
	{
		TrapLayer traps = this.game.trapLayer;
		if (traps != null && traps.rows != null)
		{
			for (int i = 0; i < traps.rows.length; i++)
			{
				traps.rows[i].tick();
			}
		}
		for (int n = 1; n < 4; n++)
		{
			this.actors[n].tick();
		}
	}

	/** The scene is over: hidden party members show again. */
	public void release()
	{
		for (int n = 1; n < 4; n++)
		{
			this.actors[n].setVisible(true);
		}
	}

	private boolean move(int a, int target, boolean vertical, int direction)
	{
		SceneActor s = this.actors[a];
		if (s == this.spare || (s.sprite == null && s.figure == 0))
		{
			return true;
		}
		TileMap map = this.game.map;
		int x = s.mapX(map);
		int y = s.mapY(map);
		int d = target - (vertical ? y : x);
		d = d > SPEED ? SPEED : (d < -SPEED ? -SPEED : d);
		if (vertical)
		{
			y += d;
		}
		else
		{
			x += d;
		}
		s.moveTo(map, x, y);
		s.setState(direction, 0);
		boolean there = (vertical ? y : x) == target;
		if (s.sprite != null)
		{
			s.sprite.walking = !there;
		}
		return there;
	}

	/** Actor a walks toward map y target facing up; true when there. */
	public boolean moveUp(int a, int t)
	{
		return move(a, t, true, 5);
	}

	public boolean moveDown(int a, int t)
	{
		return move(a, t, true, 4);
	}

	public boolean moveLeft(int a, int t)
	{
		return move(a, t, false, 6);
	}

	public boolean moveRight(int a, int t)
	{
		return move(a, t, false, 7);
	}

	/** The map view moves to (x, y); the party keeps its place on the map. */
	public void setCamera(int x, int y)
	{
		TileMap map = this.game.map;
		int sx = x - map.x;
		int sy = y - map.y;
		map.setPosition(x, y);
		Party party = this.game.game.party;
		Actor[] all = { party.mainSprite, party.secondSprite, party.thirdSprite, party.followerSprite };
		for (int i = 0; i < all.length; i++)
		{
			if (all[i] != null)
			{
				all[i].shift(sx, sy);
			}
		}
	}

	/** The view moves toward y by at most s a frame. */
	public void followCamera(int y, int s)
	{
		int d = y - this.game.map.y;
		setCamera(this.game.map.x, this.game.map.y + (d > s ? s : (d < -s ? -s : d)));
	}

	/** The rows of /script/N.txt ("name|text|side|portrait|expression" a line) from row k (1 the first). */
	public String[][] loadScript(int n, int k)
	{
		String[] lines = Resources.readLines(new StringBuffer("/script/").append(n).append(".txt").toString());
		if (lines == null || lines.length < k)
		{
			return new String[0][];
		}
		String[][] rows = new String[lines.length - k + 1][];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = new String[5];
			String rest = lines[i + k - 1];
			for (int f = 0; f < 5; f++)
			{
				int bar = rest.indexOf('|');
				rows[i][f] = bar < 0 ? rest : rest.substring(0, bar);
				rest = bar < 0 ? "" : rest.substring(bar + 1);
			}
		}
		return rows;
	}

	public void setScript(String[][] s)
	{
		this.script = s == null ? new String[0][] : s;
		this.line = 0;
		this.shownLine = -1;
	}

	/** The speakers of the script: their portraits (/face/N, N the rows' portrait number). */
	public void setActors(int[] a)
	{
		this.faceIds = a;
		this.faces = new Image[a.length];
		for (int i = 0; i < a.length; i++)
		{
			this.faces[i] = Draw.loadImage(new StringBuffer("/face/").append(a[i]).toString());
		}
	}

	/** Party place a (1-3) at map point (x, y) facing d. */
	public void placeActor(int a, int x, int y, int d)
	{
		setActorPosition(a, x, y);
		this.actors[a].setState(d, 0);
		if (a == 1)
		{
			this.game.game.party.direction = d;
		}
	}

	public void playAnimation(int a, int p)
	{
		this.actors[a].setState(p, 0);
	}

	public void setAction(int a, int p)
	{
		cast(a).setState(p, 0);
	}

	/** Plays the script's lines up to (not including) line n, a key or tap a line; true when there. */
	public boolean showDialog(Graphics g, int n)
	{
		if (this.script == null || this.line >= n || this.line >= this.script.length)
		{
			return true;
		}
		if (this.shownLine != this.line)
		{
			// A press made before the line showed does not skip it.
			this.shownLine = this.line;
			KeyInput.pressed = false;
		}
		drawTextBox(g, this.script[this.line]);
		if (KeyInput.isPressed(g))
		{
			this.line++;
		}
		return this.line >= n || this.line >= this.script.length;
	}

	/** Plays the rest of the script. */
	public boolean isScriptDone(Graphics g)
	{
		return showDialog(g, Integer.MAX_VALUE);
	}

	private void drawTextBox(Graphics g, String[] row)
	{
		int w = Config.screenWidth - 40;
		int h = 100;
		int x = 20;
		int y = Config.screenHeight - h - 10;
		Image face = face(row[3]);
		if (face != null)
		{
			boolean right = "1".equals(row[2]);
			g.drawImage(face, right ? x + w - 8 : x + 8, y, Graphics.BOTTOM | (right ? Graphics.RIGHT : Graphics.LEFT));
		}
		Draw.drawPanel(g, x, y, w, h);
		Font font = g.getFont();
		g.setColor(16776960);
		g.drawString(row[0], x + 12, y + 8, Graphics.TOP | Graphics.LEFT);
		g.setColor(16777215);
		Vector lines = HudRenderer.wrap(row[1], font, w - 24);
		for (int i = 0; i < lines.size(); i++)
		{
			g.drawString((String) lines.elementAt(i), x + 12, y + 12 + (i + 1) * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	private Image face(String portrait)
	{
		for (int i = 0; this.faceIds != null && i < this.faceIds.length; i++)
		{
			if (String.valueOf(this.faceIds[i]).equals(portrait))
			{
				return this.faces[i];
			}
		}
		return null;
	}

	/** The figures appear (a cast row shows, -1 to -3 a party member) in the "cx" effect; true when it is over. */
	public boolean playActions(Graphics g, int[] a)
	{
		return playEffect(a, true);
	}

	/** The figures vanish in the "cx" effect; true when it is over. */
	public boolean showDialogs(Graphics g, int[] a)
	{
		return playEffect(a, false);
	}

	private boolean playEffect(int[] ids, boolean appear)
	{
		int length = 12;
		if (this.effect != null)
		{
			length = this.effect.animations[0].length * 2;
			this.effect.setAnimation(0);
		}
		if (this.effectTargets == null)
		{
			this.effectTargets = ids;
			this.effectTick = 0;
			if (this.effect != null)
			{
				this.effect.frame = 0;
			}
		}
		if (++this.effectTick % 2 == 0 && this.effect != null && this.effectTick < length)
		{
			this.effect.update();
		}
		if (this.effectTick < length)
		{
			return false;
		}
		for (int i = 0; i < ids.length; i++)
		{
			figure(ids[i]).setVisible(appear);
		}
		this.effectTargets = null;
		return true;
	}

	public void setPropFrame(int p, int f)
	{
		this.props[p].frame = f < this.props[p].animations[0].length ? f : 0;
		this.propTicks[p] = 0;
		this.propDone[p] = false;
	}

	public void setPropVisible(int p, boolean v)
	{
		this.propVisible[p] = v;
	}

	/** The shown props play on a frame every two calls; one at its last frame is finished. */
	public void updateProps(Graphics g)
	{
		for (int p = 0; p < this.props.length; p++)
		{
			if (this.propVisible[p] && ++this.propTicks[p] % 2 == 0)
			{
				if (this.props[p].frame < this.props[p].animations[0].length - 1)
				{
					this.props[p].frame++;
				}
				else
				{
					this.propDone[p] = true;
				}
			}
		}
	}

	public boolean isPropFinished(int p)
	{
		return this.propDone[p];
	}

	/** Props: frame strips /xg/N (name.sprite, name.png) at map points, shown or not. */
	public void addProps(String[] n, int[][] p, boolean[] v)
	{
		this.props = new SpriteImage[n.length];
		for (int i = 0; i < n.length; i++)
		{
			this.props[i] = new SpriteImage(new StringBuffer(n[i]).append(".sprite").toString(), new StringBuffer(n[i]).append(".png").toString());
		}
		this.propPoints = p;
		this.propVisible = v;
		this.propDone = new boolean[n.length];
		this.propTicks = new int[n.length];
	}

	/** Every prop back to its first frame. */
	public void initProps()
	{
		for (int i = 0; i < this.props.length; i++)
		{
			setPropFrame(i, 0);
		}
	}

	/** The appear and vanish effect, /xg/NAME. */
	public void loadResource(String n)
	{
		this.effect = new SpriteImage(new StringBuffer("/xg/").append(n).append(".sprite").toString(), new StringBuffer("/xg/").append(n).append(".png").toString());
	}

	/** Party place a (1-3) shows or hides. */
	public void setActorVisible(int a, boolean v)
	{
		this.actors[a].setVisible(v);
	}

	public void loadImages(String[] n)
	{
		this.images = new Image[n.length];
		for (int i = 0; i < n.length; i++)
		{
			this.images[i] = Draw.loadImage(n[i]);
		}
	}

	/** A "!" over the figure (a cast row, -1 to -3 a party member) for holdTime frames or until a key. */
	public boolean showMoveHint(Graphics g, int n)
	{
		return showHint(g, n, "!");
	}

	/** A "..." over the figure, as showMoveHint. */
	public boolean showSkillHint(Graphics g, int n)
	{
		return showHint(g, n, "...");
	}

	private boolean showHint(Graphics g, int n, String mark)
	{
		if (this.hintTick++ == 0)
		{
			KeyInput.pressed = false;
		}
		SceneActor s = figure(n);
		if (!s.removed)
		{
			Font font = g.getFont();
			int w = font.stringWidth(mark) + 12;
			int h = font.getHeight() + 6;
			int x = s.screenX(this.game.map) - w / 2;
			int y = s.screenY(this.game.map) - 40 - h;
			g.setColor(16777215);
			g.fillRect(x, y, w, h);
			g.setColor(0);
			g.drawRect(x, y, w, h);
			g.drawString(mark, x + w / 2, y + 3, Graphics.TOP | Graphics.HCENTER);
		}
		if (this.hintTick >= this.holdTime || KeyInput.isPressed(g))
		{
			this.hintTick = 0;
			return true;
		}
		return false;
	}

	/**
	 * Images a[i] (of loadImages) fall onto map points (p[2i], p[2i+1]) at speed pixels a frame for
	 * moveTime frames; kept, they stay there afterwards. True when they have landed.
	 */
	public boolean playGuide(Graphics g, int[] a, int[] p, boolean keep, int speed)
	{
		this.guideTick++;
		drawGuide(g, a, p, (this.moveTime - this.guideTick) * speed);
		if (this.guideTick < this.moveTime)
		{
			return false;
		}
		this.guideTick = 0;
		this.guideIds = keep ? a : null;
		this.guidePoints = p;
		return true;
	}

	private void drawGuide(Graphics g, int[] a, int[] p, int rise)
	{
		for (int i = 0; this.images != null && i < a.length; i++)
		{
			g.drawImage(this.images[a[i]], p[2 * i] + this.game.map.x, p[2 * i + 1] + this.game.map.y - rise, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	/** The screen closes to black; true once it is black. */
	public boolean isFadeDone(Graphics g)
	{
		return Draw.drawFade(g);
	}

	/** Cast row a stands at map point (x, y) in pose d. */
	public void moveActorTo(int a, int x, int y, int d)
	{
		SceneActor s = cast(a);
		s.moveTo(this.game.map, x, y);
		s.setState(d, 0);
	}

	/** Cast row a is drawn dx to the side of its point. */
	public void shiftActor(int a, int dx)
	{
		cast(a).dx = dx;
	}

	public boolean isActorIdle(int a)
	{
		return cast(a).isIdle();
	}

	/** True on the n-th call, then counts again. */
	public boolean isWaitOver(int t)
	{
		if (++this.waited < t)
		{
			return false;
		}
		this.waited = 0;
		return true;
	}

	/** Layer 0 darkens the scene, 1 reddens it, 2 whitens it. */
	public void setLayerVisible(int l, boolean v)
	{
		this.layers[l] = v;
	}

	public void setPropPosition(int p, int x, int y)
	{
		this.propPoints[p][0] = x;
		this.propPoints[p][1] = y;
	}

	/** Party place a (1-3) at map point (x, y). */
	public void setActorPosition(int a, int x, int y)
	{
		this.actors[a].moveTo(this.game.map, x, y);
	}

	/** Cast row a plays its pose for d frames. */
	public void setActorDelay(int a, int d)
	{
		cast(a).setState(cast(a).state, d);
	}

	/** The story battle follows: MapScreen releases the scene and goes to the battle state. */
	public void exitScene(Graphics g)
	{
		this.game.reloadToTitle = true;
		this.game.pendingReload = true;
	}

	/** The epilogue's pages ('/' breaks a line), t frames each, shown by isEpilogueDone. */
	public void showEpilogue(String[] pages, int t)
	{
		this.epilogue = pages;
		this.pageTime = t;
	}

	/** The pages one after another over the black screen (a key turns one); true after the last. */
	public boolean isEpilogueDone(Graphics g)
	{
		if (this.epilogue == null || this.page >= this.epilogue.length)
		{
			return true;
		}
		if (this.pageTick++ == 0)
		{
			KeyInput.pressed = false;
		}
		Vector lines = new Vector();
		String text = this.epilogue[this.page];
		int start = 0;
		for (int i = 0; i <= text.length(); i++)
		{
			if (i == text.length() || text.charAt(i) == '/')
			{
				if (i > start)
				{
					lines.addElement(text.substring(start, i));
				}
				start = i + 1;
			}
		}
		int h = g.getFont().getHeight() + 8;
		int top = (Config.screenHeight - lines.size() * h) / 2;
		g.setColor(16777215);
		for (int i = 0; i < lines.size(); i++)
		{
			g.drawString((String) lines.elementAt(i), Config.screenWidth / 2, top + i * h, Graphics.TOP | Graphics.HCENTER);
		}
		if (this.pageTick >= this.pageTime || KeyInput.isPressed(g))
		{
			this.page++;
			this.pageTick = 0;
		}
		return this.page >= this.epilogue.length;
	}

	/** The appear and vanish effects, in y order with the figures they play on. */
	public void drawAt(Graphics g, int[] ids, int k)
	{
		if (this.effectTargets == null || this.effect == null)
		{
			return;
		}
		for (int i = 0; i < this.effectTargets.length; i++)
		{
			SceneActor s = figure(this.effectTargets[i]);
			if (s.screenY(this.game.map) == ids[k])
			{
				this.effect.draw(g, s.screenX(this.game.map), ids[k]);
			}
		}
	}

	public void collectStates(Vector v)
	{
		for (int i = 0; this.effectTargets != null && i < this.effectTargets.length; i++)
		{
			v.addElement(String.valueOf(figure(this.effectTargets[i]).screenY(this.game.map)));
		}
	}

	public void onKey(int k)
	{
		KeyInput.press();
	}

	public void onTouch(int x, int y)
	{
		KeyInput.press();
	}

	/** The layers over the map, the shown props and the kept guide images. */
	public void drawScene(Graphics g)
	{
		for (int l = 0; l < this.layers.length; l++)
		{
			if (this.layers[l])
			{
				if (this.layerImages[l] == null)
				{
					int[] argb = new int[Config.screenWidth * 8];
					for (int i = 0; i < argb.length; i++)
					{
						argb[i] = LAYER_COLORS[l];
					}
					this.layerImages[l] = Image.createRGBImage(argb, Config.screenWidth, 8, true);
				}
				for (int y = 0; y < Config.screenHeight; y += 8)
				{
					g.drawImage(this.layerImages[l], 0, y, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		for (int p = 0; this.props != null && p < this.props.length; p++)
		{
			if (this.propVisible[p])
			{
				this.props[p].draw(g, this.propPoints[p][0] + this.game.map.x, this.propPoints[p][1] + this.game.map.y);
			}
		}
		if (this.guideIds != null)
		{
			drawGuide(g, this.guideIds, this.guidePoints, 0);
		}
	}
}
