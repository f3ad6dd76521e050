/*
 * Plays a scripted cutscene for the current odd stage as a state machine built on SceneBase
 * helpers. enterStage runs one setup method and then always loads actors 1 to 3. A setup method
 * positions the camera, loads a script, picks actor entries, places actors and registers props.
 * updateStage then calls the matching run method on every call, passing the Graphics context. The
 * run methods share the inherited step counter, actors and prop state. Each cutscene ends in
 * exitScene, in a reload raised by a key press, or, for stage 33, in an epilogue that sets flags
 * on game.game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Cutscene for each odd chapter. enterStage picks the setupStageN for Flags.stage and
 * updateStage picks the matching runStageN. In every runStageN, step names the current phase. A
 * phase moves on only when its gating call returns true; otherwise the same calls run again on the
 * next updateStage.
 */
public final class StageScene extends SceneBase {

	/**
	 * The step, actors and prop state used below are inherited from SceneBase, not declared here.
	 */
	public StageScene(MapScreen mapScreen) {
		super(mapScreen);
	}

	/**
	 * The camera y of -376 matches the followCamera target in step 6 of runStage1. Prop 0
	 * ("/xg/19" at 337,692) and prop 1 ("/xg/14" at 336,628) start hidden because new boolean[2]
	 * is all false. Steps 4 to 6 show them in turn.
	 */
	private void setupStage1() {
		setCamera(0, -376);
		setScript(loadScript(1, 1));
		setActors(new int[] { 0, 1 });
		placeActor(1, 321, 788, 5);
		placeActor(2, 351, 788, 5);
		addProps(new String[] { "/xg/19", "/xg/14" }, new int[][] { { 337, 692 }, { 336, 628 } }, new boolean[2]);
		initProps();
		loadResource("cx");
	}

	private void runStage1(Graphics g) {
		switch (step) {
		case 0:
			// Actor 2 is moved on every call, but only actor 1's arrival gates the phase. Both
			// start at y 788 and head for y 578, a climb of 210.
			moveUp(2, 578);// 移动到指定位置
			if (moveUp(1, 578))
			{
				playAnimation(1, 7);//播动画；
				playAnimation(2, 6);
				step = 1;
			}
			break;
		case 1:
			if (showDialog(g, 4))
			{
				step = 2;
			}
			break;
		case 2:
			if (moveDown(0, 628))//表示0号移动到628；
			{
				setAction(0, 5);
				playAnimation(1, 4);
				playAnimation(2, 4);
				step = 3;
			}
			break;
		case 3:
			if (showDialog(g, 6))
			{
				step = 4;
			}
			break;
		case 4:
			if (playActions(g, new int[] { 1, 2, 3, 4, 5}))
			{
				// The frame is reset to 0 before the prop is shown, so isPropFinished(0) in step 5
				// waits for a full playthrough rather than a leftover frame count.
				setPropFrame(0, 0);
				setPropVisible(0, true);
				step = 5;
			}
			break;
		case 5:
			updateProps(g);
			if (isPropFinished(0))
			{
				setPropVisible(0, false);
				setPropFrame(1, 0);
				setPropVisible(1, true);
				step = 6;
			}
			break;
		case 6:
			updateProps(g);
			followCamera(-376, Constants.CAMERA_SPEED);//相机绑定到一个绑定点；
			// This check runs on every call during step 6, so setAction(0, 8) is reissued for as
			// long as actor 1's state is 4, not just once.
			if (actors[1].state == 4) {//如果1号人物的状态为4；
				setAction(0, 8);
			}
			if (isPropFinished(1)) {
				step = 7;
				setPropVisible(1, false);
			}
			break;
		case 7:
			if (isScriptDone(g))
			{
				step = 8;
			}
			break;
		case 8:
			// Step 8 never advances, so exitScene is called again on every later updateStage.
			exitScene(g);
			break;
		}
	}

	/**
	 * The actors start at y 578, the spot where runStage1 moves them, and face code 4 instead of
	 * 5.
	 */
	private void setupStage3() {
		setCamera(0, -376);
		setScript(loadScript(2, 1));
		setActors(new int[] { 0, 1 });
		placeActor(1, 321, 578, 4);
		placeActor(2, 351, 578, 4);
		loadResource("cx");
	}

