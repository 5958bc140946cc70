/*
 * Opens the pause panel of level 1, once with the button at (752, 35) and once with the back key,
 * and tries each button on it. The panel hides the board window, pauses the level timer, and in
 * level mode shows select rather than house. Resume brings both back, and the music button toggles
 * Menu.open and the sfx StateButton. Replay builds a new board array with the timer running, and
 * select moves to the level-select scene.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import com.t3.t3opengl.TimerDate;
import com.t3.t3opengl.t3;
import com.t3.t3window.StateButton;
import com.t3.t3window.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PauseJobTest {
	@Test
	public void pausePanelStopsTheClockAndOffersResumeReplaySelectAndMusic() {
		Phone p = Play.menu();
		Play.level(p, 1);
		Window pause = t3.winMgr.getWindow(UI_SFP.pause), map = t3.winMgr.getWindow(BackGround.MapFruit);
		p.tap(752, 35);
		assertTrue(pause.d_show);
		assertFalse(map.d_show);
		assertEquals(TimerDate.STATE_PAUSE, t3.timerMgr.timer_getState(BackGround.timeer_ID));
		assertTrue("level mode offers select", t3.winMgr.getWindow(Pause.button_select).d_show);
		assertFalse(t3.winMgr.getWindow(Pause.button_house).d_show);
		p.tap(730, 80);
		assertFalse("resume", pause.d_show);
		assertTrue(map.d_show);
		assertTrue(t3.timerMgr.timer_isRun(BackGround.timeer_ID));

		p.back();
		assertTrue(pause.d_show);
		assertEquals(TimerDate.STATE_PAUSE, t3.timerMgr.timer_getState(BackGround.timeer_ID));
		StateButton sfx = (StateButton) t3.winMgr.getWindow(Menu_BackGround.sfx);
		p.tap(730, 400);
		assertFalse("music off", Menu.open);
		assertEquals(1, sfx.state());
		p.tap(730, 400);
		assertTrue(Menu.open);
		assertEquals(0, sfx.state());

		int[][] board = BackGround.map.map;
		p.tap(730, 190);
		assertFalse("replay", pause.d_show);
		// The board is compared by identity: replay must build a new array, since its contents
		// could come out equal by chance.
		assertNotSame(board, BackGround.map.map);
		assertTrue(t3.timerMgr.timer_isRun(BackGround.timeer_ID));

		p.tap(752, 35);
		p.tap(730, 290);
		assertEquals("select", "sc", p.scene());
	}
}
