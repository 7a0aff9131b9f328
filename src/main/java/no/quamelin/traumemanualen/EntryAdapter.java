/*
 * Fills each list row from an EntryItem, with its title in the title view and its subtitle in the
 * summary view, reusing recycled rows where given.
 */
package no.quamelin.traumemanualen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each {@link EntryItem} as a row with its title above its subtitle.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	public EntryAdapter(Context context, ArrayList<Item> items) {
		// The superclass only records this layout id; getView inflates the same layout itself.
		super(context, R.layout.list_item_entry, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_entry, parent, false);
		}
		// Every item is cast to EntryItem, so the list must hold only EntryItem values.
		EntryItem item = (EntryItem) getItem(position);
		((TextView) row.findViewById(R.id.list_item_entry_title)).setText(item.title);
		((TextView) row.findViewById(R.id.list_item_entry_summary)).setText(item.subtitle);
		return row;
	}
}
