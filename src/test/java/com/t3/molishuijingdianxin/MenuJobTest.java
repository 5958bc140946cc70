/*
 * Taps each menu button in turn. About and help open their windows, and the button at (745, 443)
 * closes the open one. The music button at (670, 443) toggles Menu.open and the menu music, and
 * the pause panel's music StateButton follows it, with state 1 for off and 0 for on. With no
 * window open, the same (745, 443) button and the back key both ask before exiting, and the
 * negative answer keeps the menu.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.t3.t3opengl.t3;
import com.t3.t3window.StateButton;
import com.t3.t3window.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {
	@Test
	public void menuButtonsOpenWindowsToggleSoundAndAskBeforeExit() {
		Phone p = Play.menu();
		Window about = t3.winMgr.getWindow(Menu.Menu_about), help = t3.winMgr.getWindow(Menu.Menu_help);
		p.tap(60, 443);
		assertTrue(about.d_show);
		p.tap(745, 443);
		assertFalse(about.d_show);
		p.tap(135, 443);
		assertTrue(help.d_show);
		p.tap(745, 443);
		assertFalse(help.d_show);

		StateButton music = (StateButton) t3.winMgr.getWindow(Pause.button_music);
		p.tap(670, 443);
		assertFalse(Menu.open);
		assertFalse(tt.audio.get("menu").isPlaying());
		assertEquals(1, music.state());
		p.tap(670, 443);
		assertTrue(Menu.open);
		assertTrue(tt.audio.get("menu").isPlaying());
		assertEquals(0, music.state());

		p.tap(745, 443);
		assertTrue(Play.dialog().isShowing());
		assertEquals("是否确定退出魔力水晶？", Play.message());
		p.answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Play.dialog().isShowing());
		assertEquals("menu", p.scene());
		p.back();
		assertTrue(Play.dialog().isShowing());
		assertEquals("是否确定退出魔力水晶？", Play.message());
	}
}
