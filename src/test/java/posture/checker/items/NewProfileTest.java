/*
 * Walks a new profile through its screens: the form's check, the camera screens CameraPreviewX and
 * CameraPreview, MatchPhotos picking a posture page, and SaveProfile writing one posture_users
 * row. Each screen is started on its own with the extras the previous one would send, so each test
 * checks one step. The helpers build those intents and check what MatchPhotos receives and which
 * row ends up saved. Native graphics and the YUV shadow let real frames and JPEGs be decoded.
 */
package posture.checker.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import posture.checker.items.database.DatabaseHandler;
import stubs.ShadowYuvImage;

/** The New profile tab's chain, from the form to the saved row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
public class NewProfileTest {

	/** The camera as the phone gives it while another app holds it. */
	@Implements(Camera.class)
	public static class BusyCamera {
		/**
		 * Replaces Camera.open so every open throws, as it does while the camera is held
		 * elsewhere.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/**
	 * Starts the New profile tab group, fills the form shown as its child and taps the photo
	 * button. Any alert or started camera is left for the test to check.
	 */
	private NewProfileReg form(String name, String email) {
		NewProfileReg form = (NewProfileReg) AppHost.child(AppHost.startGroup(TabGrbNewProfile.class));
		((EditText) form.findViewById(R.id.etusername)).setText(name);
		((EditText) form.findViewById(R.id.etemail)).setText(email);
		form.findViewById(R.id.ibsnaphoto).performClick();
		return form;
	}

	/**
	 * Extras come as name, value pairs; an odd count runs past the array's end.
	 */
	private static Intent intent(Class<?> screen, String... extras) {
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("posture.checker.items", screen.getName());
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	/** Starts a camera screen with the form's extras and brings its surface up, as the phone does. */
	private static <T extends Activity & SurfaceHolder.Callback> T cameraScreen(Class<T> screen) {
		T preview = Robolectric.buildActivity(screen,
				intent(screen, "name", "Ann", "email", "ann@example.org")).setup().get();
		SurfaceHolder holder = ((SurfaceView) preview.findViewById(R.id.previewSV)).getHolder();
		// The surface callbacks are called directly, in the order a phone gives them: created
		// before changed.
		preview.surfaceCreated(holder);
		preview.surfaceChanged(holder, 0, 480, 640);
		return preview;
	}

	/** MatchPhotos gets the name, the email and a photo of the given size. */
	private static Bitmap assertMatchPhotos(Intent match, int width, int height) {
		assertEquals(MatchPhotos.class.getName(), match.getComponent().getClassName());
		assertEquals("Ann", match.getStringExtra("name"));
		assertEquals("ann@example.org", match.getStringExtra("email"));
		Bitmap photo = BitmapFactory.decodeFile(match.getStringExtra("currentimg"));
		assertEquals(width, photo.getWidth());
		assertEquals(height, photo.getHeight());
		return photo;
	}

	/** One posture_users row, with the given name, email, filename, postureno and user. */
	private static void assertSavedRow(Activity screen, String... row) {
		Cursor rows = new DatabaseHandler(screen).getReadableDatabase().rawQuery(
				"SELECT name, email, filename, postureno, user FROM posture_users", null);
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals(Arrays.asList(row), Arrays.asList(
				rows.getString(0), rows.getString(1), rows.getString(2), rows.getString(3), rows.getString(4)));
	}

	@Test
	public void emptyOrBlankFieldShowsAlertAndNoCamera() {
		// Both an empty name and an email of only spaces must be refused.
		for (String[] input : new String[][] { { "", "ann@example.org" }, { "Ann", "   " } }) {
			form(input[0], input[1]);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(alert.isShowing());
			assertEquals("Please enter your name and email.", shadowOf(alert).getMessage().toString());
			// No started intent means the camera screen was never opened.
			assertNull(AppHost.nextStarted());
			alert.dismiss();
		}
	}

	@Test
	public void filledFormOpensCameraWithNameAndEmail() {
		form("Ann", "ann@example.org");
		Intent camera = AppHost.nextStarted();
		assertEquals(CameraPreviewX.class.getName(), camera.getComponent().getClassName());
		assertEquals("Ann", camera.getStringExtra("name"));
		assertEquals("ann@example.org", camera.getStringExtra("email"));
	}

	@Test
	public void previewFrameBecomesCroppedJpegForMatchPhotos() throws Exception {
		CameraPreviewX preview = cameraScreen(CameraPreviewX.class);
		// The camera is read from the private field mCamera, so renaming that field breaks this
		// test.
		Camera camera = ReflectionHelpers.getField(preview, "mCamera");

		// The first frame lands in the buffer queued at start; from then on mBuffer is queued.
		List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
		shadowOf(camera).invokePreviewCallback(buffers.get(0));
		byte[] frame = buffers.get(buffers.size() - 1);
		Arrays.fill(frame, 0, 640 * 480, (byte) 235); // light grey: high luma, neutral chroma
		// Everything after the 307200 luma bytes is the interleaved chroma, set to its midpoint.
		Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
		shadowOf(camera).invokePreviewCallback(frame);

		preview.findViewById(R.id.photoImgBtn).performClick();
		Intent[] match = new Intent[1];
		// MatchPhotos may be started only after work off the main looper, so the test polls for
		// the next started intent instead of reading it once.
		AppHost.waitFor(() -> (match[0] = AppHost.nextStarted()) != null);
		// 220 by 600 is the crop frame of the 500 by 800 photo: 360 minus 140 wide, 650 minus 50
		// high.
		Bitmap photo = assertMatchPhotos(match[0], 220, 600);
		// The centre of that crop, (110, 300), must keep the frame's light grey, so its red
		// channel stays above 200.
		assertTrue(Color.red(photo.getPixel(110, 300)) > 200);
	}

	@Test
	public void takePictureJpegIsCroppedSavedAndSentToMatchPhotos() throws Exception {
		CameraPreview preview = cameraScreen(CameraPreview.class);
		Camera camera = ReflectionHelpers.getField(preview, "myCamera");

		// A 640 by 480 red JPEG goes straight into the jpeg callback, skipping takePicture.
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		preview.myJpegCallback.onPictureTaken(jpeg.toByteArray(), camera);

		// The callback crops to 200 by 450 and starts MatchPhotos before returning, so no waiting
		// is needed, and the preview finishes.
		assertMatchPhotos(AppHost.nextStarted(), 200, 450);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void takePictureThatCannotBeWrittenKeepsPreviewForAnotherShot() throws Exception {
		// A file where the app's folder of pictures goes: no photo can be written into it.
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"posture.checker.items").createNewFile());
		CameraPreview preview = cameraScreen(CameraPreview.class);
		Camera camera = ReflectionHelpers.getField(preview, "myCamera");

		preview.myJpegCallback.onPictureTaken(Files.readAllBytes(AppHost.jpeg().toPath()), camera);
		// With the write failing, no screen starts, and the preview stays open and previewing so
		// the user can take another shot.
		assertNull(AppHost.nextStarted());
		assertFalse(preview.isFinishing());
		assertTrue(shadowOf(camera).isPreviewing());
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void busyCameraLeavesBothPreviewsOpen() {
		// Both screens must survive a camera that fails to open. surfaceDestroyed, with no camera
		// and a null holder, must not close them either.
		CameraPreviewX previewX = cameraScreen(CameraPreviewX.class);
		CameraPreview preview = cameraScreen(CameraPreview.class);
		previewX.surfaceDestroyed(null);
		preview.surfaceDestroyed(null);
		assertFalse(previewX.isFinishing() || preview.isFinishing());
	}

	@Test
	public void matchOnThirdPageSendsPostureThree() throws Exception {
		String photo = AppHost.jpeg().getPath();
		MatchPhotos match = Robolectric.buildActivity(MatchPhotos.class,
				intent(MatchPhotos.class, "currentimg", photo, "name", "Ann", "email", "ann@example.org")).setup().get();
		((ViewPager) match.findViewById(R.id.view_pager)).setCurrentItem(2);
		match.findViewById(R.id.ibMatchButton).performClick();

		Intent save = AppHost.nextStarted();
		assertEquals(SaveProfile.class.getName(), save.getComponent().getClassName());
		assertEquals("3", save.getStringExtra("matchIndex"));
		assertEquals(photo, save.getStringExtra("currentimg"));
		assertEquals("Ann", save.getStringExtra("name"));
		assertEquals("ann@example.org", save.getStringExtra("email"));
	}

	@Test
	public void saveWritesRowAndClosesScreen() throws Exception {
		String photo = AppHost.jpeg().getPath();
		SaveProfile save = Robolectric.buildActivity(SaveProfile.class, intent(SaveProfile.class,
				"currentimg", photo, "matchIndex", "3", "name", "Ann", "email", "ann@example.org")).setup().get();
		save.findViewById(R.id.imgBtnSave).performClick();
		// The screen finishes only after the save completes, possibly off the main looper, so the
		// test waits for isFinishing.
		AppHost.waitFor(save::isFinishing);
		// The user column is filled with "posture" by SaveProfile, not by any extra.
		assertSavedRow(save, "Ann", "ann@example.org", photo, "3", "posture");
	}

	@Test
	public void matchAndSaveKeepTheirDataWhenRecreated() throws Exception {
		String photo = AppHost.jpeg().getPath();
		MatchPhotos match = Robolectric.buildActivity(MatchPhotos.class,
				intent(MatchPhotos.class, "currentimg", photo, "name", "Ann", "email", "ann@example.org")).setup()
				.recreate().get();
		match.findViewById(R.id.ibMatchButton).performClick();

		SaveProfile save = Robolectric.buildActivity(SaveProfile.class, AppHost.nextStarted()).setup().recreate().get();
		save.findViewById(R.id.imgBtnSave).performClick();
		AppHost.waitFor(save::isFinishing);
		// No page was turned, so the first page's posture "1" is saved.
		assertSavedRow(save, "Ann", "ann@example.org", photo, "1", "posture");
	}
}