	private void runStage3(Graphics g) {
		switch (step) {
		case 0:
			if (showDialog(g, 1))
			{
				step = 1;
			}
			break;
		case 1:
			if (showDialogs(g, new int[] { 0, 1, 2, 3, 4, 5 }))
			{
				playAnimation(1, 7);
				playAnimation(2, 6);
				step = 2;
			}
			break;
		case 2:
			if (isScriptDone(g))
			{
				step = 3;
			}
			break;
		case 3:
			if (KeyInput.isPressed(g))
			{
				// Actor 1 is re-placed at x 336, midway between the starting x of 321 and 351.
				// Step stays 3, so each further key press repeats the placement and the reload
				// flag.
				placeActor(1, 336, 578, 7);
				game.pendingReload = true;
			}
			break;
		}
	}

	/**
	 * Props 0 and 1 ("/xg/1") start visible. Props 2 ("/xg/19") and 3 ("/xg/20") start hidden and
	 * are shown at steps 0 and 6. Actors 1 and 2 are placed but hidden.
	 */
	private void setupStage5() {
		setCamera(0, 0);
		setScript(loadScript(3, 1));
		setActors(new int[] { 0, 2, 5 });
		placeActor(1, 218, 186, 7);
		placeActor(2, 193, 201, 7);
		setActorVisible(1, false);
		setActorVisible(2, false);
		addProps(new String[] { "/xg/1", "/xg/1", "/xg/19", "/xg/20" }, new int[][] { { 323, 166 }, { 253, 166 }, { 368, 207 }, { 250, 235 } }, new boolean[] { true, true, false, false });
		loadImages(new String[] { "/xg/dj", "/xg/dj", "/xg/dj" });
		initProps();
		loadResource("cx");
	}

	private void runStage5(Graphics g) {
		switch (step) {
		case 0:
			if (showDialog(g, 2)) {
				// Here visibility is set before the frame reset, the reverse of stage 1. Both
				// happen in the same call, so the next updateProps sees the same state either way.
				setPropVisible(2, true);
				setPropFrame(2, 0);
				step = 1;
			}
			break;
		case 1:
			updateProps(g);
			if (isPropFinished(2)) {
				setPropVisible(2, false);
				step = 2;
			}
			break;
		case 2:
			if (showMoveHint(g, 8))
			{
				step = 3;
			}
			break;
		case 3:

			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			// The second array holds three x,y pairs, one for each of the three indices:
			// (285,100), (270,135) and (300,135).
			if (playGuide(g, new int[] { 0, 1, 2 }, new int[] { 285, 100, 270, 135, 300, 135 }, false, 4))
			{
				step = 4;
			}
			break;
		case 4:
			if (showSkillHint(g, 8))
			{
				step = 5;
			}
			break;
		case 5:
			if (showDialog(g, 6)) {
				step = 6;
			}
			break;
		case 6:
			if (isFadeDone(g)) {
				setPropVisible(3, true);
				setPropFrame(3, 0);
				step = 7;
			}
			break;
		case 7:
			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			if (isPropFinished(3)) {
				setPropVisible(3, false);
				// Actor 2 goes from its placed x of 193 to 263, 70 to the right, at the same y of
				// 201.
				moveActorTo(2, 263, 201, 8);
				moveActorTo(4, 238, 228, 10);
				step = 8;
			}
			break;
		case 8:
			// Case 8 advances without a gate, so its actions run exactly once and the shift
			// happens in the same call.
			step = 9;
			setAction(0, 3);
			setAction(1, 6);
			setAction(3, 6);
			setAction(5, 6);
			shiftActor(0, -20);
			break;
		case 9:
			// Both actors are forced to IDLE on every call during step 9, but only actor 0's
			// idleness moves the phase on.
			actors[0].setState(Constants.IDLE, 0);
			actors[1].setState(Constants.IDLE, 0);
			if (isActorIdle(0)) {
				step = 10;
			}
			break;
		case 10:
			if (playActions(g, new int[] { -1, -2 })) {
				step = 11;
			}
			break;
		case 11:
			if (isWaitOver(waitTime)) {
				step = 12;
			}
			break;
		case 12:
			if (isScriptDone(g)) {
				// Step stays 12, so once the script is done the party member is set again and
				// exitScene is called again on every later call.
				game.game.party.setMember(3, 2);
				exitScene(g);
			}
			break;
		}
	}

