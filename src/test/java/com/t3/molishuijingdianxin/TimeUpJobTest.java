/*
 * Plays a level and a classic game to their time limit by fast-forwarding the level timer. It then
 * checks which window appears and where its buttons lead: a failed level offers select, replay and
 * home, and a classic game shows its score and offers replay and home. Home asks for confirmation
 * first.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.t3.t3opengl.t3;
import com.t3.t3window.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class TimeUpJobTest {
	static void timeUp(Phone p) {
		// Jumping the level timer 70000 ms ahead, then running 20 frames, lets the game notice
		// that time is up.
		t3.timerMgr.timer_quickTime(BackGround.timeer_ID, 70000);
		p.frames(20);
	}

	@Test
	public void timeUpFailsALevelAndScoresAClassicGame() {
		Play.saved("PaySuccess", "PaySuccess", true);
		Play.saved("PaySuccess1", "PaySuccess1", true);
		Phone p = Play.menu();
		Play.level(p, 1);
		Window fail = t3.winMgr.getWindow(UI_SFP.fail);
		timeUp(p);
		assertTrue(fail.d_show);
		p.tap(400, 380);
		assertEquals("select", "sc", p.scene());
		p.tap(200, 120);
		timeUp(p);
		p.tap(550, 380);
		assertFalse("replay", fail.d_show);
		// Replay restarts the level timer.
		assertTrue(t3.timerMgr.timer_isRun(BackGround.timeer_ID));
		timeUp(p);
		p.tap(250, 380);
		assertEquals("是否确定返回游戏主菜单？", Play.message());
		// The neutral button confirms the prompt.
		p.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("home", "menu", p.scene());

		p.tap(400, 400);
		assertEquals(Map.MODE_JINGDIAN, Map.mode);
		Window score = t3.winMgr.getWindow(UI_SFP.jingdian_success);
		Play.move(p);
		// In classic mode time up shows the score window instead of fail and keeps the points
		// earned; replay resets them to 0.
		int points = BackGround.num_score;
		timeUp(p);
		assertTrue(score.d_show);
		assertFalse(fail.d_show);
		assertEquals(points, BackGround.num_score);
		p.tap(520, 400);
		assertFalse("replay", score.d_show);
		assertEquals(0, BackGround.num_score);
		timeUp(p);
		p.tap(280, 400);
		assertEquals("是否确定返回游戏主菜单？", Play.message());
		p.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("home", "menu", p.scene());
		assertFalse(score.d_show);
	}
}
