package no.quamelin.traumemanualen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The main menu that the splash opens: one tab for the manual, the favourites, the call numbers
 * and the info.
 */
public class mainmenu extends TabActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		addTab("Manual", MyActivityManager.class);
		addTab("Favoritter", SecondActivityManager.class);
		addTab("Callinger", Calinger.class);
		addTab("Info", LastActivityManager.class);
	}

	private void addTab(String word, Class<?> activity) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(word).setIndicator(word).setContent(new Intent(this, activity)));
	}
}