	/**
	 * Actors 1 and 2 and props 0 and 1 use the same coordinates as setupStage5. A third actor is
	 * added at x 366, and both props start visible.
	 */
	private void setupStage7() {
		setCamera(0, 0);
		setScript(loadScript(4, 1));
		setActors(new int[] { 0, 2, 5 });
		placeActor(1, 218, 186, 7);
		placeActor(2, 193, 201, 7);
		placeActor(3, 366, 201, 6);
		addProps(new String[] { "/xg/1", "/xg/1" }, new int[][] { { 323, 166 }, { 253, 166 } }, new boolean[] { true, true });
		loadResource("cx");
	}

	private void runStage7(Graphics g) {
		switch (step) {
		case 0:
			if (showDialog(g, 2)) {
				// Both "/xg/1" props are hidden once the first dialog ends. They are not shown
				// again in this stage.
				setPropVisible(0, false);
				setPropVisible(1, false);
				step = 1;
			}
			break;
		case 1:
			if (showDialogs(g, new int[] { 0, 1, 2, 3, 4, 5, 6, 7 })) {
				step = 2;
			}
			break;
		case 2:
			// Actor 1 goes from 218 to 273 and actor 2 from 193 to 248, each 55 to the right.
			// Actor 3 goes from 366 to 303, 63 to the left. Only actor 3's arrival gates the
			// phase, so the others may still be moving.
			moveRight(1, 273);
			moveRight(2, 248);
			if (moveLeft(3, 303)) {
				step = 3;
			}
			break;
		case 3:
			if (isActorIdle(0)) {
				step = 4;
			}
			break;
		case 4:
			if (isScriptDone(g)) {
				step = 5;
			}
			break;
		case 5:
			if (KeyInput.isPressed(g)) {
				// This stage ends through scheduleReload with arguments 2 and 1 instead of setting
				// pendingReload directly.
				game.scheduleReload(2, 1);
			}
			break;
		}
	}

	/**
	 * No props or resource are loaded. Actor 3 sits at x 320, midway between actors 1 and 2 and 20
	 * higher.
	 */
	private void setupStage9() {
		setCamera(0, 0);
		setScript(loadScript(5, 1));
		setActors(new int[] { 0, 1, 2 });
		placeActor(1, 300, 170, 5);
		placeActor(2, 340, 170, 5);
		placeActor(3, 320, 150, 4);
	}

	private void runStage9(Graphics g) {
		switch (step) {
		case 0:
			if (isScriptDone(g)) {
				step = 1;
			}
			break;
		case 1:
			if (KeyInput.isPressed(g)) {
				// Actor 1 is moved to x 320, in line with actor 3, with facing code 4 before the
				// reload flag is raised.
				placeActor(1, 320, 170, 4);
				game.pendingReload = true;
			}
			break;
		}
	}

	/**
	 * The actors are placed before the script and actor list are set here, the reverse of most
	 * other setups.
	 */
	private void setupStage11() {
		setCamera(0, 0);
		placeActor(1, 562, 187, 6);
		placeActor(2, 532, 177, 7);
		placeActor(3, 512, 197, 7);
		setScript(loadScript(6, 1));
		setActors(new int[] { 0, 1, 2 });
	}

	private void runStage11(Graphics g) {
		switch (step) {
		case 0:
			if (isScriptDone(g)) {
				step = 1;
			}
			break;
		case 1:
			if (KeyInput.isPressed(g)) {
				// Unlike stages 3, 9 and 15, no actor is re-placed before the reload flag is
				// raised.
				game.pendingReload = true;
			}
			break;
		}
	}

	/**
	 * Prop indices map as follows: 0 and 1 are "/xg/1", 2 is "/xg/21", 3 is "/xg/19", and 4 to 6
	 * are "/xg/4". All seven start hidden.
	 */
	private void setupStage13()
	{
		setCamera(0, 0);
		setScript(loadScript(7, 1));
		setActors(new int[] { 0, 1, 2, 5 });
		placeActor(1, 164, 227, 6);
		placeActor(2, 189, 217, 6);
		placeActor(3, 214, 227, 6);
		addProps(new String[] { "/xg/1", "/xg/1", "/xg/21", "/xg/19", "/xg/4", "/xg/4","/xg/4" }, 
				new int[][] { { 120, 207 }, { 50, 207 }, { 189, 247 }, { 85, 227 },{ 130, 225 }, { 70, 240 },{ 190, 240 }},
				new boolean[] { false, false, false, false, false, false, false });
		initProps();
	}

