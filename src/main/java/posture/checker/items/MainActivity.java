/*
 * Builds the launcher's three tabs: new profile, saved profiles and exercises. Each tab hosts its
 * own tab-group activity, started from an Intent, and the order of the addTab calls is the order
 * of the tabs.
 */
package posture.checker.items;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The launcher: one tab for each tab group.
 */
public class MainActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		// The first tab added is the one shown when the launcher opens.
		tabHost.addTab(tabHost.newTabSpec("NewProfile")
				.setIndicator(getString(R.string.title_activity_new_profile_reg))
				.setContent(new Intent(this, TabGrbNewProfile.class)));
		tabHost.addTab(tabHost.newTabSpec("ListProfiles")
				.setIndicator(getString(R.string.title_activity_list_profiles))
				.setContent(new Intent(this, TabGrbListProfiles.class)));
		tabHost.addTab(tabHost.newTabSpec("Exercises")
				.setIndicator(getString(R.string.title_activity_tabGrb_exercisess))
				.setContent(new Intent(this, TabGrbExercises.class)));
	}
}
