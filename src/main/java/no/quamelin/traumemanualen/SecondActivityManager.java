/*
 * Starts Favoritter as this tab's first view under id "Favoritter" and stores the newest instance
 * in group.
 */
package no.quamelin.traumemanualen;

import android.os.Bundle;

public class SecondActivityManager extends TabGroupActivity {
	public static SecondActivityManager group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		startFirst("Favoritter", Favoritter.class);
	}
}
