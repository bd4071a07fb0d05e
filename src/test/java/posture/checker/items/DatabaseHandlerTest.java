/*
 * Saves three profiles through DatabaseHandler and checks the fetch calls: newest first, the user
 * column left out of fetchAllProfiles, and a where clause narrowing either fetch.
 */
package posture.checker.items;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import posture.checker.items.database.DatabaseHandler;

/** The profile store's calls. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	/**
	 * Reads the name column from the cursor's current row to the end, then closes it. Like
	 * ListProfiles, it takes the cursor as already on its first row.
	 */
	private static List<String> names(Cursor rows) {
		List<String> names = new ArrayList<String>();
		for (; !rows.isAfterLast(); rows.moveToNext()) {
			names.add(rows.getString(rows.getColumnIndexOrThrow("name")));
		}
		rows.close();
		return names;
	}

	@Test
	public void saveThenFetchNewestFirstAndNarrowed() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Two profiles share posture 2, so the narrowed fetch must return both, with Cy before
		// Ann.
		String[][] profiles = { { "Ann", "2" }, { "Bob", "5" }, { "Cy", "2" } };
		for (String[] profile : profiles) {
			ContentValues values = new ContentValues();
			values.put("name", profile[0]);
			values.put("postureno", profile[1]);
			values.put("user", "posture");
			assertEquals("Saved!", db.saveProfiles(values));
		}

		Cursor all = db.fetchAllProfiles(null);
		assertEquals(-1, all.getColumnIndex("user"));
		assertEquals(Arrays.asList("Cy", "Bob", "Ann"), names(all));
		assertEquals(Arrays.asList("Cy", "Ann"), names(db.fetchSpecificProfiles("postureno = '2'")));
		assertEquals(Arrays.asList("Bob"), names(db.fetchAllProfiles("postureno = '5'")));
	}
}
