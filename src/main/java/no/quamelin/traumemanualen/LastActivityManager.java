/*
 * Starts Info as this tab's first view under id "Info" and stores the newest instance in group.
 */
package no.quamelin.traumemanualen;

import android.os.Bundle;

public class LastActivityManager extends TabGroupActivity {
	public static LastActivityManager group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		startFirst("Info", Info.class);
	}
}
