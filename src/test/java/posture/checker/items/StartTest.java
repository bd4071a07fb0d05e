/*
 * Checks that the launcher activity's tab host has the three listed tabs with their labels, and
 * that starting each tab's group activity from that tab's intent shows the expected first screen.
 * The first screen must hold its key view, and its window must sit inside the group's content. The
 * four arrays are parallel and indexed by tab, so they must keep the same order.
 */
package posture.checker.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

/** The launcher holds the three tabs, and each tab's group shows its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherTabsStartTheirGroupsFirstScreens() throws Exception {
		AppHost.sandboxFlagOff();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowTabHost tabs = shadowOf(main.getTabHost());
		String[] tags = { "NewProfile", "ListProfiles", "Exercises" };
		String[] labels = { "New Profile", "Profiles", "Exercises" };
		Class<?>[] firstScreens = { NewProfileReg.class, ListProfiles.class, ListExercises.class };
		int[] views = { R.id.etusername, R.id.listProfiles, R.id.list };
		// The bound 3 must match the length of each array.
		for (int t = 0; t < 3; t++) {
			TabHost.TabSpec spec = tabs.getSpecByTag(tags[t]);
			assertEquals(labels[t], shadowOf(spec).getIndicatorLabel());
			Intent intent = shadowOf(spec).getContentAsIntent();
			// Class.forName returns Class<?>, so the cast to the group type is unchecked.
			@SuppressWarnings("unchecked")
			Class<? extends TabGroupActivity> group = (Class<? extends TabGroupActivity>) Class
					.forName(intent.getComponent().getClassName());
			// The group is built with the tab's own intent, the same one the tab would start.
			TabGroupActivity tab = Robolectric.buildActivity(group, intent).setup().get();
			Activity first = AppHost.child(tab);
			assertEquals(firstScreens[t], first.getClass());
			assertNotNull(first.findViewById(views[t]));
			// The group shows the child's window as its content.
			assertSame(tab.findViewById(android.R.id.content), first.getWindow().getDecorView().getParent());
		}
	}
}
