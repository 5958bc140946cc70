/*
 * Checks SimpleStore, FirstRun and Script against a Robolectric activity that is set up before
 * each test. SimpleStore values stay staged until commit, while fastPutString is visible at once,
 * and clear followed by commit empties the store. FirstRun answers true and records false under
 * the "FirstRun" key of the store with that name. Script.parser loads a text asset into keys and
 * int tables, and parsing a missing asset drops what the previous parse found.
 */
package com.t3.Store;

import static org.junit.Assert.*;

import com.t3.molishuijingdianxin.Main;
import com.t3.t3opengl.MainGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	@Before
	public void activity() {
		// Set before every test, so the static MainGame.d_activity never points at an activity
		// left over from an earlier test.
		MainGame.d_activity = Robolectric.buildActivity(Main.class).setup().get();
	}

	@Test
	public void storesKeepWhatIsCommittedAndTheFirstRunIsToldOnce() {
		SimpleStore store = SimpleStore.get("store");
		store.putInt("n", 3);
		assertEquals("staged until commit", 0, SimpleStore.get("store").getInt("n", 0));
		store.commit();
		assertEquals(3, SimpleStore.get("store").getInt("n", 0));
		store.fastPutString("s", "x");
		assertEquals("x", SimpleStore.get("store").getString("s", null));
		store.clear();
		store.commit();
		assertEquals(0, SimpleStore.get("store").getInt("n", 0));

		assertTrue(FirstRun.isFirstRun());
		// The default of true is passed on purpose, so the false read here can only come from the
		// stored value.
		assertFalse(SimpleStore.get("FirstRun").getBoolean("FirstRun", true));
	}

	@Test
	public void scriptReadsKeyValueBlocksAndIntTablesOfATextAsset() {
		Script script = Script.get();
		script.parser("script.txt");
		assertEquals("crystal", script.getString("name", null));
		assertEquals(48, script.getInt("levels", 0));
		assertEquals(7, script.getInt("stars", 7));
		assertArrayEquals(new int[][] { { 1, 0, 2 }, { 3, 4, 5 } }, script.getMapDate("board"));
		assertEquals(3, script.getDateCount());

		script.parser("missing.txt");
		assertFalse("earlier results are cleared", script.contains("name") || script.contains("board"));
	}
}
