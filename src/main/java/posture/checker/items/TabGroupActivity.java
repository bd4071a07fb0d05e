package posture.checker.items;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * A tab's group: each screen of the tab runs as a child activity whose window becomes the
 * group's content.
 */
public class TabGroupActivity extends ActivityGroup {

	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
}
