/*
 * Exercises the manual tab, whose group opens Books and then Chapters and Pages in place, and the
 * favourites tab, which lists starred pages. openBook presses one of four sub-tab buttons and
 * clicks a book row. openPage clicks a chapter row. Both return the group's current activity.
 * Favourites are kept as a JSON string array in shared preferences and read through favourites().
 * Each test gets a fresh Robolectric application, so the preferences start empty.
 */
package no.quamelin.traumemanualen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The manual tab (MyActivityManager hosting Books) and the favourites tab. */
public class ManualTabTest extends TabTestBase {
	/**
	 * Button ids in sub-tab order; openBook numbers sub-tabs from 1, so it indexes subTab - 1.
	 */
	private static final int[] SUB_TABS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
	MyActivityManager group;
	Books books;

	@Before
	public void openManualTab() {
		group = start(MyActivityManager.class);
		// Looked up by the id that startFirst used, so this stays Books after other activities
		// become current.
		books = (Books) group.getLocalActivityManager().getActivity("Books");
	}

	private Chapters openBook(int subTab, int position) {
		books.findViewById(SUB_TABS[subTab - 1]).performClick();
		click(books.lv, position);
		return (Chapters) group.getLocalActivityManager().getCurrentActivity();
	}

	private Pages openPage(Chapters chapters, int position) {
		click(chapters.lv, position);
		return (Pages) group.getLocalActivityManager().getCurrentActivity();
	}

