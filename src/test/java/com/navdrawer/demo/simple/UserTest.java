/*
 * Drives the profile screen through its main paths. These are registering, which adds one stored
 * user and then updates it; the BMI value and chart; avatar pictures from the gallery or camera;
 * range clamping of the size fields; switching between metric and imperial; and clearing the form.
 * Pictures come from PictureProvider, registered under the authority test.pictures, which answers
 * any query with one row holding the file path set in its static field. Stored users are read back
 * through DatabaseHelper, and Screens.home rebuilds the home screen to see what it shows after
 * each change.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.User;
import com.quatetix.healthmanagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

	/**
	 * Builds a fresh home screen each time, then opens the profile screen from its user image.
	 */
	private static UserActivity profile() {
		return Screens.open(Screens.home(), R.id.imageViewM_User, UserActivity.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types into the field and leaves it, as a user does. */
	private static void type(Activity a, int id, String value) {
		EditText field = (EditText) a.findViewById(id);
		// Focus is taken and then dropped so that handling tied to leaving the field runs, which
		// the clamping and conversion checks rely on.
		field.requestFocus();
		field.setText(value);
		field.clearFocus();
	}

	private static List<User> storedUsers() {
		return new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllUsers();
	}

	@Test
	public void registerAddsThenUpdatesAndTheHomeScreenShowsTheName() {
		UserActivity user = profile();
		((EditText) user.findViewById(R.id.name_edit_text)).setText("Bob");
		user.findViewById(R.id.btnRegister).performClick();
		assertEquals("User data has been added", ShadowToast.getTextOfLatestToast());
		// With the starting height 175 and weight 70, BMI is 70 / 1.75² = 22.857…. It is shown
		// with two decimals as 22.85, so the third decimal is dropped rather than rounded.
		assertEquals("BMI 22.85%", text(user, R.id.TextBmiValue));

		type(user, R.id.name_edit_text, "Robert");
		type(user, R.id.weight_edit_text, "80");
		user.findViewById(R.id.btnRegister).performClick();
		assertEquals("User data has been updated", ShadowToast.getTextOfLatestToast());
		// The second register rewrites the one stored user instead of adding another.
		assertEquals(1, storedUsers().size());
		assertEquals("80", storedUsers().get(0).getUserWeight());

		assertEquals("Robert", text(Screens.home(), R.id.textViewM_User));
	}

	@Test
	public void bmiButtonShowsTheBmiChartAndImportExportOpens() {
		UserActivity user = profile();
		user.findViewById(R.id.btnBmiTest).performClick();
		ImageView chart = (ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.image);
		// The toast's custom view shows the BMI chart, and the drawable's source resource
		// identifies which chart it is.
		assertEquals(R.drawable.h3_p_bmi, shadowOf(chart.getDrawable()).getCreatedFromResId());
		user.findViewById(R.id.btnImportExport).performClick();
		assertEquals(ImportActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
	}

	/** Taps the avatar, then the dialog's gallery or camera button; returns the picker's intent. */
	private static Intent picker(UserActivity user, int button) {
		user.findViewById(R.id.avatar).performClick();
		// The dialog's positive button opens the gallery and its negative one the camera, as the
		// tests' action checks show.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The click's posted work runs first, so the picker intent is queued before it is read.
		ShadowLooper.idleMainLooper();
		return shadowOf(user).getNextStartedActivityForResult().intent;
	}

	/** Answers a picked picture's content Uri with its file path, as the media store does. */
	public static class PictureProvider extends ContentProvider {
		/**
		 * Static, so each test that picks a picture sets it before registering the provider.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Returns one DATA column, as a media-store query for a picture's file path does;
			// projection and selection are ignored.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void galleryPictureBecomesTheAvatarAndStaysAfterRegister() throws Exception {
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		// Writes an 8×8 PNG, so the picked file is a real, decodable picture.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PictureProvider.path = picked.getPath();
		Robolectric.setupContentProvider(PictureProvider.class, "test.pictures");

		UserActivity user = profile();
		Intent pick = picker(user, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The content Uri uses the provider's authority, so the screen's query reaches
		// PictureProvider.
		shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.pictures/1")));

		File copy = new File(Utility.MY_IMG_DIR, "picked.png");
		assertEquals(copy.getPath(), ((DataDevice) user.getApplication()).UserPhotoPath);
		// The screen copies the picture into MY_IMG_DIR under its own name, and equal lengths show
		// the bytes came over whole.
		assertEquals(picked.length(), copy.length());

		user.findViewById(R.id.btnRegister).performClick();
		assertEquals(copy.getPath(), storedUsers().get(0).getUserPhotoPath());
		MainActivity home = Screens.home();
		// The home user image must show the very object held in MainActivity.myBitmap.
		assertSame(MainActivity.myBitmap, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.imageViewM_User)).getDrawable()).getBitmap());
	}

	@Test
	public void aCameraPhotoBecomesTheAvatar() {
		UserActivity user = profile();
		Intent capture = picker(user, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// a camera hands back its photo as a bitmap extra, with no content Uri
		shadowOf(user).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

		// A camera photo is written to AvatarImage.jpg in MY_IMG_DIR.
		File photo = new File(Utility.MY_IMG_DIR, "AvatarImage.jpg");
		assertEquals(photo.getPath(), ((DataDevice) user.getApplication()).UserPhotoPath);
		assertTrue(photo.length() > 0);
		// A width of 8 shows the avatar displays the bitmap the camera returned.
		assertEquals(8, ((BitmapDrawable) ((ImageView) user.findViewById(R.id.avatar)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aPictureThatDoesNotDecodeIsNotKeptAndAStoredOneOpensEveryScreen() throws Exception {
		File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
		FileOutputStream out = new FileOutputStream(broken);
		out.write("not a picture".getBytes());
		out.close();
		PictureProvider.path = broken.getPath();
		Robolectric.setupContentProvider(PictureProvider.class, "test.pictures");
		// With invalid data disallowed, Robolectric's BitmapFactory returns null for bytes it
		// cannot decode instead of a placeholder bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);

		UserActivity user = profile();
		Intent pick = picker(user, DialogInterface.BUTTON_POSITIVE);
		shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.pictures/1")));
		// A picture that does not decode leaves the photo path empty.
		assertEquals("", ((DataDevice) user.getApplication()).UserPhotoPath);

		// a stored photo path whose file does not decode: home, profile and detail still open
		new DatabaseHelper(RuntimeEnvironment.getApplication()).createUser(
				new User("Bob", "Male", "1990-01-01", "Metric", "175,0", "70", "77", "95", broken.getPath()));
		// One record dated today gives the history list a row 0 to click.
		HistoryTest.seed(Calendar.getInstance(), 0, 0, "5.00");
		MainActivity home = Screens.home();
		assertEquals("Bob", text(home, R.id.textViewM_User));
		Screens.open(home, R.id.imageViewM_User, UserActivity.class);
		HistoryActivity history = Screens.open(home, R.id.imageViewM_History, HistoryActivity.class);
		((ListView) history.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// Only the start of DetailActivity is checked; building it must not fail on the broken
		// photo.
		Screens.next(history, DetailActivity.class);
	}

	@Test
	public void eachFieldIsClampedToItsRange() {
		UserActivity user = profile();
		int[] fields = { R.id.height_edit_text, R.id.weight_edit_text, R.id.waist_edit_text, R.id.hip_edit_text };
		String[] typed = { "999", "10", "151", "39" };
		// The typed values show the metric limits: height 999 falls to 250, weight 10 rises to 30,
		// waist 151 falls to 150, and hip 39 rises to 40.
		String[] clamped = { "250", "30", "150", "40" };
		for (int i = 0; i < fields.length; i++) {
			type(user, fields[i], typed[i]);
			assertEquals(clamped[i], text(user, fields[i]));
		}
		type(user, R.id.height_edit_text, "175");
		((Spinner) user.findViewById(R.id.mySpinner1)).setSelection(1);
		// Idling delivers the spinner's selection, which switches the form to imperial before
		// inches are typed.
		ShadowLooper.idleMainLooper();
		type(user, R.id.height1_edit_text, "15");
		// Inches above 11 are cut to 11.
		assertEquals("11", text(user, R.id.height1_edit_text));
		type(user, R.id.height_edit_text, "8");
		// A height of 8 feet brings the inches to 0.
		assertEquals("0", text(user, R.id.height1_edit_text));
		type(user, R.id.weight_edit_text, "");
		// An emptied imperial weight field is refilled with 154.
		assertEquals("154", text(user, R.id.weight_edit_text));
	}

	@Test
	public void unitSwitchConvertsTheFieldsAndTheBmi() {
		UserActivity user = profile();
		user.findViewById(R.id.btnRegister).performClick();
		Spinner unit = (Spinner) user.findViewById(R.id.mySpinner1);
		// Index 1 is imperial, as the lb unit label and the stored Imperial value below show.
		unit.setSelection(1);
		ShadowLooper.idleMainLooper();
		int[] fields = { R.id.height_edit_text, R.id.height1_edit_text, R.id.weight_edit_text, R.id.waist_edit_text, R.id.hip_edit_text };
		// The imperial values come from the metric defaults: 175 cm ≈ 68.9 in → 5 ft 9 in, 70 kg ≈
		// 154.3 lb → 154, 76 cm ≈ 29.9 in → 30, and 94 cm ≈ 37.0 in → 37.
		String[] imperial = { "5", "9", "154", "30", "37" };
		for (int i = 0; i < fields.length; i++) {
			assertEquals(imperial[i], text(user, fields[i]));
		}
		assertEquals("lb", text(user, R.id.TextViewWT_Unit));
		user.findViewById(R.id.btnRegister).performClick();
		assertEquals("BMI 22.76%", text(user, R.id.TextBmiValue));
		assertEquals("Imperial", storedUsers().get(0).getUserUnit());
		// Imperial height is stored as feet and inches joined by a comma.
		assertEquals("5,9", storedUsers().get(0).getUserHeight());

		unit.setSelection(0);
		ShadowLooper.idleMainLooper();
		// Converting back gives 69 in = 175.26 cm → 175, 154 lb ≈ 69.9 kg → 70, 30 in = 76.2 cm →
		// 76, and 37 in ≈ 94.0 cm → 94.
		String[] metric = { "175", "70", "76", "94" };
		int[] metricFields = { R.id.height_edit_text, R.id.weight_edit_text, R.id.waist_edit_text, R.id.hip_edit_text };
		for (int i = 0; i < metricFields.length; i++) {
			assertEquals(metric[i], text(user, metricFields[i]));
		}
		assertEquals("cm", text(user, R.id.TextViewHT_Unit1));
	}

	@Test
	public void clearResetsTheFormAndTheNextRegisterDeletesTheStoredUser() {
		UserActivity user = profile();
		((EditText) user.findViewById(R.id.name_edit_text)).setText("Bob");
		user.findViewById(R.id.btnRegister).performClick();
		type(user, R.id.weight_edit_text, "90");

		// Clear resets the form to its defaults but leaves the stored user. The next register then
		// deletes that user, and home shows the default name.
		user.findViewById(R.id.btnClear).performClick();
		assertEquals("User", text(user, R.id.name_edit_text));
		assertEquals("70", text(user, R.id.weight_edit_text));
		assertEquals("", text(user, R.id.TextBmiValue));
		assertEquals(1, storedUsers().size());

		user.findViewById(R.id.btnRegister).performClick();
		assertEquals(0, storedUsers().size());
		assertEquals("User", text(Screens.home(), R.id.textViewM_User));
	}

	@Test
	public void clearWithNoStoredUserThenRegisteringTwiceKeepsTheNewUser() {
		UserActivity user = profile();
		user.findViewById(R.id.btnClear).performClick();
		// Registering right after a clear with nothing stored adds the user, and the following
		// register updates it.
		user.findViewById(R.id.btnRegister).performClick();
		assertEquals("User data has been added", ShadowToast.getTextOfLatestToast());
		type(user, R.id.weight_edit_text, "80");
		user.findViewById(R.id.btnRegister).performClick();
		assertEquals(1, storedUsers().size());
		assertEquals("80", storedUsers().get(0).getUserWeight());
	}
}
