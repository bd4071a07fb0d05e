/*
 * Drives the Profiles tab from saved rows through ProfileMatch to the program list and an exercise
 * description. It also covers an empty store, a posture number with no picture or program,
 * recreated screens, and a ProfileMatch started with no extras. Profiles go straight into
 * DatabaseHandler, each with a fresh JPEG. Posture images are compared by one pixel near the
 * corner against the drawable expected.
 */
package posture.checker.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import posture.checker.items.database.DatabaseHandler;
import posture.checker.items.database.PostureTblContract.PostureTblStructure;

/** The Profiles tab, from the saved profiles to an exercise's description. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilesTest {

	/**
	 * The row gets name, email, photo path and posture number only. The returned path is what
	 * ProfileMatch should receive as "cameraimg".
	 */
	private static String save(String name, String email, String postureNo) throws Exception {
		String photo = AppHost.jpeg().getPath();
		ContentValues values = new ContentValues();
		values.put(PostureTblStructure.COLUMN_NAME_NAME, name);
		values.put(PostureTblStructure.COLUMN_NAME_EMAIL, email);
		values.put(PostureTblStructure.COLUMN_NAME_FILENAME, photo);
		values.put(PostureTblStructure.COLUMN_NAME_POSTURENO, postureNo);
		new DatabaseHandler(RuntimeEnvironment.getApplication()).saveProfiles(values);
		return photo;
	}

	/**
	 * Takes pixel (2, 2) of the bitmap behind an ImageView; comparing it with the same pixel of a
	 * drawable tells which picture is shown.
	 */
	private static int corner(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2);
	}

	private static int corner(int drawable) {
		return ((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(drawable)).getBitmap().getPixel(2, 2);
	}

	@Test
	public void profilesNewestFirstOpenMatchProgramAndDescription() throws Exception {
		save("Ann", "ann@example.org", "2");
		// Bob is saved after Ann, so newest first puts him on row 0.
		String photo = save("Bob", "bob@example.org", "7");
		TabGroupActivity group = AppHost.startGroup(TabGrbListProfiles.class);
		ListView profiles = (ListView) AppHost.child(group).findViewById(R.id.listProfiles);
		assertEquals(Arrays.asList("Bob", "Ann"), AppHost.rows(profiles, R.id.txtvwName));
		assertEquals(Arrays.asList("bob@example.org", "ann@example.org"), AppHost.rows(profiles, R.id.txtvwEmail));

		profiles.performItemClick(null, 0, 0);
		ProfileMatch match = (ProfileMatch) AppHost.child(group);
		assertEquals(photo, match.getIntent().getStringExtra("cameraimg"));
		assertEquals("7", match.getIntent().getStringExtra("postureno"));
		assertEquals(corner(R.drawable.posture_7), corner((ImageView) match.findViewById(R.id.ivPostureImg)));

		// The match button moves the group to the program list for this posture.
		match.findViewById(R.id.ibMatchButton).performClick();
		ListView programs = (ListView) AppHost.child(group).findViewById(R.id.listPrograms);
		assertEquals(Arrays.asList("Upper back stretch", "Seated bench press", "Seated rowing", "Crunches",
				"Back extension"), AppHost.rows(programs, R.id.txtvwName));

		// Row 1 is Seated bench press.
		assertEquals("Sit tall with your back against the pad and press the handles forward until the arms"
				+ " are straight. 4 sets of 10.", AppHost.tapForDescription(group, programs, 1));
	}

	@Test
	public void matchAndProgramsKeepPostureWhenRecreatedAndMatchOpensWithoutExtras() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileMatch.class)
				.putExtra("cameraimg", AppHost.jpeg().getPath()).putExtra("postureno", "7");
		// recreate checks that both the photo and the posture picture come back from the intent
		// after a configuration change.
		ProfileMatch match = Robolectric.buildActivity(ProfileMatch.class, intent).setup().recreate().get();
		assertNotNull(((ImageView) match.findViewById(R.id.ivCameraImg)).getDrawable());
		assertEquals(corner(R.drawable.posture_7), corner((ImageView) match.findViewById(R.id.ivPostureImg)));

		// The same intent, retargeted at ListPrograms, carries posture 7 and must still give five
		// programs after recreate.
		ListPrograms programs = Robolectric.buildActivity(ListPrograms.class, intent.setClass(match, ListPrograms.class))
				.setup().recreate().get();
		assertEquals(5, ((ListView) programs.findViewById(R.id.listPrograms)).getCount());

		// With no extras, ProfileMatch falls back to posture 1's picture.
		ProfileMatch bare = Robolectric.buildActivity(ProfileMatch.class).setup().get();
		assertEquals(corner(R.drawable.posture_1), corner((ImageView) bare.findViewById(R.id.ivPostureImg)));
	}

	@Test
	public void emptyStoreAndPostureWithoutProgramShowNoRows() throws Exception {
		TabGroupActivity empty = AppHost.startGroup(TabGrbListProfiles.class);
		// With no rows, onResume's loop adds nothing and the list is empty.
		assertEquals(0, ((ListView) AppHost.child(empty).findViewById(R.id.listProfiles)).getCount());

		// Posture 11 has neither its own picture nor a program, so ProfileMatch shows
		// new_profile_pic_size and the program list stays empty.
		save("Cy", "cy@example.org", "11");
		TabGroupActivity group = AppHost.startGroup(TabGrbListProfiles.class);
		((ListView) AppHost.child(group).findViewById(R.id.listProfiles)).performItemClick(null, 0, 0);
		ProfileMatch match = (ProfileMatch) AppHost.child(group);
		assertEquals(corner(R.drawable.new_profile_pic_size), corner((ImageView) match.findViewById(R.id.ivPostureImg)));
		match.findViewById(R.id.ibMatchButton).performClick();
		assertEquals(0, ((ListView) AppHost.child(group).findViewById(R.id.listPrograms)).getCount());
	}
}
