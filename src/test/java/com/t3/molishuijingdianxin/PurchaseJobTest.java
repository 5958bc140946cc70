/*
 * With levels 3 and 4 saved as NEW, checks the activation gate in front of level 4. Tapping level
 * 4 shows the activation tip, and the neutral answer without a paid result ends in a failure toast
 * on the menu. The negative answer and the dialog's back key also return to the menu, and each
 * time paysuccess1 stays false. Only after level 3 is cleared and its next button is followed by
 * billing code 102 does date1 store PaySuccess1, and level 4 then starts with 30 tiles.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {
	static final String TIP = "恭喜您成功通过试玩关卡，只需2元激活正版，可开启后续全部关卡，有了您的支持我们会更加努力！";

	@Test
	public void unpaidOrderCancelAndBackReturnToTheMenuAndOnlyAPaidOneOpensTheLevels() {
		// Saved before Play.menu starts the game, so the level select reads both levels as open
		// from its first frame.
		Play.saved("normal", "3state", SelectLevelDate.NEW);
		Play.saved("normal", "4state", SelectLevelDate.NEW);
		Phone p = Play.menu();
		Play.level(p, 4);
		assertEquals(TIP, Play.message());
		p.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("尊敬的用户，本次购买未成功，请检查手机卡或者网络，稍后再试。", ShadowToast.getTextOfLatestToast());
		assertEquals("menu", p.scene());
		assertFalse(Main.paysuccess1);

		Play.level(p, 4);
		p.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("menu", p.scene());
		Play.level(p, 4);
		// The back key reaches the dialog as a key-up event, and the twenty frames let the game
		// react before the scene is checked.
		Play.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		p.frames(20);
		assertFalse(Play.dialog().isShowing());
		assertEquals("menu", p.scene());
		assertFalse(Main.paysuccess1);

		// Level 3 cleared, next: the purchase starts; the test pays in the billing service's place.
		Play.level(p, 3);
		Play.clearBoard(p);
		p.tap(520, 400);
		assertEquals(TIP, Play.message());
		Play.dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		GameBill.purchaseListener.onBillingFinish(102, null);
		p.frames(20);
		assertEquals("激活游戏成功!点击继续游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(Main.date1.getBoolean("PaySuccess1", false));
		assertEquals(4, BackGround.level);
		assertEquals(30, BackGround.map.jiance());
		assertEquals("MainGame", p.scene());
	}
}