	private void runStage13(Graphics g)
	{
		switch (step) {
		case 0:
			if (isFadeDone(g)) {
				// Layer 0 and the two "/xg/1" props appear together once the fade ends.
				setLayerVisible(0, true);
				setPropVisible(0, true);
				setPropVisible(1, true);
				step = 1;
			}
			break;
		case 1:
			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			if (isWaitOver(moveTime))
			{
				step = 2;
			}
			break;
		case 2:
			// Step 2 waits holdTime without calling updateProps or followCamera, unlike step 1,
			// which drives both while waiting moveTime.
			if (isWaitOver(holdTime)) {
				step = 3;
			}
			break;
		case 3:
			if (showDialog(g, 4))
			{
				setPropFrame(3, 0);
				setPropVisible(3, true);
				step = 4;
			}
			break;
		case 4:
			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			if (isPropFinished(3)) {
				setPropVisible(3, false);
				setPropVisible(2, true);
				step = 5;
			}
			break;
		case 5:
			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			if (isWaitOver(moveTime)) {
				step = 6;
			}
			break;
		case 6:
			if (isScriptDone(g)) {
				// Prop 3 is reused from (85,227) and moved to (164,243), directly below actor 1's
				// x of 164. Its frame is reset so it plays again.
				setPropPosition(3, 164, 243);
				setPropFrame(3, 0);
				setPropVisible(3, true);
				step = 7;
			}
			break;
		case 7:
			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			if (isPropFinished(3)) {
				setPropVisible(3, false);
				setPropVisible(4, true);
				setPropVisible(5, true);
				setPropVisible(6, true);
				setPropFrame(4, 0);
				setPropFrame(5, 0);
				setPropFrame(6, 0);
				step = 8;
			}
			break;
		case 8:

			updateProps(g);
			followCamera(0, Constants.CAMERA_SPEED);
			// Props 4 to 6 restart in the same call, but only prop 6 is checked before the scene
			// exits.
			if (isPropFinished(6)) {
				step = 9;
			}
			break;
		case 9:
			exitScene(g);
			break;
		}
	}
	
	
	private void setupStage15()
	{
		setCamera(0, 0);
		setScript(loadScript(8, 1));
		setActors(new int[] { 0, 1, 2 });
		placeActor(1, 184, 227, 6);
		placeActor(2, 154, 217, 7);
		placeActor(3, 134, 237, 7);
	}

	private void runStage15(Graphics g)
	{
		switch (step) {
		case 0:
			if (isScriptDone(g))
			{
				step = 1;
			}
			break;
		case 1:
			if (KeyInput.isPressed(g))
			{
				// Actor 1 stays at 184,227 and only its facing code changes from 6 to 7.
				placeActor(1, 184, 227, 7);
				game.pendingReload = true;
			}
			break;
		}
	}

	private void setupStage17()
	{
		setCamera(0, -195);
		setScript(loadScript(9, 1));
		setActors(new int[] { 0, 1, 2 });
		// The actors are spaced 25 apart in x. runStage17 moves each 80 to the left.
		placeActor(1, 694, 368, 6);
		placeActor(2, 669, 358, 6);
		placeActor(3, 644, 368, 6);
		loadResource("cx");
	}

	private void runStage17(Graphics g)
	{
		switch (step)
		{
		case 0:
			// Actors 1, 2 and 3 head for 614, 589 and 564, each 80 left of their start. Only actor
			// 3's arrival gates the phase.
			moveLeft(1, 614);
			moveLeft(2, 589);
			if (moveLeft(3, 564))
			{
				playAnimation(1,6);
				playAnimation(2,6);
				playAnimation(3,6);
				step = 1;
			}
			break;
		case 1:
			if(showDialog(g,9))
			{
				step=2;
			}
			break;
		case 2:
			if(showMoveHint(g,0))
			{
				playAnimation(3, 7);
				step=3;
			}
			break;
		case 3:
			if(isScriptDone(g))
			{
				step=4;
			}
			break;
		case 4:
			if(KeyInput.isPressed(g))
			{
				// Actor 1 is set to x 564, where actor 3 stopped in step 0.
				setActorPosition(1, 564, 368);
				game.pendingReload = true;
			}
			break;
		}
	}

