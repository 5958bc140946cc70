/*
 * Drives the menu's classic-mode button through both purchase gates and into a timed board. With
 * nothing bought, the tap only raises a toast and the menu stays. With paysuccess1 already set,
 * the tap opens the classic purchase dialog, and a billing result of 102 sets paysuccess and
 * starts MainGame in MODE_JINGDIAN. That board starts with 90 tiles and a hidden reset button, and
 * each tick of its timer adds one tile back.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ClassicJobTest {
	@Test
	public void classicNeedsBothPurchasesThenFillsTheBoardEverySecond() {
		Phone p = Play.menu();
		p.tap(400, 400);
		assertEquals("nothing bought", "10086", ShadowToast.getTextOfLatestToast());
		assertEquals("menu", p.scene());

		// Levels unlocked (as a purchase made earlier would have it), classic not: its purchase starts.
		Main.paysuccess1 = true;
		p.tap(400, 400);
		assertEquals("经典模式未开启，是否开启游戏经典模式，只需花费2元，有了您的支持我们会更加努力！！", Play.message());
		// The test pays in the billing service's place.
		Play.dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		GameBill.purchaseListener.onBillingFinish(102, null);
		p.frames(20);
		assertTrue(Main.paysuccess);
		assertTrue(GameBill.isActived("000"));

		assertEquals("MainGame", p.scene());
		assertEquals(Map.MODE_JINGDIAN, Map.mode);
		// Exactly one of the four season backdrops is switched on; the test does not depend on
		// which one.
		assertEquals(1, (BackGround.spring ? 1 : 0) + (BackGround.summer ? 1 : 0) + (BackGround.autumn ? 1 : 0) + (BackGround.winter ? 1 : 0));
		assertFalse(t3.winMgr.getWindow(BackGround.reset).d_show);
		assertEquals(90, BackGround.map.jiance());
		// Moves until at least one tile is cleared, so the added tile can be seen against a lower
		// count.
		while (BackGround.map.jiance() == 90)
			Play.move(p);
		int left = BackGround.map.jiance();
		// Pushes the board timer on by 1000 ms, so exactly one tile has come in by the end of the
		// next frame.
		t3.timerMgr.timer_quickTime(BackGround.map.timerId, 1000);
		p.frames(1);
		assertEquals("one tile flies in", left + 1, BackGround.map.jiance());
		assertTrue(BackGround.gettime() > 60000);
	}
}
