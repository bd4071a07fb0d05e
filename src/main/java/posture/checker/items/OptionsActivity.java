/*
 * Shows the static options page layout and adds no behaviour of its own.
 */
package posture.checker.items;

import android.app.Activity;
import android.os.Bundle;

public class OptionsActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optionspage);
	}
}