	private void setupStage19()
	{
		setCamera(0, -376);
		setScript(loadScript(10, 1));
		setActors(new int[] { 0, 1, 2 });
		placeActor(1, 517, 787, 5);
		placeActor(2, 497, 807, 5);
		placeActor(3, 537, 807, 5);
	}

	private void runStage19(Graphics g)
	{
		switch (step) {
		case 0:
			// Actors 2 and 3 rise from y 807 to 627 and actor 1 from 787 to 607, each by 180.
			// Actor 1 stays 20 above the others. Only actor 1 gates the phase.
			moveUp(2, 627);
			moveUp(3, 627);
			if (moveUp(1, 607)) {
				playAnimation(1, 4);
				playAnimation(2, 7);
				playAnimation(3, 6);
				step = 1;
			}
			break;
		case 1:
			if (isScriptDone(g)) {
				step = 2;
			}
			break;
		case 2:
			if (KeyInput.isPressed(g)) {
				playAnimation(1, 6);
				game.pendingReload = true;
			}
			break;
		}
	}

	/**
	 * The camera y of -4 matches the followCamera target in runStage21. The two "/xg/2" props
	 * start hidden and appear after the fade.
	 */
	private void setupStage21()
	{
		setCamera(0, -4);
		setScript(loadScript(11, 1));
		setActors(new int[] { 0, 1, 4 });
		placeActor(1, 487, 200, 6);
		placeActor(2, 512, 180, 6);
		placeActor(3, 537, 200, 6);
		addProps(new String[] { "/xg/2", "/xg/2" }, new int[][] { { 457, 180 }, { 377, 220 } }, new boolean[] { false, false });
		initProps();
	}

	private void runStage21(Graphics g)
	{
		switch (step) {
		case 0:
			if (isFadeDone(g)) {
				// The step is set before the layer and props are shown. Both happen in the same
				// call.
				step = 1;
				setLayerVisible(0, true);
				setPropVisible(0, true);
				setPropVisible(1, true);
			}
			break;
		case 1:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (isWaitOver(moveTime))
			{
				step = 2;
			}
			break;
		case 2:
			// This wait is the second timer after moveTime, and it does not update props or the
			// camera.
			if (isWaitOver(holdTime)) {
				step = 3;
			}
			break;
		case 3:

			if (isScriptDone(g)) {
				step = 4;
			}

			break;
		case 4:
			exitScene(g);
			break;
		}
	}

	/**
	 * Prop 0 is "/xg/16", props 1 to 6 are "/xg/3", and prop 7 is "/xg/19". All eight start
	 * hidden.
	 */
	private void setupStage23()
	{
		setCamera(0, -4);
		setScript(loadScript(12, 1));
		setActors(new int[] { 0, 1, 2, 4, 3 });
		placeActor(1, 487, 200, 6);
		placeActor(2, 512, 180, 6);
		placeActor(3, 537, 200, 6);
		addProps(new String[] { "/xg/16", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/19" }, new int[][] { { 422, 210 }, { 435, 160 }, { 515, 160 }, { 410, 205 },
				{ 540, 205 }, { 440, 250 }, { 510, 250 }, { 475, 154 } }, new boolean[] { false, false, false, false, false, false, false, false });
		initProps();
		loadResource("cx");
	}

