/*
 * Shows one manual page: the title from the intent extras, and the HTML asset named by the "link"
 * extra in a WebView with JavaScript off. A toggle marks the page as a favorite, and favorites are
 * kept as a JSON array string under a fixed key in a private preferences file. At start the toggle
 * is checked when a stored triple matches this page's article or link. Each click rereads the
 * stored array, then either appends this page or rewrites the array without it. The back button
 * goes to whichever activity group is the parent.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.json.JSONArray;
import org.json.JSONException;

public class Pages extends Activity{
	
	WebView mWebView;
	public static String PREFERENCE_STRING = "favorites";
	public static String PREFERENCE_PACKAGE = "traumemanualen";
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pages);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		Bundle extras = getIntent().getExtras();
		// Used as a path under the app's asset folder when the page loads.
		final String link = extras.getString("link");
		
		TextView tv = (TextView)findViewById(R.id.title_text);
		final String title = extras.getString("title");
		tv.setText(title);
		final String article = extras.getString("article");
		Log.i("Article", article);
			
		mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.setInitialScale(100);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.loadUrl("file:///android_asset/"+link);
        final ToggleButton tgb = (ToggleButton) findViewById(R.id.toggleButton1);

        final SharedPreferences preferences = getApplicationContext().getSharedPreferences(PREFERENCE_PACKAGE, Context.MODE_PRIVATE);
        // Favorites are stored as a flat array of (article, link, title) triples
        final String JSONString = preferences.getString(PREFERENCE_STRING, "[]");
        Log.i("JSONArray", JSONString);
		JSONArray arr;
		try {
			// Stored text that cannot be parsed is treated as having no favorites.
			arr = new JSONArray(JSONString);
		} 
		catch (JSONException e) {
			arr = new JSONArray();
			e.printStackTrace();
		}
		
		// The bound length-2 stops before an incomplete trailing triple, so i+1 and i+2 always
		// exist; a match on either the article or the link checks the toggle.
		for (int i=0; i<arr.length()-2;i+=3){
			try {
				if (arr.get(i).equals(article) || arr.getString(i+1).equals(link)){
					tgb.setChecked(true);
					break;
				}
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
        tgb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // By the time onClick runs the toggle has already flipped, so unchecked means the
                // user has just removed the favorite.
                if (!tgb.isChecked()) 
                { 

                    // Both branches start from what is stored now, so an earlier click on this
                    // screen counts.
                    JSONArray arr;
                	try {
    					arr = new JSONArray(preferences.getString(PREFERENCE_STRING, "[]"));
    				} 
                	catch (JSONException e) {
    					arr = new JSONArray();
    					e.printStackTrace();
    				}                
        			JSONArray new_arr = new JSONArray();
        			for (int i=0; i<arr.length()-2;i+=3){
        				try {
							// A triple survives only if neither its article nor its link matches,
							// so every matching triple, duplicates included, is dropped.
							if (!arr.getString(i).equals(article) && !arr.getString(i+1).equals(link)){
								new_arr.put(arr.getString(i));
								new_arr.put(arr.getString(i+1));
								new_arr.put(arr.getString(i+2));
							}
						} 
        				catch (JSONException e) {
							// Swapping in an empty arr ends the loop, since its bound becomes -2;
							// triples after a failing one are not copied and are lost when new_arr
							// is saved.
							arr = new JSONArray();
							e.printStackTrace();
						}

        			}
        			SharedPreferences.Editor editor = preferences.edit();
        			editor.putString(PREFERENCE_STRING, new_arr.toString());
        			editor.commit();
        			String test = preferences.getString(PREFERENCE_STRING, "Empty");
        			Log.i("JSONArray after remove:", test);
                }
                else{			
                	JSONArray arr;
                	try {
    					arr = new JSONArray(preferences.getString(PREFERENCE_STRING, "[]"));
    				} 
                	catch (JSONException e) {
    					arr = new JSONArray();
    					e.printStackTrace();
    				}
        			// Appended without checking for an existing entry, in the order article, link,
        			// title that the reads above expect.
        			arr.put(article);
        			arr.put(link);
        			arr.put(title);

        			SharedPreferences.Editor editor = preferences.edit();
        			editor.putString(PREFERENCE_STRING, arr.toString());
        			editor.commit();
        			
        			String test = preferences.getString(PREFERENCE_STRING, "empty");
        			Log.i("Preferences after add:", test);         
                }
        }});
        
	}
	
    @Override
    public void onBackPressed() { 
 	   // The group is chosen from the parent activity's type; any other parent, or none, falls
 	   // back to LastActivityManager.
 	   Activity parent = getParent();
 	   if (parent instanceof MyActivityManager){
 		   Log.i("MyActivityManager","Back");
 		   MyActivityManager.group.back();
 	   }
 	   else if (parent instanceof SecondActivityManager){
 		   Log.i("SecondActivityManager","Back");
 		   SecondActivityManager.group.back();
 	   }
 	   else {
 		   Log.i("LastActivityManager","Back");
 		   LastActivityManager.group.back();
 	   }
    } 
}
