package posture.checker.items;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each exercise name in a program_row layout.
 */
public class BindProgramData extends ArrayAdapter<String> {

	public BindProgramData(Activity act, List<String> namelist) {
		super(act, R.layout.program_row, R.id.txtvwName, namelist);
	}
}