	private void runStage23(Graphics g) {
		switch (step) {
		case 0:
			if (showDialog(g, 1)) {
				step = 1;
			}
			break;
		case 1:
			if (showSkillHint(g, 1))
			{
				step = 2;
			}
			break;
		case 2:
			if (showDialog(g, 8)) {
				setPropFrame(0, 0);
				setPropVisible(0, true);
				step = 3;
			}
			break;
		case 3:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (isPropFinished(0)) {
				setPropVisible(0, false);
				// Layer 0 is hidden together with prop 0 once its animation ends.
				setLayerVisible(0, false);
				step = 4;
			}
			break;
		case 4:
			if (showDialogs(g, new int[] { -1, -2, -3 }))
			{
				// The actors are regrouped into a triangle centred on x 475, the x of prop 7: one
				// at y 205 and two 20 lower at x 455 and 495.
				placeActor(1, 475, 205, 5);
				placeActor(2, 455, 225, 5);
				placeActor(3, 495, 225, 5);
				step = 5;
			}
			break;
		case 5:
			if (playActions(g, new int[] { -1, -2, -3 })) {
				step = 6;
			}
			break;
		case 6:
			if (showDialog(g, 14)) {
				step = 7;
				// Layer 2 stays visible from here until step 12 hides it.
				setLayerVisible(2, true);
			}
			break;
		case 7:
			if(isWaitOver(waitTime))
			{
				step=8;
				setPropVisible(7,true);
				setPropFrame(7,0);
			}
			break;
		case 8:
			updateProps(g);
			if (isPropFinished(7)) {
				setPropVisible(7,false);
				// The phase after 8 is -9, not 9. Only these assignments define the order; the
				// order of the case labels has no effect.
				step = -9;
			}
			break;
		case -9:
			if (isFadeDone(g)) {
				setPropVisible(1, true);
				setPropVisible(2, true);
				setPropVisible(3, true);
				setPropVisible(4, true);
				setPropVisible(5, true);
				setPropVisible(6, true);
				step = 9;
			}
			break;
		case 9:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (isWaitOver(moveTime)) {
				step = 10;
			}
			break;
		case 10:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (showDialog(g, 16)) {
				step = 11;
			}
			break;
		case 11:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (showDialogs(g, new int[] { -1, -2, -3 })) {
				step = 12;
			}
			break;
		case 12:
			// This wait uses a literal 10 rather than one of the inherited timer fields.
			if (isWaitOver(10)) {
				setPropVisible(1, false);
				setPropVisible(2, false);
				setPropVisible(3, false);
				setPropVisible(4, false);
				setPropVisible(5, false);
				setPropVisible(6, false);
				setLayerVisible(2, false);
				step = 13;
			}
			break;
		case 13:
			if (isScriptDone(g)) {
				step = 14;
			}
			break;
		case 14:
			if (KeyInput.isPressed(g)) {
				// scheduleReload is given 4 and 1 here, against 2 and 1 in stage 7.
				game.scheduleReload(4, 1);
			}
			break;
		}
	}

	private void setupStage25()
	{
		setCamera(0, -32);
		setScript(loadScript(13, 1));
		setActors(new int[] { 0, 1, 2 });
		placeActor(1, 290, 215, 7);
		placeActor(2, 265, 225, 7);
		placeActor(3, 315, 225, 6);
		loadResource("cx");
	}

	private void runStage25(Graphics g)
	{
		switch (step) {
		case 0:
			// The negative action ids match the ones passed in stages 5 and 23.
			if(playActions(g,new int[] { -1, -2, -3 }))
			{
				step=1;
			}
			break;
		case 1:
			if(isScriptDone(g))
			{
				step=2;
			}
			break;
		case 2:
			if(KeyInput.isPressed(g))
			{
				game.pendingReload=true;
			}
			break;
		}
	}

	private void setupStage27()
	{
		setCamera(0, -252);
		setScript(loadScript(14, 1));
		setActors(new int[] { 0 });
		placeActor(1, 425, 410, 4);
		placeActor(2, 450, 395, 4);
		placeActor(3, 400, 395, 4);
		loadResource("cx");
	}

	private void runStage27(Graphics g)
	{
		switch (step){
		case 0:
			// Five action ids, 0 to 4, must all finish before the script is checked. After that
			// the scene exits.
			if (playActions(g, new int[] { 0, 1, 2, 3, 4 })) {
				step = 1;
			}
			break;
		case 1:
			if(isScriptDone(g))
			{
				step=2;
			}
			break;
		case 2:
			exitScene(g);
			break;
		}
	}

	private void setupStage29()
	{
		setCamera(0, -252);
		// The second argument is 2 here, while every other setup passes 1. The actor placements
		// match setupStage27.
		setScript(loadScript(15, 2));
		setActors(new int[] { 0, 1, 2 });
		placeActor(1, 425, 410, 4);
		placeActor(2, 450, 395, 4);
		placeActor(3, 400, 395, 4);
		loadResource("cx");
	}

