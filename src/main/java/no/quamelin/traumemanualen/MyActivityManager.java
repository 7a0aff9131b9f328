/*
 * Starts Books as this tab's first view under id "Books" and stores the newest instance in group.
 */
package no.quamelin.traumemanualen;

import android.os.Bundle;

public class MyActivityManager extends TabGroupActivity {
	public static MyActivityManager group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		startFirst("Books", Books.class);
	}
}
