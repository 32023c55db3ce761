/*
 * Smoke checks of start-up. The home screen must show a stored user's name, and each of its five
 * images must start its own screen. The login database helper must create its LoginDB table, and
 * read-only external storage must not count as an SD card.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Environment;
import android.widget.TextView;

import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.User;
import com.quatetix.healthmanagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void homeShowsStoredUserAndOpensEveryScreen() {
		// The user is stored before home is built, so home has a name to show when it starts.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).createUser(
				new User("Alice", "Female", "1990-05-06", "Metric", "165,0", "55", "70", "90", ""));
		MainActivity home = Screens.home();
		assertEquals("Alice", ((TextView) home.findViewById(R.id.textViewM_User)).getText().toString());

		int[] images = { R.id.imageViewM_User, R.id.imageViewM_Sport, R.id.imageViewM_History, R.id.imageViewM_Nfc, R.id.imageViewM_ViewAll };
		Class<?>[] screens = { UserActivity.class, SportActivity.class, HistoryActivity.class, NfcActivity.class, ViewAllActivity.class };
		for (int i = 0; i < images.length; i++) {
			home.findViewById(images[i]).performClick();
			// getNextStartedActivity takes each intent off the queue, so each click is checked
			// against its own screen.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void loginTableIsCreated() {
		// Opening the database makes the helper create its tables, after which sqlite_master must
		// list LoginDB exactly once.
		Cursor c = new MyDBHelper(RuntimeEnvironment.getApplication(), "login", null, 1).getReadableDatabase()
				.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'LoginDB'", null);
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void readOnlyCardIsNoSdcard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(Tools.hasSdcard());
	}
}