	private void runStage29(Graphics g)
	{
		switch (step) {
		case 0:
			if (showDialog(g, 12)){
				setAction(0, 4);
				// Actor 0 gets action 4 and a delay of 15, then step 1 waits a literal 10 before
				// the next dialog.
				setActorDelay(0, 15);
				step = 1;
			}
			break;
		case 1:
			if(isWaitOver(10))
			{
				step=2;
			}
			break;
			
		case 2:
			if (showDialog(g, 13))
			{
				step = 3;
			}
			break;
		case 3:
			if(showMoveHint(g,0))
			{
				playAnimation(1, 5);
				playAnimation(2, 6);
				playAnimation(3, 7);
				step = 4;
			}
			break;
		case 4:
			if(isScriptDone(g))
			{
				step=5;
			}
			break;
		case 5:
			if(KeyInput.isPressed(g))
			{
				// Step stays 5, so each later key press sets the flag again.
				game.pendingReload = true;//前进屏幕
			}
			break;
		}
	}

	/**
	 * The actors and props sit 10 lower than in stage 23: for example, actor 1 is at 475,215
	 * against 475,205, and "/xg/19" is at 475,164 against 475,154.
	 */
	private void setupStage31()
	{
		setCamera(0, -4);
		placeActor(1, 475, 215, 5);
		placeActor(2, 455, 235, 5);
		placeActor(3, 495, 235, 5);
		setScript(loadScript(16, 1));
		setActors(new int[] { 0, 1, 2, 3 });
		addProps(new String[] { "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/19" }, new int[][] { { 435, 170 }, { 515, 170 }, { 410, 215 },
				{ 540, 215 }, { 440, 260 }, { 510, 260 }, { 475, 164 } }, new boolean[] { false, false, false, false, false, false, false });
		initProps();
		loadResource("cx");
	}

	private void runStage31(Graphics g) {
		switch (step) {
		case 0:
			if (showSkillHint(g, 0)) {
				step = 1;
			}
			break;
		case 1:
			if (showDialog(g, 5)) {
				// Layer 1 is shown here and left visible when this cutscene exits.
				setLayerVisible(1, true);
				step = 2;
			}
			break;
		case 2:
			if(isWaitOver(holdTime))
			{
				// Prop 6 ("/xg/19") plays only after holdTime elapses. Props 0 to 5 appear later,
				// once the fade ends.
				setPropVisible(6, true);
				setPropFrame(6, 0);
				step=3;
			}
			break;
		case 3:
			updateProps(g);
			if (isPropFinished(6)) {
				setPropVisible(6,false);
				step = 4;
			}
			break;
		case 4:
			if (isFadeDone(g))
			{
				setPropVisible(0, true);
				setPropVisible(1, true);
				setPropVisible(2, true);
				setPropVisible(3, true);
				setPropVisible(4, true);
				setPropVisible(5, true);
				step = 5;
			}
			break;
		case 5:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (isWaitOver(moveTime)) {
				step = 6;
			}
			break;
		case 6:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (isScriptDone(g)) {
				step = 7;
			}
			break;
		case 7:
			exitScene(g);
			break;
		}
	}

	/**
	 * The positions match setupStage31, but props 0 to 5 start visible. Prop 6 ("/xg/19") sits at
	 * 475,230 and prop 7 ("/xg/18") at 475,190.
	 */
	private void setupStage33()
	{
		setCamera(0, -4);
		placeActor(1, 475, 215, 5);
		placeActor(2, 455, 235, 5);
		placeActor(3, 495, 235, 5);
		setScript(loadScript(17, 1));
		setActors(new int[] { 0, 3 });
		addProps(new String[] { "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/3", "/xg/19", "/xg/18" }, new int[][] { { 435, 170 }, { 515, 170 }, { 410, 215 },
				{ 540, 215 }, { 440, 260 }, { 510, 260 }, { 475, 230 }, { 475, 190 } }, new boolean[] { true, true, true, true, true, true, false, false });
		initProps();
		loadResource("cx");
		// game.blackout is set only at step 5 of runStage33, after the script and hints are done.
		showEpilogue(new String[] { "数月之后……", "华延镇的人们渐渐发现，/曾经肆虐的妖魔，忽然间都没了踪影。/", "一时间传言纷纷……/都说乃是一对年轻修真者，挽救黎民于水火之中……/", "而他们的镇长，/面对这样的传言，/总是面朝东方，/轻轻微笑……", "可是她的眼睛里，/似乎有一种什么东西……", "如此清晰，/又如此沉静……" },120);
	}

