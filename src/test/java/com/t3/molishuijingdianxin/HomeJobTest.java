/*
 * Taps the home button of level 1 and answers the confirm dialog both ways. While the dialog
 * shows, the level timer is paused and the game music is stopped. The negative answer stays in
 * MainGame and restarts the music, and the neutral answer goes to the menu with the game music
 * off.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.t3.t3opengl.TimerDate;
import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
	@Test
	public void homeAsksBeforeLeavingTheLevel() {
		Phone p = Play.menu();
		Play.level(p, 1);
		p.tap(672, 35);
		assertEquals("是否确定返回游戏主菜单？", Play.message());
		assertEquals(TimerDate.STATE_PAUSE, t3.timerMgr.timer_getState(BackGround.timeer_ID));
		assertFalse(tt.audio.get("game").isPlaying());
		p.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("MainGame", p.scene());
		assertFalse(BackGround.ps1);
		assertTrue(tt.audio.get("game").isPlaying());
		p.tap(672, 35);
		p.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("menu", p.scene());
		assertFalse(tt.audio.get("game").isPlaying());
	}
}
