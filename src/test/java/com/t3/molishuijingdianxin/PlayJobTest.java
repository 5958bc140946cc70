package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.Tools;
import com.t3.t3opengl.t3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PlayJobTest {
	@Test
	public void tapClearsPairsAroundAnEmptyCellAndMissesScoreNothing() {
		Phone p = Play.menu();
		Play.level(p, 1);
		assertEquals("MainGame", p.scene());
		assertTrue(BackGround.spring);
		Map map = BackGround.map;
		int tiles = 0;
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 13; c++) {
				assertTrue(map.map[r][c] == 0 || Map_Data.maps[0][r][c] == 1);
				tiles += map.map[r][c] != 0 ? 1 : 0;
			}
		assertEquals(24, tiles);
		assertTrue(t3.timerMgr.timer_isRun(BackGround.timeer_ID));
		assertTrue(BackGround.gettime() > 65000);
		assertTrue(t3.winMgr.getWindow(BackGround.reset).d_show);

		while (map.yesornoXiao() < 0)
			Play.move(p);
		int cell = map.yesornoXiao(), x = cell % 13, y = cell / 13;
		Map.Pos[] near = { map.upPos(x, y), map.downPos(x, y), map.leftPos(x, y), map.rightPos(x, y) };
		List<Map.Pos> cleared = new ArrayList<Map.Pos>();
		for (Map.Pos a : near)
			for (Map.Pos b : near)
				if (a != null && b != null && a != b && a.type == b.type && !cleared.contains(a))
					cleared.add(a);
		Play.tapCell(p, cell);
		assertEquals(10 * cleared.size(), BackGround.num_score);
		// A kind left odd gets one tile flown in.
		assertEquals(24 - cleared.size() + cleared.size() % 2, map.jiance());

		int miss = -1;
		for (int i = 0; i < 104 && miss < 0; i++)
			if (map.map[i / 13][i % 13] == 0 && !map.isXiao1(i % 13, i / 13))
				miss = i;
		int score = BackGround.num_score;
		Play.tapCell(p, miss);
		assertEquals("a miss scores nothing", score, BackGround.num_score);

		// A pair to clear and three single kinds: after the pair nothing can be cleared, so the board
		// is reshuffled, and the first kind left odd gets one tile flown in.
		map.map = new int[8][13];
		map.map[0][0] = map.map[0][2] = 1;
		map.map[3][3] = 2;
		map.map[5][8] = 3;
		map.map[7][12] = 4;
		map.r = new Random(1);
		ReflectionHelpers.setStaticField(Tools.class, "r", new Random(1));
		Play.tapCell(p, 1);
		assertEquals(score + 20, BackGround.num_score);
		int[] kinds = new int[5];
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 13; c++)
				kinds[map.map[r][c] % 100]++;
		assertArrayEquals(new int[] { 104 - 4, 0, 2, 1, 1 }, kinds);
		assertFalse("reshuffled", map.map[3][3] == 2 && map.map[5][8] == 3 && map.map[7][12] == 4);

		// A miss while that tile is still flying in reshuffles the board again, and the kind now left
		// odd gets a tile too; both land in the cells kept for them.
		int empty = 0;
		while (map.map[empty / 13][empty % 13] != 0)
			empty++;
		Play.tapCell(p, empty);
		p.frames(90);
		int arriving = 0;
		kinds = new int[5];
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 13; c++) {
				kinds[map.map[r][c] % 100]++;
				arriving += map.map[r][c] / 100;
			}
		assertEquals(0, arriving);
		assertArrayEquals(new int[] { 104 - 5, 0, 2, 2, 1 }, kinds);
	}

	@Test
	public void aLevelOfTheAutumnPageIsPlayedOnTheAutumnBackdrop() {
		Play.saved("PaySuccess1", "PaySuccess1", true);
		Play.saved("normal", "25state", SelectLevelDate.NEW);
		Phone p = Play.menu();
		p.tap(400, 330);
		p.drag(600, 300, 200, 300);
		p.drag(600, 300, 200, 300);
		p.tap(200, 120);
		assertEquals("MainGame", p.scene());
		assertTrue(BackGround.autumn);
		List<Image> drawn = Play.drawn(p);
		assertTrue(drawn.contains(t3.imgMgr.getImage("autumn")));
		assertFalse(drawn.contains(t3.imgMgr.getImage("winter")));
	}
}