	private void runStage33(Graphics g) {
		switch (step) {
		case 0:
			if (isScriptDone(g)) {
				setPropVisible(6, true);
				setPropFrame(6, 0);
				step = 1;
			}
			break;
		case 1:
			updateProps(g);
			if (isPropFinished(6)) {
				setPropVisible(6,false);
				setPropVisible(7,true);
				setPropFrame(7,0);
				step = 2;
			}
			break;
		case 2:
			// Prop 7 is shown at step 1 but not updated until step 3, so it waits through this
			// hint.
			if (showMoveHint(g, -1)) {
				step = 3;
			}
			break;
		case 3:
			updateProps(g);
			followCamera(-4, Constants.CAMERA_SPEED);
			if (isPropFinished(7)) {
				setPropVisible(7,false);
				// Step 3 hides every prop along with layers 0 and 1, clearing the scene before the
				// final hint.
				setPropVisible(0, false);
				setPropVisible(1, false);
				setPropVisible(2, false);
				setPropVisible(3, false);
				setPropVisible(4, false);
				setPropVisible(5, false);
				setLayerVisible(0, false);
				setLayerVisible(1,false);
				step = 4;
			}
			break;
		case 4:
			if (showSkillHint(g, -1)) {
				step = 5;
			}
			break;
		case 5:
			if (KeyInput.isPressed(g)) {
				game.blackout = true;
				step = 6;
			}
			break;
		case 6:
			if (isEpilogueDone(g)) {
				// Step stays 6, so once the epilogue is done these three assignments repeat on
				// every later call.
				game.blackout = false;
				game.game.sceneFinished = true;
				game.game.nextState = game.game.sceneState;
			}
			break;
		}
	}

	// 按当前章节初始化场景
	@Override
	public final void enterStage() {
		switch (Flags.stage) {
		case 1:
			setupStage1();
			break;
		case 3:
			setupStage3();
			break;
		case 5:
			setupStage5();
			break;
		case 7:
			setupStage7();
			break;
		case 9:
			setupStage9();
			break;
		case 11:
			setupStage11();
			break;
		case 13:
			setupStage13();
			break;
		case 15:
			setupStage15();
			break;
		case 17:
			setupStage17();
			break;
		case 19:
			setupStage19();
			break;
		case 21:
			setupStage21();
			break;
		case 23:
			setupStage23();
			break;
		case 25:
			setupStage25();
			break;
		case 27:
			setupStage27();
			break;
		case 29:
			setupStage29();
			break;
		case 31:
			setupStage31();
			break;
		case 33:
			setupStage33();
			break;
		}
		// These calls run after the switch for every stage value, including values with no setup
		// case.
		SceneBase.loadActor(1);
		SceneBase.loadActor(2);
		SceneBase.loadActor(3);
	}

	// 按当前章节逐步执行剧情脚本
	@Override
	public final void updateStage(Graphics g) {
		// No default case exists, so a stage value not listed here updates nothing through this
		// method.
		switch (Flags.stage) {
		case 1:
			runStage1(g);
			break;
		case 3:
			runStage3(g);
			break;
		case 5:
			runStage5(g);
			break;
		case 7:
			runStage7(g);
			break;
		case 9:
			runStage9(g);
			break;
		case 11:
			runStage11(g);
			break;
		case 13:
			runStage13(g);
			break;
		case 15:
			runStage15(g);
			break;
		case 17:
			runStage17(g);
			break;
		case 19:
			runStage19(g);
			break;
		case 21:
			runStage21(g);
			break;
		case 23:
			runStage23(g);
			break;
		case 25:
			runStage25(g);
			break;
		case 27:
			runStage27(g);
			break;
		case 29:
			runStage29(g);
			break;
		case 31:
			runStage31(g);
			break;
		case 33:
			runStage33(g);
			break;
		}
	}
}
