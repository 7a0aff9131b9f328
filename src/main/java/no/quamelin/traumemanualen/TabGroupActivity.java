package no.quamelin.traumemanualen;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * A tab that shows its activities' views one at a time and remembers them, so that back shows the
 * view before.
 */
public abstract class TabGroupActivity extends ActivityGroup {
	private final ArrayList<View> history = new ArrayList<View>();

	/** Starts the tab's first activity under the given id and shows it. */
	protected void startFirst(String id, Class<?> first) {
		replaceView(getLocalActivityManager().startActivity(id, new Intent(this, first)).getDecorView());
	}

	public void replaceView(View view) {
		history.add(view);
		setContentView(view);
	}

	/** Shows the previous view; at the first one the tab finishes. */
	public void back() {
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else {
			finish();
		}
	}
}
