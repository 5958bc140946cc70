/*
 * Clears level 1 and then tries each button of the success window. Clearing stops the level clock,
 * scores stars with Map.star from the seconds left, and saves them to the "normal" store with
 * level 1 marked PERFECT and level 2 marked NEW. The buttons then replay level 1 with its 24 tiles
 * and go on to level 2 with 26 tiles. They also open the level select, where level 3 is now
 * playable, and ask before going home.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.t3.Store.SimpleStore;
import com.t3.t3opengl.t3;
import com.t3.t3window.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LevelClearedJobTest {
	@Test
	public void clearedLevelShowsStarsSavesThemAndOpensTheNext() {
		Phone p = Play.menu();
		Play.level(p, 1);
		Play.clearBoard(p);
		Window success = t3.winMgr.getWindow(UI_SFP.success);
		assertTrue(success.d_show);
		assertFalse("the clock stops", t3.timerMgr.timer_isRun(BackGround.timeer_ID));
		assertEquals(Map.star(0, BackGround.gettime() / 1000), Map.starnum);
		assertEquals("cleared in seconds: all three stars", 3, Map.starnum);
		SimpleStore normal = SLMgr.get().getSimpleStore("normal");
		assertEquals(3, normal.getInt("1star", 0));
		assertEquals(SelectLevelDate.PERFECT, normal.getInt("1state", -1));
		assertEquals(SelectLevelDate.NEW, normal.getInt("2state", -1));

		p.tap(440, 400);
		assertFalse("replay", success.d_show);
		assertEquals(1, BackGround.level);
		assertEquals(24, BackGround.map.jiance());
		Play.clearBoard(p);
		p.tap(520, 400);
		assertEquals("next", 2, BackGround.level);
		assertTrue(BackGround.spring);
		assertFalse(success.d_show);
		assertEquals(26, BackGround.map.jiance());
		Play.clearBoard(p);
		p.tap(360, 400);
		assertEquals("select", "sc", p.scene());
		// (480, 120) is the third cell of the first row: Play.level puts level n at x = (n - 1) %
		// 4 * 140 + 200, which gives 480 for n = 3.
		p.tap(480, 120);
		assertEquals("level 3 was opened", "MainGame", p.scene());
		Play.clearBoard(p);
		p.tap(280, 400);
		assertEquals("是否确定返回游戏主菜单？", Play.message());
		p.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("home", "menu", p.scene());
	}
}
