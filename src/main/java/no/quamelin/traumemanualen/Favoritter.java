/*
 * Shows the user's saved favourites as a list and opens the chosen one in Pages within the
 * activity group held by SecondActivityManager.group. The favourites are one JSON array string
 * under PREFERENCE_STRING in the preferences file PREFERENCE_PACKAGE, flattened into consecutive
 * triples. onCreate parses them once into items and also registers a listener that, on any change
 * in that file, clears and refills the same items list and sets a new EntryAdapter. The click
 * handler also reads items, so the entry it opens matches the rows shown.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Favoritter extends Activity {
	public static String PREFERENCE_STRING = "favorites";
	public static String PREFERENCE_PACKAGE = "traumemanualen";
	/**
	 * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
	 * held only in a local could be garbage-collected and updates would stop.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener;
	ArrayList<Item> items = new ArrayList<Item>();
		
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favtab);
		ListView lv = (ListView)findViewById(R.id.list3);
		getWindow().setSoftInputMode (
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		//Switching adapters on the fly when the favorites change.
		final SharedPreferences preferences = getApplicationContext().getSharedPreferences(PREFERENCE_PACKAGE, Context.MODE_PRIVATE);
		final ListView listView = lv;
		prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			
			@Override
			public void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {
			
				JSONArray arr;
				
				try {
					// Malformed JSON falls back to an empty array, so the list is emptied rather
					// than the app crashing.
					arr = new JSONArray(preferences.getString(PREFERENCE_STRING, "[]"));
				} catch (JSONException e) {
					arr = new JSONArray();
					e.printStackTrace();
				}
				items.clear();
				for(int i = 0; i < arr.length(); i+=3){
					try {
						// If the value count is not a multiple of 3, getString on the missing
						// index throws and that last partial triple is skipped; e.g. 7 values give
						// 2 entries.
						items.add(new EntryItem(arr.getString(i), arr.getString(i+1), arr.getString(i+2)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				EntryAdapter newAdapter = new EntryAdapter(getApplicationContext(), items);
				listView.setAdapter(newAdapter);
				Log.i("Favoriter", "OnSharedPreferencesChange");
			}
		};

		
		preferences.registerOnSharedPreferenceChangeListener(prefChangeListener);
		
		String JSONString = preferences.getString(PREFERENCE_STRING, "[]");
		Log.i("JSONArray", JSONString);
		JSONArray arr;
		try {
			arr = new JSONArray(JSONString);
		} catch (JSONException e) {
			arr = new JSONArray();
			e.printStackTrace();
		}
		
		
		//Favorites are stored as flat triples: title, link, subtitle
		for(int i = 0; i < arr.length(); i += 3){
			try {
				items.add(new EntryItem(arr.getString(i), arr.getString(i+1), arr.getString(i+2)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		EntryAdapter adapter = new EntryAdapter(this, items);
		lv.setAdapter(adapter);
						
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			public void onItemClick(
					AdapterView<?> parent, View view, int position, long id) 
			{
				Intent mViewPagesIntent = new Intent(getApplicationContext(), Pages.class);
				// Position is used directly as the index into items, which holds because this list
				// has no header rows.
				EntryItem item = (EntryItem)items.get(position);
				mViewPagesIntent.putExtra("link", item.link); 
				// Pages stores each favourite as (article, link, title), so the entry's title is the
				// article and its subtitle the book's title.
				mViewPagesIntent.putExtra("title", item.subtitle);
				mViewPagesIntent.putExtra("article", item.title);
				View pagesView = SecondActivityManager.group.getLocalActivityManager()
						.startActivity("Pages", mViewPagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				SecondActivityManager.group.replaceView(pagesView);
			}
		};
         
		 lv.setOnItemClickListener(listener);
	}
}
