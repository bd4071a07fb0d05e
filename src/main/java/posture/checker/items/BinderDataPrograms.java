/*
 * Feeds a list view from a list of string maps, one row per map, inflating program_row and reusing
 * recycled rows through a ViewHolder kept in each row's tag. Only the row count and the displayed
 * text come from the data.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/*
 * Adapter that shows the program name of each entry in a program_row layout.
 */
public class BinderDataPrograms extends BaseAdapter {
	/**
	 * The caller's list, held without copying; getCount and getView read it on every call.
	 */
	List<HashMap<String, String>> programsDataCollection;
	LayoutInflater inflater;
	/**
	 * Holder of the row bound last; getView reassigns it on each call, so it is only meaningful
	 * inside that call.
	 */
	ViewHolder holder;

	static final String KEY_TAG = "exercise";
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	static final String KEY_DESCRIPTION = "description";
	static final String KEY_ICON = "icon";

	ImageView thumb_image;

	/**
	 * Leaves the list and inflater unset, so getCount and getView need an adapter built with the
	 * other constructor.
	 */
	public BinderDataPrograms() {
	}

	public BinderDataPrograms(Activity act, List<HashMap<String, String>> map) {
		programsDataCollection = map;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return programsDataCollection.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			// A new row has its holder built once and stored in its tag, so recycled rows skip the
			// findViewById lookup.
			vi = inflater.inflate(R.layout.program_row, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) vi.findViewById(R.id.txtvwName);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		// Reads the map entry under "name_NAME"; a map without that key gives null, which TextView
		// shows as empty text.
		holder.tvName.setText((programsDataCollection.get(position)
				.get("name_NAME")));
		return vi;
	}

	static class ViewHolder {
		TextView tvName;
	}
}
