/*
 * Tests engine pieces directly, without the tap-by-tap play of the job tests: the level-select
 * grid, board filling, star thresholds, the billing listener's reports, frame-timed motion and
 * page snapping. Each test builds a fresh Main activity through Robolectric. board() also loads
 * Image/dou.png before it constructs a Map. Billing results are passed to IAPListener as plain
 * codes, and the lines it prints are caught from System.out.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.Phone;
import phone.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class LevelEngineTest {
	static Main activity() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static Map board() {
		activity();
		t3.imgMgr.loadImage("Image/dou.png");
		return new Map();
	}

	@Test
	public void aLevelGridPlacesItsCellsAndOnlyOpenCellsAnswerATap() {
		// Level 1 of the "grid" model is saved as NEW before the grid exists, so it is open when
		// the grid reads its states.
		activity().getSharedPreferences("grid", 0).edit().putInt("1state", SelectLevelDate.NEW).commit();
		final List<String> taps = new ArrayList<String>();
		// The grid holds 6 levels with three per row and cells 150 px apart across and 100 px
		// down. The four taps therefore hit levels 1, 2, 4 and 5, and only 1 (NEW) and 5
		// (NOPERFECT) are open, so only they reach down.
		level grid = new level("grid", 800, 480, 2, 3, 150, 100) {
			public void down(String model, int n) {
				taps.add(model + " " + n);
			}
		};
		assertEquals(6, SLMgr.get().getModel("grid").size());
		grid.getSelectLevelDate(5).setState(SelectLevelDate.NOPERFECT);
		float[][] cells = { { 100, 100 }, { 250, 100 }, { 100, 200 }, { 250, 200 } };
		for (float[] c : cells) {
			// A press and a release at the same point, followed by one update, make one tap.
			grid.window_touch_pressed(0, c[0], c[1]);
			grid.window_touch_Released(0, c[0], c[1]);
			grid.window_upDate();
		}
		assertEquals(Arrays.asList("grid 1", "grid 5"), taps);
	}

	@Test
	public void boardsFillOnlyMarkedCellsInPairsAndStarsFollowTheTable() {
		Map map = board();
		// odd is a deep copy of level 48's layout with cell 0 flipped, so it has the opposite
		// parity of marked cells. last is the highest marked index, counted row by row over 8 rows
		// of 13.
		int[][] full = Map_Data.maps[47], odd = new int[8][];
		for (int r = 0; r < 8; r++)
			odd[r] = full[r].clone();
		odd[0][0] = 1 - odd[0][0];
		int last = -1;
		for (int i = 0; i < 104; i++)
			last = odd[i / 13][i % 13] == 1 ? i : last;
		for (int[][] layout : new int[][][] { full, odd }) {
			map.initMap(layout);
			int[] kinds = new int[12];
			for (int i = 0; i < 104; i++) {
				int kind = map.map[i / 13][i % 13];
				kinds[kind]++;
				// A cell is filled exactly when it is marked, except that in the odd layout the
				// last marked cell stays empty, so that every kind can still come in pairs.
				assertEquals("cell " + i, layout[i / 13][i % 13] == 1 && (layout == full || i != last), kind != 0);
			}
			for (int k = 1; k < 12; k++)
				assertEquals("kind " + k, 0, kinds[k] % 2);
		}

		// Map_Data.starnum[level] holds the times for three, two and one stars. A time equal to
		// at[k] earns 3 - k stars and one second less earns one star fewer, so at[2] - 1 earns
		// none. Both the first and the last level are checked.
		for (int level : new int[] { 0, 47 }) {
			int[] at = Map_Data.starnum[level];
			for (int k = 0; k < 3; k++) {
				assertEquals(3 - k, Map.star(level, at[k]));
				assertEquals(2 - k, Map.star(level, at[k] - 1));
			}
		}
	}

	@Test
	public void theListenerReportsInitBillingQueryAndUnsubscribeResults() throws Exception {
		Main main = activity();
		IAPListener listener = new IAPListener(main, new IAPHandler(main));
		listener.onInitFinish(100);
		// The toast appears only after the main looper runs, so the listener posts its report
		// through the handler and does not show it at once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("初始化结果：billing stand-in ready", ShadowToast.getTextOfLatestToast());

		HashMap<String, String> order = new HashMap<String, String>();
		order.put("OrderId", "7");
		order.put("LeftDay", "3");
		// System.out is swapped for a UTF-8 buffer to catch the printed reports. It is restored in
		// finally, so a failing assertion does not leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			main.showProgressDialog();
			// Code 102 prints a success line with the LeftDay and OrderId values and closes the
			// progress dialog. Code 400 prints the failure text and closes the dialog as well, and
			// code 101 prints the already-bought query line.
			listener.onBillingFinish(102, order);
			assertFalse(main.mProgressDialog.isShowing());
			main.showProgressDialog();
			listener.onBillingFinish(400, order);
			listener.onQueryFinish(101, order);
			listener.onUnsubscribeFinish(400);
			assertFalse(main.mProgressDialog.isShowing());
		} finally {
			System.setOut(out);
		}
		String report = printed.toString("UTF-8");
		// Each line must appear whole and end with the platform line separator, so a shorter match
		// inside a longer line does not pass.
		for (String line : new String[] { "订购结果：订购成功,剩余时间 ： 3,OrderID ： 7", "订购结果：no billing service here, not paid",
				"查询成功,该商品已购买,剩余时间 ： 3,OrderID ： 7", "退订结果：no billing service here, not paid" })
			assertTrue(line, report.contains(line + System.lineSeparator()));
	}

	@Test
	public void particlesEffectsAndFlyingTilesMoveWithTheFrameTime() {
		Map map = board();
		GL10 gl = new StandInGL().gl();
		MainGame main = MainGame.d_activity;
		main.onDrawFrame(gl);
		main.onDrawFrame(gl);
		// Two frames give MainGame a nonzero frame time t, and every motion checked below is its
		// speed multiplied by t.
		int t = MainGame.lastTime();
		assertTrue(t > 0);

		Snow snow = new Snow(null, 2);
		// Flake 0 starts one pixel above the 480 bottom, so a single update carries it past the
		// bottom and back to the top, while flake 1 only moves by its speed and the wind.
		snow.y[0] = 479;
		snow.y[1] = 10;
		float x = snow.x[1];
		snow.upDate();
		assertEquals("past the bottom it starts again at the top", 0, snow.y[0], 0);
		assertEquals(10 + snow.speed[1] * t, snow.y[1], 1e-3f);
		assertEquals(x + (snow.vx[1] + snow.wind) * t, snow.x[1], 1e-3f);

		Texiao spark = new Texiao(null, 400, 300);
		spark.upDate();
		assertTrue("thrown up", spark.y < 280);
		for (int i = 0; i < 30; i++)
			spark.upDate();
		assertTrue("then falls", spark.y > 300);

		map.map = new int[8][13];
		// The tile flies from the origin toward (300, 200), which is 360.6 px away, at 0.5 px per
		// ms, so it takes 721 ms. That is ceil(721 / t) updates, written as (721 + t - 1) / t.
		// Kind 4 is written into map[2][3] only when it lands.
		TX tile = new TX(0, 0, 300, 200, 2, 3, 0.5f, 4, map);
		tile.upDate();
		// The tile moves along its line: 300 / 200 is 1.5, so its x/y ratio stays above 1.4.
		assertTrue(tile.x > 0 && tile.y > 0 && tile.x / tile.y > 1.4f && map.map[2][3] == 0);
		int updates = 1;
		for (; !tile.del; updates++)
			tile.upDate();
		assertEquals(4, map.map[2][3]);
		assertEquals("lands after length/speed ms", (721 + t - 1) / t, updates);
	}

	@Test
	public void levelPagesSettleOnAPageAfterADragEvenOneStartedOnACell() {
		Phone p = new Phone();
		p.start();
		p.frames(200);
		p.tap(400, 330);
		Select_scene sc = (Select_scene) t3.sceneMgr.getScene("sc");
		// The drag starts on a level cell, yet it turns the page to page 1 and opens no level.
		p.drag(480, 120, 80, 120);
		assertEquals(1, sc.ts.line());
		assertEquals("the cell under the finger gave up the tap", "sc", p.scene());
		// A 60 px drag is too short to change pages, while the 400 px drag that follows returns to
		// page 0, where (200, 120) opens level 1.
		p.drag(400, 300, 460, 300);
		assertEquals("a short drag slides back", 1, sc.ts.line());
		p.drag(200, 300, 600, 300);
		assertEquals(0, sc.ts.line());
		p.tap(200, 120);
		assertEquals("MainGame", p.scene());
	}
}
