package com.dorrivio.colorbump;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts MainActivity as Android's launcher would, then reads what Unity and the SDK were told. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHostTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startMainActivity() {
		// setup() runs create, start and resume, so the SDK init and check-pay reports are already
		// logged here.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Drops those start-up logs so each test sees only the messages its own steps cause.
		ShadowLog.clear();
	}

	/** The messages logged under a tag: "object.method: message" for the Unity stand-in's tag. */
	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	protected static List<String> unity() {
		return logs("UnitySendMessage");
	}
}
