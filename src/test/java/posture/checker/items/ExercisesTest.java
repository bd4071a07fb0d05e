/*
 * Starts the Exercises tab group and checks the five exercise names and one description reached by
 * tapping a row. It then opens ArrowsActivity and OptionsActivity to see their layouts inflate.
 */
package posture.checker.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Exercises tab, and the Arrows and Options screens. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

	@Test
	public void exercisesListAndOpenDescription() {
		TabGroupActivity group = AppHost.startGroup(TabGrbExercises.class);
		// The list belongs to the group's current child, ListExercises, not to the group itself.
		ListView exercises = (ListView) AppHost.child(group).findViewById(R.id.list);
		assertEquals(Arrays.asList("Upper back stretch", "Seated bench press", "Seated rowing", "Crunches",
				"Back extension"), AppHost.rows(exercises, R.id.txtvwName));

		// Position 3 is the fourth row, Crunches, so this text comes from that exercise's element.
		assertEquals("Lie on your back with knees bent and lift the shoulders off the floor using the stomach"
				+ " muscles.", AppHost.tapForDescription(group, exercises, 3));
	}

	@Test
	public void arrowsAndOptionsScreensOpenWithTheirLayouts() {
		ArrowsActivity arrows = Robolectric.buildActivity(ArrowsActivity.class).setup().get();
		assertNotNull(arrows.findViewById(R.id.etusername));
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		// One child under the content frame means Options set exactly one root view.
		assertEquals(1, ((ViewGroup) options.findViewById(android.R.id.content)).getChildCount());
	}
}
