/*
 * Pauses and resumes the activity through its Robolectric controller, first on the menu and then
 * inside level 1. Pausing stops the music of the shown scene and, in a level, the level timer.
 * Resuming starts them again, while the menu music stays off because its scene is hidden under the
 * level.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import com.t3.t3opengl.TimerDate;
import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {
	@Test
	public void leavingTheAppPausesTheShownScenesAndComingBackResumesThem() {
		Phone p = Play.menu();
		p.controller.pause();
		assertFalse(tt.audio.get("menu").isPlaying());
		p.controller.resume();
		assertTrue(tt.audio.get("menu").isPlaying());

		Play.level(p, 1);
		p.controller.pause();
		assertFalse(tt.audio.get("game").isPlaying());
		assertFalse("the hidden menu stays silent", tt.audio.get("menu").isPlaying());
		assertEquals(TimerDate.STATE_PAUSE, t3.timerMgr.timer_getState(BackGround.timeer_ID));
		p.controller.resume();
		p.frames(1);
		assertTrue(tt.audio.get("game").isPlaying());
		assertFalse(tt.audio.get("menu").isPlaying());
		assertTrue(t3.timerMgr.timer_isRun(BackGround.timeer_ID));
	}
}
