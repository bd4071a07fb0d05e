/*
 * Shows the saved profiles by name and email, and opens ProfileMatch inside the tab group for the
 * tapped one. onCreate only wires the tap. onResume rebuilds both the row list and the adapter.
 * The tap handler reads whichever list onResume built last, so rows and taps stay in step.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import posture.checker.items.database.DatabaseHandler;
import posture.checker.items.database.PostureTblContract.PostureTblStructure;

/**
 * Lists the saved profiles, newest first. Tapping one opens ProfileMatch for its photo and posture.
 */
public class ListProfiles extends Activity {

	ListView listProfiles;
	List<HashMap<String, String>> profilesDataCollection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_profiles);
		listProfiles = (ListView) findViewById(R.id.listProfiles);
		listProfiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> profile = profilesDataCollection.get(position);
				Intent i = new Intent(getParent(), ProfileMatch.class);
				// Only the photo path and the posture number go on; name and email stay behind in
				// the row.
				i.putExtra("cameraimg", profile.get(PostureTblStructure.COLUMN_NAME_FILENAME));
				i.putExtra("postureno", profile.get(PostureTblStructure.COLUMN_NAME_POSTURENO));
				((TabGroupActivity) getParent()).startChildActivity("ProfileMatch", i);
			}
		});
	}

	/**
	 * Reloads on every return to the tab, so profiles saved meanwhile show. The cursor names its
	 * id "_ID", which a CursorAdapter can't bind, so the rows are copied into maps.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		profilesDataCollection = new ArrayList<HashMap<String, String>>();
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		// A null filter fetches every profile. The loop below starts at the cursor's current row
		// without moveToFirst, so it depends on fetchAllProfiles returning a cursor already on its
		// first row. An empty result makes isAfterLast true at once and adds no rows.
		Cursor cursor = db.fetchAllProfiles(null);
		String[] columns = { PostureTblStructure.COLUMN_NAME_NAME, PostureTblStructure.COLUMN_NAME_EMAIL,
				PostureTblStructure.COLUMN_NAME_FILENAME, PostureTblStructure.COLUMN_NAME_POSTURENO };
		for (; !cursor.isAfterLast(); cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (String column : columns) {
				// getColumnIndexOrThrow makes a missing column throw rather than put a null into
				// the map.
				map.put(column, cursor.getString(cursor.getColumnIndexOrThrow(column)));
			}
			profilesDataCollection.add(map);
		}
		cursor.close();
		db.close();
		listProfiles.setAdapter(new SimpleAdapter(this, profilesDataCollection, R.layout.profile_row,
				new String[] { PostureTblStructure.COLUMN_NAME_NAME, PostureTblStructure.COLUMN_NAME_EMAIL },
				new int[] { R.id.txtvwName, R.id.txtvwEmail }));
	}
}
