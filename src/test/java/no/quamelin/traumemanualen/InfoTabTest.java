/*
 * Drives the info tab through its group and tests the call-number screen on its own. Each test
 * starts a fresh LastActivityManager whose current activity is Info. openRow clicks an info row,
 * checks that the group now shows the opened activity's window, and returns that activity. The
 * tests use rows 1 and 2 for pages, row 3 for the burn calculator and row 4 for the hypovolemia
 * category.
 */
package no.quamelin.traumemanualen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** The info tab (LastActivityManager hosting Info) and the call-number tab (Calinger). */
public class InfoTabTest extends TabTestBase {
	LastActivityManager group;
	Info info;

	@Before
	public void openInfoTab() {
		group = start(LastActivityManager.class);
		// Info is current here because startFirst has launched only it so far.
		info = (Info) group.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * T comes from the caller's assignment, so a row that opens the wrong class fails with a
	 * ClassCastException at the caller, not here.
	 */
	private <T> T openRow(int position) {
		click(info.lv, position);
		@SuppressWarnings("unchecked")
		T opened = (T) group.getLocalActivityManager().getCurrentActivity();
		// Fails unless the click made the group swap in the opened activity's window.
		assertSame(((Activity) opened).getWindow().getDecorView(), shown(group));
		return opened;
	}

	@Test
	public void infoLinksItsTextOpensThePublisherAndShowsTheWholeList() {
		Spanned text = (Spanned) ((TextView) info.findViewById(R.id.infoTextView)).getText();
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("http://www.devstudio.example", links[0].getURL());

		info.findViewById(R.id.infoButton).performClick();
		// nextStarted pops the intent that the button handed to the application, so it must follow
		// the click.
		assertEquals("http://www.manual-publisher.example/", nextStarted().getDataString());

		assertEquals("Version 1.1", text(info, R.id.text0));
		assertEquals("Forord", info.lv.getAdapter().getItem(1));
		assertEquals("Kategorisering av hypovolemi", text(info, R.id.text2));
		// Runs pending main-looper work so the list has laid out its rows before they are counted.
		idle(0);
		assertEquals(5, info.lv.getChildCount());
	}

	@Test
	public void forewordAndAuthorsOpenTheirPagesAndBackReturnsToInfo() {
		// Each pass ends with back, so the next row is clicked from Info again; row r loads asset
		// i<r>_1.html and shows Info.array[r] as its title.
		for (int row = 1; row <= 2; row++) {
			Pages pages = openRow(row);
			assertEquals("file:///android_asset/i" + row + "_1.html",
					shadowOf((WebView) pages.findViewById(R.id.webview)).getLastLoadedUrl());
			assertEquals(Info.array[row], text(pages, R.id.title_text));
			pages.onBackPressed();
			assertSame(info.getWindow().getDecorView(), shown(group));
		}
	}

	@Test
	public void burnCalculatorAppliesTheParklandRule() {
		BurnCalculator calculator = openRow(3);
		((SeekBar) calculator.findViewById(R.id.seekbarVekt)).setProgress(70);
		((SeekBar) calculator.findViewById(R.id.seekbarProcent)).setProgress(20);
		// With 70 kg and 20 %, 4 ml × 70 × 20 = 5600 ml over 24 hours: 2800 ml in the first 8
		// hours and 2800 ml in the next 16.
		assertEquals("70 kg", text(calculator, R.id.textviewVekt));
		assertEquals("Væske første 8 timer: 2800.0 ml", text(calculator, R.id.first8hours));
		assertEquals("Væske følgende 16 timer: 2800.0 ml", text(calculator, R.id.next16hours));
		assertEquals("All væske første 24 timer: 5600 ml", text(calculator, R.id.all24hours));
		((SeekBar) calculator.findViewById(R.id.seekbarVekt)).setProgress(50);
		// Moving only the weight to 50 kg recomputes the total as 4 × 50 × 20 = 4000 ml.
		assertEquals("All væske første 24 timer: 4000 ml", text(calculator, R.id.all24hours));
	}

	@Test
	public void hypovolemiaCategoryIsTheWorstSignAndEveryBandCanBeReached() {
		Kategorisering calculator = openRow(4);
		assertEquals("Kategori: 1", text(calculator, R.id.category));
		int[] bars = {R.id.seekbar_blodtap_ml, R.id.seekbar_blodtap_prosent, R.id.seekbar_puls_frekvens,
				R.id.seekbar_respirasjonsfrekvens_frekvens};
		// Each row holds one sign's three thresholds. A value at a threshold raises the category
		// by one and a value just below it does not: 749 ml gives category 1 and 750 ml gives
		// category 2.
		int[][] bands = {{750, 1500, 2000}, {15, 30, 40}, {100, 120, 140}, {20, 30, 35}};
		for (int bar = 0; bar < bars.length; bar++) {
			SeekBar seekBar = (SeekBar) calculator.findViewById(bars[bar]);
			for (int band = 0; band < 3; band++) {
				seekBar.setProgress(bands[bar][band] - 1);
				assertEquals("Kategori: " + (band + 1), text(calculator, R.id.category));
				seekBar.setProgress(bands[bar][band]);
				assertEquals("Kategori: " + (band + 2), text(calculator, R.id.category));
			}
			// Resets the bar before the next sign, so only one sign is raised at a time.
			seekBar.setProgress(0);
		}
		((SeekBar) calculator.findViewById(R.id.seekbar_blodtap_ml)).setProgress(1000);
		((SeekBar) calculator.findViewById(R.id.seekbar_puls_frekvens)).setProgress(130);
		// 1000 ml alone gives category 2 and pulse 130 alone gives category 3, so the worse sign
		// sets the category.
		assertEquals("Kategori: 3", text(calculator, R.id.category));
	}

	@Test
	public void typedCallNumbersAreStoredAndShownAgain() {
		Calinger calinger = start(Calinger.class);
		assertEquals("833", text(calinger, R.id.TeamlederTelefon));
		assertEquals("", text(calinger, R.id.koordinatorTelefon));
		// The fields are found as the EditText siblings of the team-leader field. Each typed value
		// must already be stored under the field's resource entry name, with no save step in
		// between.
		ViewGroup fields = (ViewGroup) calinger.findViewById(R.id.TeamlederTelefon).getParent();
		int typed = 0;
		for (int i = 0; i < fields.getChildCount(); i++) {
			if (fields.getChildAt(i) instanceof EditText) {
				EditText field = (EditText) fields.getChildAt(i);
				field.setText("9" + i);
				String key = calinger.getResources().getResourceEntryName(field.getId());
				assertEquals("9" + i, preferences(Calinger.PREFERENCE_PACKAGE).getString(key, null));
				typed++;
			}
		}
		// Exactly 15 such siblings are expected, so adding or moving a field changes this count.
		assertEquals(15, typed);
		((EditText) calinger.findViewById(R.id.radiologTelefon)).setText("123");
		((EditText) calinger.findViewById(R.id.kirurgTelefon)).setText("");

		// A new Calinger reads the stored values back, and the empty value typed for kirurgTelefon
		// comes back empty.
		Calinger again = start(Calinger.class);
		assertEquals("123", text(again, R.id.radiologTelefon));
		assertEquals("", text(again, R.id.kirurgTelefon));
	}
}
