/*
 * Checks that switching sound off from the menu keeps music and effects silent through a level and
 * an app pause and resume, and that a later tap sequence in the level turns sound back on,
 * clicking once, with menu music playing on return to sc.
 */
package com.t3.molishuijingdianxin;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SoundJobTest {
	@Test
	public void soundOffSilencesEverythingAndThePauseMenuTurnsItBackOn() {
		Phone p = Play.menu();
		int effects = Play.effects();
		p.tap(670, 443);
		assertFalse(Menu.open);
		// Play.effects() counts effects played, so an unchanged count means the switch made no
		// sound.
		assertEquals("the switch clicks only when turned on", effects, Play.effects());
		Play.level(p, 1);
		Play.move(p);
		p.tap(752, 35);
		p.tap(730, 80);
		// Pausing and resuming the app must not restart the silenced music.
		p.controller.pause();
		p.controller.resume();
		p.frames(1);
		assertFalse(tt.audio.get("menu").isPlaying());
		assertFalse(tt.audio.get("game").isPlaying());
		assertEquals(effects, Play.effects());

		p.tap(752, 35);
		p.tap(730, 400);
		assertTrue(Menu.open);
		assertEquals(effects + 1, Play.effects());
		p.tap(730, 290);
		assertEquals("sc", p.scene());
		assertTrue(tt.audio.get("menu").isPlaying());
		assertFalse(tt.audio.get("game").isPlaying());
	}
}
