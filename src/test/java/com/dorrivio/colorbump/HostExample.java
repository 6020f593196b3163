package com.dorrivio.colorbump;

import com.utility.zeus.AresAdInterface;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches MainActivity, as its launcher would, under Robolectric; then the
 * game's scripts make a few calls. Android's log goes to stdout, so each message that Unity gets
 * shows as a "UnitySendMessage" line. Run it with `mvn -q test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	/**
	 * Runs this class through JUnit outside Maven's runner; the exit code is 1 when any test
	 * fails.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(HostExample.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		// Set before the activity is built, so the start-up messages print too.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AresAdInterface.openAwardVideoAD("level_end");
		AresAdInterface.closeAwardVideoAD();
		AresAdInterface.pay(1, 600, "gems_60", "60 Gems", "A pack of 60 gems");
		// Tearing down logs the SDK's onDestroy and the ad SDK's exit as well.
		controller.pause().stop().destroy();
	}
}
