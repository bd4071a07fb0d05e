package posture.checker.items;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the description of one exercise, sent as the "description" extra.
 */
public class ProgramDescription extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_program);
		TextView txtvwDescription = (TextView) findViewById(R.id.txtvwDescription);
		txtvwDescription.setText(getIntent().getStringExtra("description"));
	}
}
