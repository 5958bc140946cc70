/*
 * Checks the t3window tree with recording windows. Rec notes each callback into log and answers
 * input with its take flag, and S notes scene lifecycle calls. Tests register windows with
 * t3.winMgr, link them by handle with addChild, drive render, update, touch and key calls on the
 * root, and compare the log. They cover widgets, scene bookkeeping, paint and update order, hide
 * and show events, input routing, and shared ControlAction animations advanced by fast-forwarding
 * their timers.
 */
package com.t3.t3window;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.t3.action.ActionDate;
import com.t3.action.ActionPlay;
import com.t3.action.ComboAction;
import com.t3.action.Rotate;
import com.t3.molishuijingdianxin.Main;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.GLRender;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.Vector2;
import com.t3.t3opengl.t3;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phone.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class WindowTreeTest {
	/**
	 * Filled by every Rec and S in call order; JUnit builds a new test instance per test, so each
	 * test starts with it empty.
	 */
	List<String> log = new ArrayList<String>();

	/**
	 * A window that notes each call made on it and answers input with take.
	 */
	class Rec extends Window {
		String name;
		/**
		 * What every input callback returns: true takes the input, and false lets it fall through
		 * to other windows.
		 */
		boolean take = true;

		Rec(String name, float x, float y, float w, float h) {
			this.name = name;
			setSize(w, h);
			setPosition(x, y);
			// Registering in the constructor gives d_handle a value before the tests link windows
			// by handle.
			t3.winMgr.addWindow(this);
		}

		boolean note(String s) {
			log.add(name + " " + s);
			return take;
		}

		public void paint(Graphics g) { note("paint"); }
		public void upDate() { note("upDate"); }
		public void action_end(int id) { note("end " + id); }
		public void this_event(int e) { note("this " + e); }
		/**
		 * The sender arrives as a handle and is looked up back to its Rec to log its name, so a
		 * sender that is not a Rec would fail the cast.
		 */
		public void child_event(int e, int h) { note("child " + e + " " + ((Rec) t3.winMgr.getWindow(h)).name); }
		public void father_event(int e) { note("father " + e); }
		/**
		 * Coordinates arrive in the window's own units and are rounded for the log.
		 */
		public boolean OnTouchPressed(int id, float x, float y) { return note("press " + Math.round(x) + "," + Math.round(y)); }
		public boolean OnTouchMoved(int id, float x, float y) { return note("move " + Math.round(x) + "," + Math.round(y)); }
		public boolean OnTouchReleased(int id, float x, float y) { return note("release " + Math.round(x) + "," + Math.round(y)); }
		public boolean KeyPressed(int k, KeyEvent e) { return note("key"); }
		public boolean KeyReleased(int k, KeyEvent e) { return note("keyup"); }
	}

	class S extends Scene {
		S(String name) { super(name); }
		public void init() { log.add(getName() + " init"); }
		public void pause() { log.add(getName() + " pause"); }
		public void resume() { log.add(getName() + " resume"); }
		public void enter() { log.add(getName() + " enter"); }
		public void exit() { log.add(getName() + " exit"); }
		public void paint(Graphics g) {}
		public void upDate() {}
		public void action_end(int id) {}
		public boolean OnTouchPressed(int id, float x, float y) { return false; }
		public boolean OnTouchMoved(int id, float x, float y) { return false; }
		public boolean OnTouchReleased(int id, float x, float y) { return false; }
		public boolean KeyPressed(int k, KeyEvent e) { return false; }
		public boolean KeyReleased(int k, KeyEvent e) { return false; }
	}

	@Before
	public void actions() {
		// Constructing ControlAction builds the shared actions whose ids the tests use:
		// control_hide, pause_show and button_up_action.
		new ControlAction();
	}

	/**
	 * Moves the action playing on w forward by ms.
	 */
	static void later(Window w, int ms) throws Exception {
		// ActionPlay keeps its timer id in a private d_timer; reading it by reflection lets a test
		// jump the action ahead instead of sleeping.
		Field timer = ActionPlay.class.getDeclaredField("d_timer");
		timer.setAccessible(true);
		t3.timerMgr.timer_quickTime(timer.getInt(w.d_actionPlay), ms);
	}

	/**
	 * A full click: press and release at one point, then one update so that widgets act on the
	 * release.
	 */
	static void tap(Window root, float x, float y) {
		root.window_touch_pressed(0, x, y);
		root.window_touch_Released(0, x, y);
		root.window_upDate();
	}

	static float[] drawn(StandInGL device, String call) {
		FloatBuffer b = (FloatBuffer) device.last.get(call)[3];
		float[] v = new float[b.limit()];
		b.get(v);
		return v;
	}

	@Test
	public void buttonsImagesAndAnimationsAnswerAsTheirCallersExpect() throws Exception {
		// Main is built as the activity, and the renderer is pointed at a recording GL so drawn
		// quads can be checked.
		MainGame.d_activity = Robolectric.buildActivity(Main.class).setup().get();
		StandInGL device = new StandInGL();
		GLRender.getSingleton().gl = device.gl();
		t3.imgMgr.loadImage("Image/dou.png");
		Image tile0 = t3.imgMgr.getImageset("dou").createImage("t0", 0, 0, 48, 48);
		Image tile1 = t3.imgMgr.getImageset("dou").createImage("t1", 48, 0, 48, 48);
		Rec root = new Rec("root", 0, 0, 800, 480);
		final int[] clicks = new int[3];
		Button button = new Button(100, 100, 60, 40, tile0) {
			public void down(int handle) { clicks[0] = handle; }
		};
		StateButton state = new StateButton(300, 100, tile0, tile0, tile1) {
			public void state_change(int handle) { clicks[1]++; }
		};
		TagButton tag = new TagButton(tile0, 500, 100, 48, 48) {
			public void down(int handle) { clicks[2]++; }
		};
		FrameSequence fs = t3.frameMgr.createFrameSequence();
		// The first frame lasts 1 ms and the second 100000 ms, so one short sleep moves the
		// animation onto the second frame and keeps it there.
		fs.addFrame(tile0, new Vector2(), new Vector2(), new Vector2(1, 1), -1, 0, 1);
		fs.addFrame(tile1, new Vector2(), new Vector2(), new Vector2(1, 1), -1, 0, 100000);
		// The animation is added last, so after root's render the last texture coordinates belong
		// to its first frame.
		Window[] all = { button, state, tag, new ShowImage(600, 300, tile0), new ShowAnimation(400, 300, 48, 48, fs.getId()) };
		for (Window w : all)
			root.addChild(t3.winMgr.addWindow(w));
		root.window_render();
		assertArrayEquals("the animation's first frame", new float[] { 0, 0, 48 / 1024f, 0, 0, 0.75f, 48 / 1024f, 0.75f }, drawn(device, "glTexCoordPointer"), 1e-6f);
		all[3].window_render();
		// ShowImage centres the 48-pixel tile on (600,300), giving x from 576 to 624 and y from
		// 276 to 324.
		assertArrayEquals("the image centred on its place", new float[] { 576, 276, 624, 276, 576, 324, 624, 324 }, drawn(device, "glVertexPointer"), 1e-3f);

		tap(root, 100, 100);
		assertEquals(button.d_handle, clicks[0]);
		clicks[0] = -1;
		root.window_touch_pressed(0, 100, 100);
		// The release lands outside the button, so down is not called.
		root.window_touch_Released(0, 100, 200);
		root.window_upDate();
		assertEquals("released outside: no click", -1, clicks[0]);

		// Each tap moves the three-image state button to its next state, wrapping from 2 back to
		// 0, and calls state_change every time: three taps, three calls.
		tap(root, 300, 100);
		tap(root, 300, 100);
		assertEquals(2, state.state());
		tap(root, 300, 100);
		assertEquals(0, state.state());
		assertEquals(3, clicks[1]);

		tap(root, 500, 100);
		// A 20-pixel move between press and release makes the tag button's touch a drag, so only
		// the earlier tap counts.
		root.window_touch_pressed(0, 500, 100);
		root.window_touch_moved(0, 520, 100);
		root.window_touch_Released(0, 520, 100);
		root.window_upDate();
		assertEquals("a drag is no click", 1, clicks[2]);

		Thread.sleep(5);
		// After 5 ms the 1 ms first frame has ended, and this update advances the animation before
		// it is drawn.
		root.window_upDate();
		all[4].window_render();
		assertEquals("then the second", 48 / 1024f, drawn(device, "glTexCoordPointer")[0], 1e-6f);

		FrameSequence tinted = t3.frameMgr.createFrameSequence();
		// Frame colour 0x80ff0000 and angle 90, held for 1000 ms so that it stays on screen while
		// checked.
		tinted.addFrame(tile0, new Vector2(), new Vector2(), new Vector2(1, 1), 0x80ff0000, 90, 1000);
		ShowAnimation turned = new ShowAnimation(400, 300, 48, 48, tinted.getId());
		root.addChild(t3.winMgr.addWindow(turned));
		turned.window_render();
		assertArrayEquals("the frame's own colour", new Object[] { 1f, 0f, 0f, 128 / 255f }, device.last.get("glColor4f"));
		// The frame turns about (376,276), 24 up and left of the window's place. Tile corners
		// (0,0), (48,0), (0,48) and (48,48) map by (x,y) to (y,-x), so the quad rises from 276 to
		// 228.
		assertArrayEquals("and its own turn", new float[] { 376, 276, 376, 228, 424, 276, 424, 228 }, drawn(device, "glVertexPointer"), 1e-3f);
	}

	@Test
	public void scenesAreAddedFoundAndTheLastShownIsCurrent() {
		SceneMgr mgr = t3.sceneMgr;
		int count = mgr.getCount();
		S one = new S("one"), two = new S("two");
		// one is added twice with true and two once with false. The count rises by 2, and the log
		// holds only one exit and then one init, with nothing from two.
		mgr.addScene(one, true);
		mgr.addScene(t3.winMgr.addWindow(two), false);
		mgr.addScene(one, true);
		assertEquals(count + 2, mgr.getCount());
		assertSame(two, mgr.getScene("two"));
		assertNull(mgr.getScene("three"));
		assertFalse(one.d_show || two.d_show);
		assertEquals(asList("one exit", "one init"), log);

		log.clear();
		// Each show calls enter and makes that scene current, whatever its flag; hide calls exit.
		one.show(true);
		assertSame(one, mgr.getCurrentScene());
		two.show(false);
		assertSame(two, mgr.getCurrentScene());
		one.hide(false);
		// Hiding and showing the manager pauses and resumes only scenes still shown; one was
		// hidden, so only two logs pause and resume.
		mgr.hide(true);
		mgr.show(true);
		assertEquals("only shown scenes pause and resume with the app",
				asList("one enter", "two enter", "one exit", "two pause", "two resume"), log);
	}

	@Test
	public void onlyShownWindowsPaintAndUpdateAndHidingSendsItsEvents() throws Exception {
		Rec root = new Rec("root", 0, 0, 800, 480), a = new Rec("a", 0, 0, 10, 10), a1 = new Rec("a1", 0, 0, 10, 10),
				b = new Rec("b", 0, 0, 10, 10);
		root.addChild(a.d_handle);
		a.addChild(a1.d_handle);
		root.addChild(b.d_handle);
		// Paint and update run depth first, each parent before its children, with children in the
		// order added.
		root.window_render();
		root.window_upDate();
		assertEquals(asList("root paint", "a paint", "a1 paint", "b paint", "root upDate", "a upDate", "a1 upDate", "b upDate"), log);

		log.clear();
		// With a hide action set, hide(true) sends event 9 at once: this_event to the window,
		// father_event to its children and child_event to its parent, naming the sender. The
		// window stays shown while the action plays.
		a.set_hide_action(ControlAction.control_hide);
		a.hide(true);
		assertEquals(asList("a this 9", "a1 father 9", "root child 9 a"), log);
		log.clear();
		// A second hide while the action plays sends no events.
		a.hide(true);
		root.window_upDate();
		assertTrue("shown while its hide action plays", a.d_show && a.isPlayAction());
		assertEquals(asList("root upDate", "a upDate", "a1 upDate", "b upDate"), log);
		// 250 ms covers the hide action, so the next update ends it. a gets action_end instead of
		// upDate, and a1 is skipped. After that, a and its children neither update nor paint.
		later(a, 250);
		log.clear();
		root.window_upDate();
		root.window_upDate();
		root.window_render();
		assertFalse(a.d_show);
		assertEquals(asList("root upDate", "a end " + ControlAction.control_hide, "b upDate", "root upDate", "b upDate",
				"root paint", "b paint"), log);

		log.clear();
		// show(false) sends event 10 with no action. The hidden a still gets child_event when a1
		// hides, but the hidden a1 gets no father_event when a shows.
		a1.hide(false);
		a.show(false);
		assertEquals("hidden children hear nothing", asList("a1 this 9", "a child 9 a1", "a this 10", "root child 10 a"), log);
		assertFalse(a.isPlayAction());
	}

	@Test
	public void inputGoesToTheTopMostShownWindowAndMovesFallBackToItsParents() {
		Rec root = new Rec("root", 0, 0, 800, 480), under = new Rec("under", 0, 0, 400, 400), top = new Rec("top", 100, 100, 200, 100),
				inner = new Rec("inner", 10, 10, 20, 20);
		// top's scale of 2 halves coordinates passed to it and to its children.
		top.setScale(2, 2);
		root.addChild(under.d_handle);
		root.addChild(top.d_handle);
		top.addChild(inner.d_handle);
		inner.take = false;
		// (150,130) hits top, the later sibling, above under: top-local (25,15), then inner-local
		// (15,5). inner declines, so top gets the press and takes it.
		assertTrue(root.window_touch_pressed(0, 150, 130));
		top.take = false;
		// After a press, moves and the release go to the window that took it, in its own units
		// even outside it ((500,400) becomes (200,150)). On false they fall to its parents, never
		// to under, and a move after the release reaches no window.
		root.window_touch_moved(0, 170, 140);
		root.window_touch_Released(0, 500, 400);
		root.window_touch_moved(0, 170, 140);
		assertEquals(asList("inner press 15,5", "top press 25,15", "top move 35,20", "root move 170,140", "top release 200,150",
				"root release 500,400"), log);

		log.clear();
		under.take = root.take = false;
		// Keys visit shown windows top-most and deepest first (inner, top, under, root) until one
		// returns true; if none does, the root answers false.
		assertFalse(root.window_key_pressed(KeyEvent.KEYCODE_BACK, null));
		under.take = true;
		top.hide(false);
		// With top hidden its subtree is skipped, so under takes the key release and then the
		// press at (150,130) in its own unscaled units.
		assertTrue(root.window_key_released(KeyEvent.KEYCODE_BACK, null));
		root.window_touch_pressed(0, 150, 130);
		assertEquals(asList("inner key", "top key", "under key", "root key", "top this 9", "inner father 9", "root child 9 top",
				"under keyup", "under press 150,130"), log);
	}

	@Test
	public void sharedActionsPlayOnWindowsAndEndOnTheirLastFrame() throws Exception {
		Rec root = new Rec("root", 0, 0, 800, 480);
		Button button = new Button(100, 100, 60, 40, null);
		Rec panel = new Rec("panel", 0, 0, 184, 480);
		panel.set_show_action(ControlAction.pause_show);
		panel.take = false;
		root.addChild(t3.winMgr.addWindow(button));
		root.addChild(panel.d_handle);
		tap(root, 100, 100);
		later(button, 150);
		// A tap starts the button's press action, whose scale at 150 ms is 0.8 on both axes, as in
		// the step table below. pause_show plays because the panel is shown with true, and 50 ms
		// in, the panel's origin is near x 92 on its way to 0.
		panel.show(true);
		later(panel, 50);
		root.window_upDate();
		root.window_render();
		assertEquals(0.8f, button.d_realityDate.scale.d_x, 0.05f);
		assertEquals(0.8f, button.d_realityDate.scale.d_y, 0.05f);
		Vector2 p = new Vector2(30, 20);
		// The button's centre (30,20) in its 60x40 box maps to its x of 100 at any scale, so it
		// scales about that anchor.
		button.d_matrix.Multiply(button.d_matrix, p, p);
		assertEquals("it scales about its anchor", 100, p.d_x, 1e-3f);
		p.setXY(0, 0);
		panel.d_matrix.Multiply(panel.d_matrix, p, p);
		assertEquals("the panel slides in", 92, p.d_x, 10);

		// Totals of 350 ms and 150 ms pass both actions' ends. The next update ends them, sends
		// action_end and leaves scale 1 and the panel at x 0.
		later(button, 200);
		later(panel, 100);
		root.window_upDate();
		root.window_render();
		assertFalse(button.isPlayAction() || panel.isPlayAction());
		assertEquals(1, button.d_realityDate.scale.d_x, 0);
		assertEquals(1, button.d_realityDate.scale.d_y, 0);
		p.setXY(0, 0);
		panel.d_matrix.Multiply(panel.d_matrix, p, p);
		assertEquals(0, p.d_x, 0);
		assertTrue(log.contains("panel end " + ControlAction.pause_show));
	}

	@Test
	public void eachStepRunsFromItsDelayForItsDurationAndHoldsItsEnd() {
		ComboAction up = t3.cactMgr.get(ControlAction.button_up_action);
		ActionDate date = new ActionDate();
		// Delay plus duration gives the action's full 300 ms.
		assertEquals(300, up.getDelay() + up.getDuration());
		int[] times = { 50, 150, 250, 400 };
		// Scale pairs at 50, 150 and 250 ms, then the held end value (1,1) at 400 ms, past 300.
		float[][] scales = { { 0.65f, 1.15f }, { 0.8f, 0.8f }, { 1.15f, 0.65f }, { 1, 1 } };
		for (int i = 0; i < times.length; i++) {
			up.upDate(times[i], date);
			assertEquals("at " + times[i], scales[i][0], date.scale.d_x, 1e-5f);
			assertEquals("at " + times[i], scales[i][1], date.scale.d_y, 1e-5f);
		}

		ComboAction gap = t3.cactMgr.create(true);
		gap.addAction(Rotate.To(0, 90, 100, 0));
		// The last argument is the step's delay: the first step runs from 0 to 100 ms and the
		// second from 200 to 300 ms, so the combo lasts 300.
		gap.addAction(Rotate.To(90, 180, 100, 200));
		assertEquals(300, gap.getDuration());
		date.normal();
		// At 150 ms the first step has ended and holds 90; at 250 ms the second is halfway, at
		// 135; past the end it holds 180.
		gap.upDate(150, date);
		assertEquals("between steps the first holds its end", 90, date.angle, 0);
		gap.upDate(250, date);
		assertEquals(135, date.angle, 1e-4f);
		gap.upDate(1000, date);
		assertEquals(180, date.angle, 0);
	}
}
