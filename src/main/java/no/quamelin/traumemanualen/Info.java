/*
 * Builds the info screen: a text block whose pattern matches become links, a button that opens a
 * web page in a browser, and a list whose header, three middle rows and footer are all filled from
 * array. Tapping a row routes by list position: the first two middle rows open Pages with the
 * matching arrayHtml asset, the third opens BurnCalculator and the footer opens Kategorisering.
 * Each target is started inside LastActivityManager.group's local activity manager, and its decor
 * view is handed to group.replaceView.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Pattern;

public class Info extends Activity {
	public ListView lv;
	/**
	 * Indexes line up with list positions: 0 is the header text, 1 to 3 are the middle rows and 4
	 * is the footer text.
	 */
	public static String[] array = {
		"Version 1.1",	
		"Forord",
		"Forfatterliste",
		"V\u00e6skebehandling ved alvorlige brannskader",
		"Kategorisering av hypovolemi"
	};

	/**
	 * Parallel to array; only indexes 1 and 2 are read, because only positions 1 and 2 open Pages.
	 */
	public static String[] arrayHtml = {
		"blank",
		"i1_1.html",
		"i2_1.html",
		"blank",
		"blank"
	};

    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		TextView mTextSample = (TextView) findViewById(R.id.infoTextView);  
		mTextSample.setText(getString(R.string.infotext));  
		// Every match of the pattern in the text becomes a link whose URL is the given scheme
		// prefix followed by the matched text.
		Pattern pattern = Pattern.compile("devstudio.example");  
		Linkify.addLinks(mTextSample, pattern, "http://www.");

		lv = (ListView)findViewById(R.id.infoList);
		initlist();

		final Button VSPRButton = (Button) findViewById(R.id.infoButton);
		VSPRButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uriUrl = Uri.parse("http://www.manual-publisher.example/");  
				// ACTION_VIEW with an http URI lets the system pick an app that can show the page.
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);  
				startActivity(launchBrowser);  
			}

		});
	}	
	
	public void initlist() {
		LayoutInflater inflater  = getLayoutInflater();
		// Inflated with lv as parent but not attached (false), so layout params come from lv while
		// addHeaderView does the attaching; the header takes position 0.
		ViewGroup header = (ViewGroup)inflater.inflate(R.layout.header, lv,false);
		lv.addHeaderView(header);
		TextView tv = (TextView)findViewById(R.id.text0);
		tv.setText(array[0]);

		
		// With five entries in array this gives three slots, filled from array[1..3]; array[0] and
		// the last entry go to the header and footer instead.
		String[] middle = new String[array.length-2];
		middle[0] = array[1];
		middle[1] = array[2];
		middle[2] = array[3];

        ArrayAdapter<String> chapterAdapter = new ArrayAdapter<String>(this,R.layout.list_item, R.id.text1, middle);
        lv.setAdapter(chapterAdapter);
		
	    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header; the footer sits at position 4
                    if (position > 0 && position < 3){
						Intent mViewPagesIntent = new Intent(getApplicationContext(), Pages.class);
						// Because the header occupies position 0, position n here is the same
						// index n in array and arrayHtml, e.g. position 2 sends i2_1.html.
						mViewPagesIntent.putExtra("link", arrayHtml[position]);
						mViewPagesIntent.putExtra("title", array[position]);
						// The same string serves as the title and as the article key that Pages
						// uses to match favorites.
						mViewPagesIntent.putExtra("article", array[position]);
		
						// Starting under the fixed id "Pages" with CLEAR_TOP makes the local
						// manager replace a page already running under that id, so the new extras
						// take effect; the new window's decor view is passed to replaceView.
						View pagesView = LastActivityManager.group.getLocalActivityManager()
							           .startActivity("Pages", mViewPagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
									   .getDecorView();
		
		   		        LastActivityManager.group.replaceView(pagesView);
					}
					else if (position == 3){
						Intent mViewPagesIntent = new Intent(getApplicationContext(), BurnCalculator.class);
						View burncalView = LastActivityManager.group.getLocalActivityManager()
							           .startActivity("BurnCal", mViewPagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
									   .getDecorView();
		
		   		        LastActivityManager.group.replaceView(burncalView);
					}
					else if (position == 4){
						Intent mViewPagesIntent = new Intent(getApplicationContext(), Kategorisering.class);
						View kategoriView = LastActivityManager.group.getLocalActivityManager()
							           .startActivity("KategoriCal", mViewPagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
									   .getDecorView();
		
		   		        LastActivityManager.group.replaceView(kategoriView);
					}

                }
        };


        lv.setOnItemClickListener(listener);
		// Added after setAdapter; the footer still follows the three middle rows, at position 4.
		ViewGroup footer = (ViewGroup)inflater.inflate(R.layout.footer, lv,false);
		lv.addFooterView(footer);

		TextView ftv = (TextView)findViewById(R.id.text2);
		ftv.setText(array[array.length-1]);

		// Called only once the header, adapter and footer are all attached to lv.
		Utility.setListViewHeightBasedOnChildren(lv);	
	}
	
	
}
