/*
 * Reads the exercises from the exercisedata.xml asset into a list of maps, one per element, and
 * shows them through a BinderDataPrograms adapter. Tapping a row hands that exercise's description
 * to ProgramDescription as a child screen of the enclosing tab group, so this activity has to run
 * inside a TabGroupActivity.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the exercises of exercisedata.xml. Tapping a row opens that exercise's description.
 */
public class ListExercises extends Activity {

	ListView list;
	List<HashMap<String, String>> exercisesDataCollection = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_exercises);

		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(getAssets().open("exercisedata.xml"));
			NodeList exerciseList = doc.getElementsByTagName(BinderDataPrograms.KEY_TAG);
			for (int i = 0; i < exerciseList.getLength(); i++) {
				Element exercise = (Element) exerciseList.item(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name_NAME", exercise.getAttribute(BinderDataPrograms.KEY_NAME));
				map.put(BinderDataPrograms.KEY_DESCRIPTION, exercise.getTextContent().trim());
				exercisesDataCollection.add(map);
			}
		} catch (Exception ex) {
			// A failed parse is only logged. Any rows added before the failure stay, so the list
			// may show some exercises or none.
			Log.e("Error", "Loading exception", ex);
		}

		list = (ListView) findViewById(R.id.list);
		list.setAdapter(new BinderDataPrograms(this, exercisesDataCollection));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getParent(), ProgramDescription.class);
				// The description is looked up by row position in the same list the adapter shows.
				// ProgramDescription reads the extra named "description", so this key has to carry
				// that name for the text to appear.
				i.putExtra(BinderDataPrograms.KEY_DESCRIPTION,
						exercisesDataCollection.get(position).get(BinderDataPrograms.KEY_DESCRIPTION));
				((TabGroupActivity) getParent()).startChildActivity("ExerciseDescription", i);
			}
		});
	}
}
