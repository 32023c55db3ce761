package com.navdrawer.demo.simple;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Walks the app's screens the way a user does: each screen is opened from the one before. */
final class Screens {

	private Screens() {
	}

	/** The app started from its launcher, with the statics that outlive a process reset. */
	static MainActivity home() {
		DataDevice.recordListItem.clear();
		DataDevice.noteListItem.clear();
		ScanRead.tagDataValid = 0;
		MainActivity.imageFileExist = 0;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks the view and opens the screen that the click starts. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
		from.findViewById(viewId).performClick();
		return next(from, screen);
	}

	/** Opens the screen that this one started last. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
