/*
 * Checks the import/export screen end to end. Export writes backup files named nfc and Calendar
 * into a HealthManagement folder on external storage. Import, after a confirm dialog, brings the
 * records back and starts the home screen again. Each test reaches the screen as a user would,
 * from home through the profile screen, and keeps its controller so @After can destroy it. Failure
 * paths are forced by breaking the backup folder; they must show a failure dialog or toast and
 * leave the stored records as they were.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.quatetix.healthmanagement.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

	/**
	 * Set only by openImport; every test must call it, since closeImportScreen destroys whatever
	 * it holds.
	 */
	private ActivityController<ImportActivity> importScreen;

	/** Points <ANDROID_DATA>/data/<package>/databases, where the screen looks, at this run's databases. */
	@Before
	public void linkDataDirectory() throws Exception {
		Path link = new File(Environment.getDataDirectory(), "data/com.quatetix.healthmanagement/databases").toPath();
		Files.createDirectories(link.getParent());
		// createSymbolicLink throws when the path already exists, so a link left from an earlier
		// test is removed first.
		Files.deleteIfExists(link);
		// The parent of the nfc database path is the directory where this run keeps the app's
		// databases.
		Files.createSymbolicLink(link, RuntimeEnvironment.getApplication().getDatabasePath("nfc").getParentFile().toPath());
	}

	@After
	public void closeImportScreen() {
		importScreen.destroy();
	}

	private ImportActivity openImport(MainActivity home) {
		UserActivity user = Screens.open(home, R.id.imageViewM_User, UserActivity.class);
		user.findViewById(R.id.btnImportExport).performClick();
		// The import/export button starts ImportActivity, and its intent is built into a fully
		// set-up screen.
		Intent intent = shadowOf(user).getNextStartedActivity();
		importScreen = Robolectric.buildActivity(ImportActivity.class, intent).setup();
		return importScreen.get();
	}

	@Test
	public void exportThenImportBringsTheRecordsBack() {
		MainActivity home = Screens.home();
		HistoryActivity history = Screens.open(home, R.id.imageViewM_History, HistoryActivity.class);
		history.addCalendarEvent();
		ImportActivity screen = openImport(home);

		screen.findViewById(R.id.btnExport).performClick();
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("Execution is complete!", ((TextView) done.findViewById(R.id.exportText)).getText().toString());
		// Export must leave a non-empty nfc file and a non-empty Calendar file here, and the
		// import below reads them back.
		File folder = new File(Environment.getExternalStorageDirectory(), "HealthManagement");
		assertTrue(new File(folder, "nfc").length() > 0);
		assertTrue(new File(folder, "Calendar").length() > 0);

		HistoryActivity.deleteAllRecord();
		// The count is read through the application's record_db, the same store the import
		// refills.
		assertEquals(0, ((DataDevice) home.getApplication()).record_db.getRecordCount());

		screen.findViewById(R.id.btnImport).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.importConfirmDialogButtonYes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.importDialogButtonOK).performClick();
		// Pressing OK on the import dialog starts MainActivity again.
		Intent restart = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		// The restored count is checked only after the main looper has run its pending work.
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((DataDevice) home.getApplication()).record_db.getRecordCount());
	}

	@Test
	public void aFailedExportIsReportedAsFailed() {
		// a folder stands where the backup file goes
		assertTrue(new File(Environment.getExternalStorageDirectory(), "HealthManagement/nfc").mkdirs());
		ImportActivity screen = openImport(Screens.home());
		screen.findViewById(R.id.btnExport).performClick();
		// The result text sits in the same exportText view that a successful export fills.
		assertEquals("Export fail!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exportText)).getText().toString());

		// back opens a new profile screen and leaves this one, as the profile under it is gone
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anImportWithOneBackupMissingLeavesTheRecords() {
		MainActivity home = Screens.home();
		HistoryActivity history = Screens.open(home, R.id.imageViewM_History, HistoryActivity.class);
		history.addCalendarEvent();
		ImportActivity screen = openImport(home);
		screen.findViewById(R.id.btnExport).performClick();
		// A second record is added after the export, so the database holds 2 while the backup
		// holds 1. A count of 2 after the import shows nothing was replaced.
		history.addCalendarEvent1();
		// Removing the Calendar backup leaves only nfc, which the import must refuse.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "HealthManagement/Calendar").delete());

		screen.findViewById(R.id.btnImport).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.importConfirmDialogButtonYes).performClick();
		assertEquals("Import fail!", ShadowToast.getTextOfLatestToast());
		// A new DatabaseHelper reads the same database the screen uses.
		assertEquals(2, new DatabaseHelper(RuntimeEnvironment.getApplication()).getRecordCount());
	}
}
