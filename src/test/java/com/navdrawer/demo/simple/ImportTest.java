package com.navdrawer.demo.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

	private ActivityController<ImportActivity> importScreen;

	/** Points <ANDROID_DATA>/data/<package>/databases, where the screen looks, at this run's databases. */
	@Before
	public void linkDataDirectory() throws Exception {
		Path link = new File(Environment.getDataDirectory(), "data/com.quatetix.healthmanagement/databases").toPath();
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, RuntimeEnvironment.getApplication().getDatabasePath("nfc").getParentFile().toPath());
	}

	@After
	public void closeImportScreen() {
		importScreen.destroy();
	}

	private ImportActivity openImport(MainActivity home) {
		UserActivity user = Screens.open(home, R.id.imageViewM_User, UserActivity.class);
		user.findViewById(R.id.btnImportExport).performClick();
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
		File folder = new File(Environment.getExternalStorageDirectory(), "HealthManagement");
		assertTrue(new File(folder, "nfc").length() > 0);
		assertTrue(new File(folder, "Calendar").length() > 0);

		HistoryActivity.deleteAllRecord();
		assertEquals(0, ((DataDevice) home.getApplication()).record_db.getRecordCount());

		screen.findViewById(R.id.btnImport).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.importConfirmDialogButtonYes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.importDialogButtonOK).performClick();
		Intent restart = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((DataDevice) home.getApplication()).record_db.getRecordCount());
	}
}