	private static String loaded(Pages pages) {
		// The URL that Robolectric recorded as the page's WebView last loading.
		return shadowOf((WebView) pages.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	private static ToggleButton star(Pages pages) {
		return (ToggleButton) pages.findViewById(R.id.toggleButton1);
	}

	private static String favourites() {
		// Yields "[]" when the key is unset, so an empty store compares the same as an emptied
		// list.
		return preferences(Favoritter.PREFERENCE_PACKAGE).getString(Favoritter.PREFERENCE_STRING, "[]");
	}

	@Test
	public void subTabButtonShowsItsBooksAndIsSelected() {
		// Sub-tab 3 shows 12 books. The pressed button must read as selected, and button1 is
		// checked as one that must not.
		books.findViewById(R.id.button3).performClick();
		assertEquals("Brannskader", text(books, R.id.text0));
		assertEquals("Aksidentell hypotermi", books.lv.getAdapter().getItem(1));
		assertEquals(12, books.lv.getAdapter().getCount());
		assertEquals("Skadegradering og prognostikk", text(books, R.id.text2));
		assertTrue(books.findViewById(R.id.button3).isSelected());
		assertFalse(books.findViewById(R.id.button1).isSelected());
	}

	@Test
	public void bookOpensItsChaptersInTheGroup() {
		// Sub-tab 1, row 6 opens a book with three chapters, and the group must now show the
		// chapters' window.
		Chapters chapters = openBook(1, 6);
		assertEquals("Radiologiske undersøkelser", text(chapters, R.id.title_text));
		assertEquals("Forfatterliste, innledning, litteratur", text(chapters, R.id.text00));
		assertEquals(3, chapters.lv.getAdapter().getCount());
		assertEquals("Radiologiske undersøkelser på Akuttmottaket", chapters.lv.getAdapter().getItem(1));
		assertEquals("CT i Akuttmottaket", text(chapters, R.id.text2));
		assertSame(chapters.getWindow().getDecorView(), shown(group));
	}

	@Test
	public void subTabInChaptersUpdatesBooksAndSlidesBackToThem() {
		Chapters chapters = openBook(1, 1);
		// A sub-tab pressed inside Chapters changes the Books list behind it while Chapters stays
		// shown. After 500 ms of main-looper time the group shows Books again.
		chapters.findViewById(R.id.button2).performClick();
		assertEquals("Hodeskader", text(books, R.id.text0));
		assertTrue(chapters.findViewById(R.id.button2).isSelected());
		assertFalse(chapters.findViewById(R.id.button1).isSelected());
		assertSame(chapters.getWindow().getDecorView(), shown(group));
		idle(500);
		assertSame(books.getWindow().getDecorView(), shown(group));
	}

	@Test
	public void chapterFooterOpensItsPageFromTheAssets() throws Exception {
		// Sub-tab 2, book row 3, chapter row 4 loads i13_4.html. Opening that asset throws if the
		// file is not shipped, and close releases the stream.
		Pages pages = openPage(openBook(2, 3), 4);
		assertEquals("Thorax skader", text(pages, R.id.title_text));
		assertEquals("file:///android_asset/i13_4.html", loaded(pages));
		pages.getAssets().open("i13_4.html").close();
		assertSame(pages.getWindow().getDecorView(), shown(group));
	}

	@Test
	public void everyPageThatChaptersAndInfoNameIsShipped() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Pairs every public static field named fooHtml, as a page-file array, with the field foo,
		// as its title array.
		for (Field pagesField : Chapters.class.getFields()) {
			if (!Modifier.isStatic(pagesField.getModifiers()) || !pagesField.getName().endsWith("Html")) {
				continue;
			}
			String[] pages = (String[]) pagesField.get(null);
			String titles = pagesField.getName().replace("Html", "");
			// Each page array must hold one file more than its title array; the field name serves
			// as the failure message.
			assertEquals(titles, ((String[]) Chapters.class.getField(titles).get(null)).length + 1, pages.length);
			for (String page : pages) {
				app.getAssets().open(page).close();
			}
		}
		// Info.arrayHtml entries 1 and 2 must be shipped as assets too.
		app.getAssets().open(Info.arrayHtml[1]).close();
		app.getAssets().open(Info.arrayHtml[2]).close();
	}

	@Test
	public void starAddsThePageToFavouritesAndUnstarRemovesIt() {
		Chapters chapters = openBook(1, 0);
		Pages pages = openPage(chapters, 1);
		assertFalse(star(pages).isChecked());
		star(pages).performClick();
		// Starring stores three strings for the page: its entry title, its asset file and its
		// subtitle.
		assertEquals("[\"Teamleder må\",\"i3_1.html\",\"Kvalifikasjonskrav\"]", favourites());

		// Reopening the same row must read the star back from the store, and unstarring removes
		// all three strings.
		pages.onBackPressed();
		pages = openPage(chapters, 1);
		assertTrue(star(pages).isChecked());
		star(pages).performClick();
		assertEquals("[]", favourites());
	}

	@Test
	public void favouritesTabListsStarredPagesAndOpensThem() {
		// The favourites tab is started before anything is starred, and its list is kept. The
		// later count therefore shows that the list follows the store without being reopened.
		SecondActivityManager favouritesTab = start(SecondActivityManager.class);
		ListView favourites = (ListView) favouritesTab.getLocalActivityManager().getCurrentActivity().findViewById(R.id.list3);
		assertEquals(0, favourites.getAdapter().getCount());

		star(openPage(openBook(3, 0), 2)).performClick();
		assertEquals(1, favourites.getAdapter().getCount());
		EntryItem entry = (EntryItem) favourites.getAdapter().getItem(0);
		assertEquals("Brannskadeskjema", entry.title);
		// The entry shows the page's title with its book name beneath it, as EntryAdapter lays
		// out.
		assertEquals("Brannskader", entry.subtitle);

		// Opening the entry starts Pages inside the favourites group, loading the stored file with
		// the star already on.
		click(favourites, 0);
		Pages pages = (Pages) favouritesTab.getLocalActivityManager().getCurrentActivity();
		assertEquals("file:///android_asset/i19_2.html", loaded(pages));
		assertEquals("Brannskader", text(pages, R.id.title_text));
		assertTrue(star(pages).isChecked());
		assertSame(pages.getWindow().getDecorView(), shown(favouritesTab));
	}

	@Test
	public void malformedOrIncompleteFavouritesAreSkipped() {
		SecondActivityManager favouritesTab = start(SecondActivityManager.class);
		ListView favourites = (ListView) favouritesTab.getLocalActivityManager().getCurrentActivity().findViewById(R.id.list3);
		// Five strings hold one whole triple and a leftover pair. Only the whole triple is listed,
		// and the page checked below stays unstarred.
		preferences(Favoritter.PREFERENCE_PACKAGE).edit().putString(Favoritter.PREFERENCE_STRING,
				"[\"Teamleder må\",\"i3_1.html\",\"Kvalifikasjonskrav\",\"Anestesipersonell\",\"i3_2.html\"]").commit();
		assertEquals(1, favourites.getAdapter().getCount());
		assertFalse(star(openPage(openBook(1, 0), 2)).isChecked());

		// Text that is not a JSON array empties the list rather than throwing.
		preferences(Favoritter.PREFERENCE_PACKAGE).edit().putString(Favoritter.PREFERENCE_STRING, "[broken").commit();
		assertEquals(0, favourites.getAdapter().getCount());
	}

	@Test
	public void backReturnsToTheViewBeforeAndFinishesAtTheFirst() {
		// Each back removes one view from the group's history: first the page, then the chapters,
		// leaving Books as the first view.
		Chapters chapters = openBook(1, 0);
		Pages pages = openPage(chapters, 1);
		pages.onBackPressed();
		assertSame(chapters.getWindow().getDecorView(), shown(group));
		chapters.onBackPressed();
		assertSame(books.getWindow().getDecorView(), shown(group));
		assertFalse(group.isFinishing());
		// At the first view there is nothing left to remove, so the group finishes.
		books.onBackPressed();
		assertTrue(group.isFinishing());
	}

	@Test
	public void ousRowsOpenTheWebAndTheFooterResetsCallNumbersOnOk() {
		// Sub-tab 4's rows 1 and 2 send ACTION_VIEW intents; row 3 asks before resetting the call
		// numbers.
		books.findViewById(R.id.button4).performClick();
		click(books.lv, 1);
		assertEquals("http://hospital.example/avdnett.html", nextStarted().getDataString());
		click(books.lv, 2);
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://hospital.example/forskning.html", browser.getDataString());

		// The stored 999 shows whether the reset ran: cancel keeps it, and OK brings back the
		// default 833.
		preferences(Calinger.PREFERENCE_PACKAGE).edit().putString("TeamlederTelefon", "999").commit();
		click(books.lv, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Overskriv Callinger?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Lets the dialog's click work finish before a new Calinger reads the store.
		idle(0);
		assertEquals("999", text(start(Calinger.class), R.id.TeamlederTelefon));

		click(books.lv, 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("833", text(start(Calinger.class), R.id.TeamlederTelefon));
	}
}
