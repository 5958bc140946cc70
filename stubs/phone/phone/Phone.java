/*
 * Stand-in for the phone around the game: under Robolectric it builds Main as the system would
 * (create, start, resume), plays the GL thread (surface created, changed to 800x480 with the
 * StandInGL device, then frames) and the touch screen and keys, and runs the main looper between
 * frames so dialogs and toasts appear. The launcher and the tests both drive the game through it.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.t3.molishuijingdianxin.BackGround;
import com.t3.molishuijingdianxin.Main;
import com.t3.t3opengl.t3;
import com.t3.t3window.Scene;
import com.t3.t3window.Window;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class Phone {
	public final StandInGL device = new StandInGL();
	public final GL10 gl = device.gl();
	public ActivityController<Main> controller;
	public Main main;
	int dialogsSeen = 0;
	int toastsSeen = 0;
	/**
	 * The windows on screen (shown, with all their fathers) at the last call of news(), and the board
	 * printed last.
	 */
	Map<Window, Boolean> windowsOnScreen = new IdentityHashMap<Window, Boolean>();
	String board = "";

	/**
	 * Starts the game and runs its GL start; the menu shows after frame 200.
	 */
	public Main start() {
		// The host knows each sound's length, as a phone's media service would.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		main.onSurfaceCreated(gl, null);
		main.onSurfaceChanged(gl, 800, 480);
		frames(1);
		return main;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			main.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		main.onTouch(null, event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(20);
	}

	/**
	 * Down, eight moves along the line (a finger wavers a pixel up and down), then up.
	 */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8 + i % 2);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(20);
	}

	public void back() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(20);
	}

	/**
	 * Presses a button of the dialog on screen: AlertDialog.BUTTON_NEUTRAL or BUTTON_NEGATIVE.
	 */
	public void answer(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			((AlertDialog) dialog).getButton(button).performClick();
		}
		frames(20);
	}

	public String scene() {
		Scene scene = t3.sceneMgr.getCurrentScene();
		return scene == null ? null : scene.getName();
	}

	/**
	 * Since the last call: the title and message of each dialog shown, the text of each toast, the
	 * game's own named windows opened or closed, and in a game the score, tiles left, seconds left
	 * and board where they changed.
	 */
	public List<String> news() {
		List<String> news = new ArrayList<String>();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int first = dialogsSeen; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog dialog = dialogs.get(dialogsSeen);
			// Activity.showDialog shows again a dialog that its maker has just shown.
			if (dialog instanceof AlertDialog && (dialogsSeen == first || dialogs.get(dialogsSeen - 1) != dialog)) {
				news.add("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
			}
		}
		List<Toast> toasts = shadowOf(main.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			news.add("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
		}
		Map<Window, Boolean> onScreen = new IdentityHashMap<Window, Boolean>();
		for (int handle = 0; t3.winMgr.getWindow(handle) != null; handle++) {
			Window window = t3.winMgr.getWindow(handle);
			Window father = ReflectionHelpers.getField(window, "d_father");
			// Only the top of a subtree that appeared or went away, not each window inside it.
			boolean fatherChanged = father != null && changed(father, onScreen);
			if (changed(window, onScreen) && !fatherChanged
					&& !window.getClass().isAnonymousClass() && window.getClass().getPackage() == Main.class.getPackage())
				news.add((onScreen.get(window) ? "open: " : "closed: ") + window.getClass().getSimpleName());
		}
		windowsOnScreen = onScreen;
		if ("MainGame".equals(scene())) {
			int[][] map = ReflectionHelpers.getField(BackGround.map, "map");
			StringBuilder now = new StringBuilder("score " + BackGround.num_score + ", tiles " + BackGround.map.jiance()
					+ ", seconds " + BackGround.gettime() / 1000);
			for (int[] row : map) {
				now.append('\n');
				for (int cell : row)
					now.append(cell == 0 ? '.' : (char) ('a' + cell % 100 - 1));
			}
			if (!now.toString().equals(board)) {
				board = now.toString();
				news.add(board);
			}
		}
		return news;
	}

	/**
	 * Notes whether the window is on screen now, and tells whether it was otherwise at the last call
	 * of news().
	 */
	boolean changed(Window window, Map<Window, Boolean> onScreen) {
		boolean on = true;
		for (Window w = window; w != null; w = ReflectionHelpers.getField(w, "d_father"))
			on &= w.d_show;
		onScreen.put(window, on);
		return on != Boolean.TRUE.equals(windowsOnScreen.get(window));
	}
}
