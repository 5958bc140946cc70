package com.t3.molishuijingdianxin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;

import com.t3.t3opengl.GLRender;
import com.t3.t3opengl.Image;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import phone.Phone;

/**
 * Plays the game through the phone stand-in for the job tests.
 */
class Play {
	static Phone menu() {
		Phone p = new Phone();
		p.start();
		p.frames(200);
		return p;
	}

	/**
	 * From the menu to level n of the first page of the level select.
	 */
	static void level(Phone p, int n) {
		p.tap(400, 330);
		p.tap((n - 1) % 4 * 140 + 200, (n - 1) / 4 * 120 + 120);
	}

	/**
	 * Taps a board cell given as row * 13 + column.
	 */
	static void tapCell(Phone p, int cell) {
		p.tap(65 + cell % 13 * 50 + 25, 72 + cell / 13 * 48 + 24);
	}

	/**
	 * Taps an empty cell that can clear something; where none can, a miss makes the game reshuffle.
	 */
	static void move(Phone p) {
		int cell = BackGround.map.yesornoXiao();
		for (int i = 0; cell < 0; i++)
			if (BackGround.map.map[i / 13][i % 13] == 0)
				cell = i;
		tapCell(p, cell);
	}

	static void clearBoard(Phone p) {
		for (int i = 0; i < 300 && BackGround.map.jiance() > 0; i++)
			move(p);
	}

	/**
	 * Saves a value as the game would have saved it on an earlier run.
	 */
	static void saved(String file, String key, int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putInt(key, value).commit();
	}

	static void saved(String file, String key, boolean value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putBoolean(key, value).commit();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/**
	 * The images one frame draws, in order.
	 */
	static List<Image> drawn(Phone p) {
		final List<Image> drawn = new ArrayList<Image>();
		GLRender render = GLRender.getSingleton();
		GLRender recorder = new GLRender() {
			public void drawImage(Image im, float x, float y, float ax, float ay, float sx, float sy, float angle, int argb) {
				drawn.add(im);
			}
		};
		recorder.gl = p.gl;
		ReflectionHelpers.setStaticField(GLRender.class, "single", recorder);
		try {
			p.frames(1);
		} finally {
			ReflectionHelpers.setStaticField(GLRender.class, "single", render);
		}
		return drawn;
	}

	/**
	 * How many effects the game's SoundPool has played.
	 */
	static int effects() {
		SoundPool pool = ReflectionHelpers.getField(tt.audio, "d_pool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		return played.size();
	}
}
