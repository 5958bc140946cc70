/*
 * Opens the level select from the menu and checks locked cells, page swiping and both ways back.
 * On a first run only level 1 is NEW and level 2 is CLOSE, so a tap on level 2 stays in the select
 * scene. Each leftward drag moves one page and the pages stop at page 3, while a rightward drag
 * goes back one. The frame drawn on page 2 uses the autumn image and not the winter one. The
 * button at (745, 443) and the back key both return to the menu.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import com.t3.Store.SimpleStore;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectJobTest {
	@Test
	public void pagesSwipeClosedCellsIgnoreTapsAndBackReturns() {
		Phone p = Play.menu();
		p.tap(400, 330);
		assertEquals("sc", p.scene());
		SimpleStore normal = SLMgr.get().getSimpleStore("normal");
		assertEquals("first run opens level 1", SelectLevelDate.NEW, normal.getInt("1state", -1));
		assertEquals(SelectLevelDate.CLOSE, SLMgr.get().getLevelDate("normal", 2).d_state);
		// (340, 120) is level 2 in the grid that Play.level uses.
		p.tap(340, 120);
		assertEquals("closed level 2 ignores the tap", "sc", p.scene());

		Select_scene sc = (Select_scene) t3.sceneMgr.getScene("sc");
		p.drag(600, 300, 200, 300);
		assertEquals(1, sc.ts.line());
		assertEquals("summer page", 1, sc.page);
		p.drag(600, 300, 200, 300);
		p.drag(600, 300, 200, 300);
		p.drag(600, 300, 200, 300);
		assertEquals("never past the last page", 3, sc.ts.line());
		p.drag(200, 300, 600, 300);
		assertEquals(2, sc.page);
		List<Image> drawn = Play.drawn(p);
		assertTrue("the autumn page", drawn.contains(t3.imgMgr.getImage("autumn")));
		assertFalse(drawn.contains(t3.imgMgr.getImage("winter")));

		p.tap(745, 443);
		assertEquals("menu", p.scene());
		p.tap(400, 330);
		assertEquals("sc", p.scene());
		p.back();
		assertEquals("menu", p.scene());
	}
}
