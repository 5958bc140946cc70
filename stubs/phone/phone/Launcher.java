/*
 * Stand-in for the phone's start: runs the game under Robolectric and reads a player's commands
 * from standard input (see README): tap X Y, drag X1 Y1 X2 Y2, back, wait N, ok, cancel, quit.
 * After each command it prints the current scene and Phone.news(): the dialogs and toasts that
 * appeared, the game's windows that opened or closed and, in a game, the board where it changed.
 */
package phone;

import android.app.AlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Phone phone = new Phone();
		phone.start();
		report(phone);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				phone.back();
				break;
			case "wait":
				phone.frames(Integer.parseInt(w[1]));
				break;
			case "ok":
				phone.answer(AlertDialog.BUTTON_NEUTRAL);
				break;
			case "cancel":
				phone.answer(AlertDialog.BUTTON_NEGATIVE);
				break;
			case "quit":
				return;
			default:
				System.out.println("commands: tap X Y, drag X1 Y1 X2 Y2, back, wait N, ok, cancel, quit");
			}
			report(phone);
		}
	}

	static void report(Phone phone) {
		System.out.println("scene: " + phone.scene());
		for (String news : phone.news()) {
			System.out.println(news);
		}
		System.out.flush();
	}
}
