/*
 * Checks the t3opengl drawing layer against StandInGL, which records each GL call and its latest
 * arguments. It covers matrices, colours, image sets, quad placement and clipping, the
 * window-bound Graphics helper, timers and maths helpers, and MainGame's dialogs, touch lines,
 * frame pacing and exit. Before each test an activity is built and the GLRender singleton is
 * pointed at the recording GL with an 800x480 surface. Expected coordinates are therefore design
 * pixels unless a test resizes. Results are read back through device.last and device.count.
 */
package com.t3.t3opengl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.t3.t3window.AndroidDialog;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import phone.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
	/**
	 * A fresh recording GL per test; the renderer is a singleton that outlives each test, so
	 * surface() re-points it every time.
	 */
	StandInGL device = new StandInGL();
	GLRender render;

	@Before
	public void surface() {
		// MainGame.d_activity must be set before anything reads it, such as the dialog test's
		// builder.
		MainGame.d_activity = Robolectric.buildActivity(MainGame.class).setup().get();
		render = GLRender.getSingleton();
		render.gl = device.gl();
		// Surface and design sizes match, so one surface pixel is one design pixel until a test
		// resizes.
		render.Changed(800, 480, 800, 480);
	}

	/**
	 * Reads back the float buffer passed as argument 3 of the last call with that name; b.limit()
	 * sizes the array, so the whole contents are read only if the buffer sits at position 0.
	 */
	float[] sent(String call) {
		FloatBuffer b = (FloatBuffer) device.last.get(call)[3];
		float[] v = new float[b.limit()];
		b.get(v);
		return v;
	}

	/**
	 * A Window with every callback empty, so that only its position and scale affect what Graphics
	 * draws.
	 */
	static Window window() {
		return new Window() {
			public void paint(Graphics g) {}
			public void upDate() {}
			public void action_end(int id) {}
			public void this_event(int e) {}
			public void child_event(int e, int h) {}
			public void father_event(int e) {}
			public boolean OnTouchPressed(int id, float x, float y) { return false; }
			public boolean OnTouchMoved(int id, float x, float y) { return false; }
			public boolean OnTouchReleased(int id, float x, float y) { return false; }
			public boolean KeyPressed(int k, KeyEvent e) { return false; }
			public boolean KeyReleased(int k, KeyEvent e) { return false; }
		};
	}

	@Test
	public void matrixAppliesEachCallAfterTheLastAndChainsAChildAfterItsParent() {
		Matrix m = new Matrix();
		// Calls apply to a point in order: translate, scale, rotate, translate. The anchor (10,5)
		// moves to (0,0), stays there through scale and turn, and lands on (100,50).
		m.Translate(-10, -5);
		m.Scale(2, 3);
		m.Rotate(90);
		m.Translate(100, 50);
		Vector2 p = new Vector2(10, 5);
		m.Multiply(m, p, p);
		assertEquals("the anchor lands on the position", 100, p.d_x, 1e-4f);
		assertEquals(50, p.d_y, 1e-4f);
		// (20,5) becomes (10,0), is scaled to (20,0), is turned 90 degrees to (0,-20) and is moved
		// to (100,30), so a positive angle turns +x toward screen up.
		p.setXY(20, 5);
		m.Multiply(m, p, p);
		assertEquals("scaled, then turned so +x points up", 100, p.d_x, 1e-4f);
		assertEquals(30, p.d_y, 1e-4f);

		Matrix child = new Matrix(), parent = new Matrix();
		child.Translate(5, 0);
		parent.Scale(2, 2);
		parent.Translate(1, 1);
		// child.Multiply(parent) applies the parent after the child: (1,1) becomes (6,1) through
		// the child, then (12,2) and (13,3) through the parent.
		child.Multiply(parent);
		p.setXY(1, 1);
		child.Multiply(child, p, p);
		assertEquals(13, p.d_x, 1e-4f);
		assertEquals(3, p.d_y, 1e-4f);
	}

	@Test
	public void colourPacksAndUnpacksTheSameChannels() {
		// Channels unpack from 0xAARRGGBB into 0..1 floats: alpha 0x80 gives 128/255 and green
		// 0x40 gives 64/255.
		Colour c = new Colour(0x80ff4000);
		assertArrayEquals(new float[] { 128 / 255f, 1, 64 / 255f, 0 }, new float[] { c.d_alpha, c.d_red, c.d_green, c.d_blue }, 1e-6f);
		// Packing rounds to nearest: 0.5 * 255 = 127.5 is stored as 0x80, and 0.25 * 255 = 63.75
		// as 0x40.
		assertEquals(0x80ff4000, new Colour(0.5f, 1, 0.25f, 0).d_argb);
		// Alpha 2 clamps to 0xff, red -1 to 0, and blue 0.5 becomes 0x80.
		c.setARGB(2, -1, 1, 0.5f);
		assertEquals("channels clamp", 0xff00ff80, c.d_argb);
	}

	@Test
	public void imagesAreLoadedByNameAndCutIntoRectanglesAndGrids() {
		// Loading a directory registers each file under its name without extension; an unknown
		// name answers null.
		t3.imgMgr.loadImageForDir("Bitmap/LevelSelect");
		Image open = t3.imgMgr.getImage("levelopen");
		assertEquals(115, open.width());
		assertEquals(112, open.height());
		assertNull(t3.imgMgr.getImage("nothing"));
		Imageset set = t3.imgMgr.getImageset("levelnumber");
		// The first cut takes index 1 in the set.
		Image r = set.createImage("r", 5, 6, 7, 8);
		assertSame(r, set.getImage(1));
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, new int[] { r.d_x, r.d_y, r.getWidth(), r.getHeight() });
		// A grid cut of 2 rows by 5 columns appends ten images in row order, numbered 2 to 11. The
		// cells are 40x15, so entry 6 is the last of row one at (160,0), and entry 7 starts row
		// two at (0,15).
		set.createImage("n", 2, 5);
		int[][] cells = { { 0, 0 }, { 40, 0 }, { 160, 0 }, { 0, 15 }, { 160, 15 } };
		int[] entries = { 2, 3, 6, 7, 11 };
		for (int i = 0; i < entries.length; i++) {
			Image im = set.getImage(entries[i]);
			assertArrayEquals(cells[i], new int[] { im.d_x, im.d_y });
			assertEquals(40, im.getWidth());
			assertEquals(15, im.getHeight());
		}
		// Index 12 lies past the last cut, and getImage answers null.
		assertNull(set.getImage(12));
	}

	@Test
	public void aQuadIsPlacedByAnchorScaleAndTurnAndClipsInSurfacePixels() {
		t3.imgMgr.loadImage("Image/dou.png");
		// The cell is 48 wide on a texture where 48 pixels span 48/1024 across and 0.75 down.
		Image tile = t3.imgMgr.getImageset("dou").createImage("t", 96, 0, 48, 48);
		// Anchor (24,24) is the tile's centre. Each corner relative to it is scaled by (2,1),
		// turned 90 degrees as (x,y) to (y,-x), then moved to (100,50). Top-left (-24,-24) becomes
		// (-48,-24), then (-24,48), then (76,98).
		render.drawImage(tile, 100, 50, 24, 24, 2, 1, 90, 0x80ff0000);
		assertArrayEquals(new float[] { 76, 98, 76, 2, 124, 98, 124, 2 }, sent("glVertexPointer"), 1e-3f);
		// Both arrays run top-left, top-right, bottom-left, bottom-right, the order a four-vertex
		// triangle strip needs.
		assertArrayEquals(new float[] { 96 / 1024f, 0, 144 / 1024f, 0, 96 / 1024f, 0.75f, 144 / 1024f, 0.75f }, sent("glTexCoordPointer"), 1e-6f);
		// The ARGB tint reaches glColor4f as red, green, blue, alpha.
		assertArrayEquals(new Object[] { 1f, 0f, 0f, 128 / 255f }, device.last.get("glColor4f"));
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_STRIP, 0, 4 }, device.last.get("glDrawArrays"));

		// With a 1600x960 surface over an 800x480 design, the projection stays in design units
		// with y growing downward.
		render.Changed(1600, 960, 800, 480);
		assertArrayEquals(new Object[] { 0f, 800f, 480f, 0f, -1f, 1f }, device.last.get("glOrthof"));
		// Scissor scales by 2 and measures y from the surface bottom: 960 - (50 + 100) * 2 = 660,
		// with width 400 and height 200.
		render.Scissor(100, 50, 200, 100);
		assertArrayEquals("bottom-left origin, surface pixels", new Object[] { 200, 660, 400, 200 }, device.last.get("glScissor"));
	}

	@Test
	public void graphicsDrawsThroughItsWindowAndNumbersDigitByDigit() {
		Window w = window();
		w.setPosition(200, 100);
		w.setScale(2, 2);
		// window_render builds the window's matrix, which Graphics draws through, so it runs
		// before any drawing.
		w.window_render();
		Graphics g = new Graphics(w);
		t3.imgMgr.loadImage("Image/dou.png");
		Image tile = t3.imgMgr.getImage("dou");
		// Local (10,5) doubles to (20,10) and shifts by the window position to (220,110). The far
		// corner lies twice the image's size beyond that, with no anchor offset.
		g.drawImage(tile, 10, 5);
		assertArrayEquals(new float[] { 220, 110, 1276, 110, 220, 206, 1276, 206 }, sent("glVertexPointer"), 1e-3f);
		// A line sends two vertices drawn as GL_LINES, and the rectangle its four corners, all
		// through the same window matrix.
		g.drawLine(0, 0, 10, 0, 3, new Colour());
		assertArrayEquals(new float[] { 200, 100, 220, 100 }, sent("glVertexPointer"), 1e-3f);
		assertArrayEquals(new Object[] { GL10.GL_LINES, 0, 2 }, device.last.get("glDrawArrays"));
		g.drawRect(0, 0, 10, 0, 10, 10, 0, 10, -1);
		assertArrayEquals(new float[] { 200, 100, 220, 100, 220, 120, 200, 120 }, sent("glVertexPointer"), 1e-3f);
		int lines = device.count("glDrawArrays");
		// The 12 passed here yields exactly 12 more draw calls.
		g.drawCircle(50, 50, 10, 12, 1, -1);
		assertEquals(lines + 12, device.count("glDrawArrays"));
		// The clip goes through the window first: x is 200 + 10 * 2 = 220, and the size is 100x40.
		// Then y is flipped against the 480-high surface: 480 - (100 + (5 + 20) * 2) = 330.
		g.Scissor(10, 5, 50, 20);
		assertArrayEquals(new Object[] { 220, 330, 100, 40 }, device.last.get("glScissor"));
		g.DisableScissor();
		assertArrayEquals(new Object[] { GL10.GL_SCISSOR_TEST }, device.last.get("glDisable"));

		// The strip is 200 wide, so one row of 10 columns gives 20-pixel digits, with digit d at
		// index d + 1.
		Image digits = t3.imgMgr.loadImage("Bitmap/LevelSelect/levelnumber.png");
		Imageset strip = digits.getImageset();
		strip.createImage("digit", 1, 10);
		final List<Object> drawn = new ArrayList<Object>();
		// Swapping GLRender.single records each digit's image, anchor x and x instead of drawing;
		// the finally restores the real renderer for the tests that follow.
		GLRender.single = new GLRender() {
			public void drawImage(Image im, float x, float y, float ax, float ay, float sx, float sy, float angle, int argb) {
				drawn.addAll(Arrays.asList(im, ax, x));
			}
		};
		try {
			w.setScale(1, 1);
			w.window_render();
			// 305 has three 20-pixel digits with gap 2, spanning 64. Anchor 0.5 gives the first
			// digit anchor x 32 and each next one 22 less (10, then -12). All are drawn at x 600,
			// which is 400 plus the window's x of 200.
			g.drawNumber(digits, 400, 0, 0.5f, 0, 1, 1, 0, 305, 2, -1);
		} finally {
			GLRender.single = render;
		}
		assertEquals(Arrays.asList(strip.getImage(4), 32f, 600f, strip.getImage(1), 10f, 600f, strip.getImage(6), -12f, 600f), drawn);
	}

	@Test
	public void timersRunPauseAndRunOutAndTheMathsAnswer() throws Exception {
		TimerMgr tm = t3.timerMgr;
		// Timers are handed out by id from t3.timerMgr.
		int id = tm.request_timer();
		tm.timer_start(id, 1000);
		// quickTime moves a running timer ahead without waiting, so 400 ms reads back within 20
		// ms.
		tm.timer_quickTime(id, 400);
		assertEquals(400, tm.timer_getRunTime(id), 20);
		tm.timer_pause(id);
		int paused = tm.timer_getRunTime(id);
		Thread.sleep(30);
		// While paused the reading stays fixed across the 30 ms sleep.
		assertEquals(paused, tm.timer_getRunTime(id));
		tm.timer_resume(id);
		assertEquals(1000 - paused, tm.timer_getReverseRunTime(id), 20);
		assertFalse(tm.timer_isOvertime(id));
		// Passing the 1000 ms length marks the timer overtime, caps its run time at the length and
		// puts its ratio at 1.
		tm.timer_quickTime(id, 700);
		assertTrue(tm.timer_isOvertime(id));
		assertEquals(1000, tm.timer_getRunTime(id));
		assertEquals(1, tm.timer_getRatio(id), 0);
		tm.release_timer(id);
		assertEquals("released ids are given again", id, tm.request_timer());
		int fast = tm.request_timer();
		// The third argument runs this timer at double speed; quickTime still adds 1000 ms as
		// given, and pausing keeps the sped-up reading.
		tm.timer_start(fast, 10000, 2);
		tm.timer_quickTime(fast, 1000);
		assertEquals("moved on by the time given, at any speed", 1000, tm.timer_getRunTime(fast), 40);
		Thread.sleep(100);
		int running = tm.timer_getRunTime(fast);
		tm.timer_pause(fast);
		assertEquals("pausing keeps the time read at speed", running, tm.timer_getRunTime(fast), 10);

		// Angles turn counterclockwise on a y-down screen: straight up (0,-10) is 90 degrees, and
		// down-right (10,10) is 315.
		assertEquals(90, T3Math.getAngle(0, 0, 0, -10), 1e-3f);
		assertEquals(315, T3Math.getAngle(new Vector2(0, 0), new Vector2(10, 10)), 1e-3f);
		assertEquals(512, T3Math.getNextPowerOf2(300));
		// A value that is already a power of two comes back unchanged.
		assertEquals(512, T3Math.getNextPowerOf2(512));
		assertEquals(5, T3Math.getLength(0, 0, 3, 4), 0);
		boolean[] seen = new boolean[5];
		// Tools.rand includes both ends, so 500 draws between 3 and 7 reach all five values.
		for (int i = 0; i < 500; i++)
			seen[Tools.rand(3, 7) - 3] = true;
		assertArrayEquals(new boolean[] { true, true, true, true, true }, seen);
		FloatBuffer b = Tools.floatToBuffer(new float[] { 1, 2.5f });
		assertEquals(2.5f, b.get(1), 0);
		// The buffer comes back at position 0, ready to read.
		assertEquals(0, b.position());
	}

	@Test
	public void mainGameShowsDialogsColoursTouchLinesPacesFramesAndExits() {
		MainGame main = MainGame.d_activity;
		GL10 gl = device.gl();
		// The surface callbacks receive the recording GL and an 800x480 size before any frame is
		// drawn.
		main.onSurfaceCreated(gl, null);
		main.onSurfaceChanged(gl, 800, 480);

		// A new dialog's id is the list size before adding; adding the same dialog again, or null,
		// is refused with -1.
		int id = MainGame.androidDialog.size();
		AndroidDialog dialog = new AndroidDialog() {
			public Dialog showDialog() {
				return new AlertDialog.Builder(MainGame.d_activity).setTitle("asked").create();
			}
		};
		assertEquals(id, MainGame.addAndroidDialog(dialog));
		assertEquals(-1, MainGame.addAndroidDialog(dialog));
		assertEquals(-1, MainGame.addAndroidDialog(null));
		MainGame.Dialog(id);
		// Dialog posts to the main looper, which must be idled before the dialog shows.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("asked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// 0x33, 0x66 and 0x99 are 51, 102 and 153 out of 255, giving 0.2, 0.4 and 0.6, with alpha
		// 1.
		MainGame.setBackgroundColour(0xff336699);
		assertArrayEquals(new Object[] { 0.2f, 0.4f, 0.6f, 1f }, device.last.get("glClearColor"));

		long now = SystemClock.uptimeMillis();
		// A held touch is drawn only after showTouch(true): three extra draws ending in a
		// 30-vertex line loop, and none once the finger is up.
		main.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
		int draws = device.count("glDrawArrays");
		main.onDrawFrame(gl);
		assertEquals("no lines unless asked", draws, device.count("glDrawArrays"));
		main.showTouch(true);
		main.onDrawFrame(gl);
		assertEquals(draws + 3, device.count("glDrawArrays"));
		assertArrayEquals(new Object[] { GL10.GL_LINE_LOOP, 0, 30 }, device.last.get("glDrawArrays"));
		main.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 200, 0));
		main.onDrawFrame(gl);
		assertEquals(draws + 3, device.count("glDrawArrays"));

		main.setShowFps(false);
		ShadowLog.clear();
		// With lastTime zeroed before each frame, only the frame drawn while showFps is on logs an
		// FPS line under tag t3.
		main.lastTime = 0;
		main.onDrawFrame(gl);
		main.setShowFps(true);
		main.lastTime = 0;
		main.onDrawFrame(gl);
		assertEquals(1, ShadowLog.getLogsForTag("t3").stream().filter(item -> item.msg.startsWith("FPS:")).count());
		// setFps(10) makes onDrawFrame wait, so three frames take at least 250 ms.
		main.setFps(10);
		long start = System.currentTimeMillis();
		for (int i = 0; i < 3; i++)
			main.onDrawFrame(gl);
		assertTrue("paced at 10 a second", System.currentTimeMillis() - start >= 250);

		main.showProgressDialog();
		assertTrue(main.mProgressDialog.isShowing());
		main.dismissProgressDialog();
		assertFalse(main.mProgressDialog.isShowing());
		// exit finishes the activity held in d_activity.
		MainGame.exit();
		assertTrue(main.isFinishing());
	}
}
