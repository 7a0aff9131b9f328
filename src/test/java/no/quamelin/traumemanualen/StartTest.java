/*
 * Walks the app from its splash through the main menu into each of the four tabs and checks each
 * tab's first screen. The splash is polled until it starts an activity, which must be mainmenu,
 * and the menu is then started with that same intent. tab() builds each tab's activity from the
 * intent its TabHost spec holds. Three tabs are groups whose first activity is reached through the
 * group, while Callinger is a plain activity.
 */
package no.quamelin.traumemanualen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;

/** The start: splash, main menu and the first screen of each of its four tabs. */
public class StartTest extends TabTestBase {

	@Test
	public void splashOpensTheMainMenuWhoseFourTabsOpenTheirFirstScreens() throws Exception {
		long started = System.nanoTime();
		TraumemanualenActivity splash = start(TraumemanualenActivity.class);
		ViewGroup splashScreen = (ViewGroup) shadowOf(splash).getContentView();
		assertEquals("Traumemanualen", ((TextView) splashScreen.getChildAt(0)).getText().toString());
		Intent next = null;
		// Polls every 50 ms for up to 20 s of wall time; if nothing is started, next stays null
		// and the class check below fails.
		for (int waited = 0; next == null && waited < 20000; waited += 50) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		// The splash thread starts after `started`, so the menu can only be seen once its pause is over.
		assertTrue((System.nanoTime() - started) / 1000000 >= 5000);
		assertTrue(splash.isFinishing());
		assertEquals(mainmenu.class.getName(), next.getComponent().getClassName());

		mainmenu menu = start(mainmenu.class, next);
		TabHost tabs = menu.getTabHost();

		// Books is fetched by the id that startFirst gave it inside the manual group.
		Books books = (Books) ((ActivityGroup) tab(tabs, "Manual")).getLocalActivityManager().getActivity("Books");
		assertEquals("Kvalifikasjonskrav", text(books, R.id.text0));
		assertEquals(7, ((ListView) books.findViewById(R.id.list0)).getAdapter().getCount());
		assertEquals("Radiologiske undersøkelser", text(books, R.id.text2));

		// No favourites are stored in a fresh run, so this list starts empty.
		Favoritter favoritter = (Favoritter) ((ActivityGroup) tab(tabs, "Favoritter")).getLocalActivityManager().getCurrentActivity();
		assertEquals(0, ((ListView) favoritter.findViewById(R.id.list3)).getAdapter().getCount());

		// This tab's content is Calinger itself, so it is cast directly rather than reached
		// through a group.
		Calinger calinger = (Calinger) tab(tabs, "Callinger");
		assertEquals("833", text(calinger, R.id.TeamlederTelefon));

		Info info = (Info) ((ActivityGroup) tab(tabs, "Info")).getLocalActivityManager().getCurrentActivity();
		assertTrue(text(info, R.id.infoTextView).contains("devstudio.example"));
		assertEquals("Version 1.1", text(info, R.id.text0));
	}

	/** Starts a tab's activity from its intent, as TabHost does on a device. */
	private static Activity tab(TabHost tabs, String tag) throws Exception {
		// Reads the intent given to the tag's tab spec and starts the class it names with that
		// same intent.
		Intent intent = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}
}
