/*
 * Starts the game on a Phone and checks the activity's landscape, fullscreen setup and the billing
 * dialog closed after init. It then steps frames: loading stays up through frame 199, drawing each
 * frame, with scenes, images and audio loaded by then. Frame 200 switches to menu, and 15 frames
 * later loading is hidden and menu music plays.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
	@Test
	public void splashLoadsEverythingThenMenuShowsAtFrame200() {
		Phone p = new Phone();
		Main main = p.start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse("billing answered its init", GameBill.progressDialog.isShowing());
		assertEquals("seven dialogs registered", 6, Main.pay2);
		assertEquals("loading", p.scene());
		// The draw count is taken before stepping, so the later check counts only splash frames.
		int draws = p.device.count("glDrawArrays");
		p.frames(199);
		assertEquals("loading", p.scene());
		assertTrue("splash drawn up to frame 199", p.device.count("glDrawArrays") >= draws + 198);
		assertEquals(6, t3.sceneMgr.getCount());
		assertNotNull(t3.imgMgr.getImage("dou"));
		assertNotNull(SLImage.LEVELNUMBER);
		assertNotNull(tt.audio.get("game"));
		// The switch happens exactly on frame 200.
		p.frames(1);
		assertEquals("menu", p.scene());
		p.frames(15);
		assertFalse(t3.sceneMgr.getScene("loading").d_show);
		assertTrue(tt.audio.get("menu").isPlaying());
	}
}
