/*
 * Shows one of four fixed title lists in a ListView, picked by four tab buttons, with each list's
 * first title as a header row and its last as a footer row. onCreate finds the buttons, wires them
 * through initButtons and draws the first list with initlist, which also adds the header and
 * footer views and installs the click listener. Later tab clicks go through updateList, which only
 * swaps the adapter and the header and footer texts. The fields array and currentTab are shared
 * state: the click handler reads array at click time, so it follows whichever tab is showing.
 * Choosing a title opens Chapters inside the activity group held by MyActivityManager.group, while
 * most entries of the fourth list open a web page or a dialog that resets the stored call numbers.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class Books extends Activity 
{
	//Names of the books shown in each tab; first entry is the header, last entry the footer
	public static String[] mBooks = {
		"Kvalifikasjonskrav",
		"Prehospital Behandling",
		"Varsling og Mottak",
		"Første Behanling av den multitraumatiserte pasienten",
		"Generell anestesi og sikker luftvei",
		"Hypovolemisk sjokk",
		"Radiologiske undersøkelser"
		};
	public static String[] mBooks2 = {
		"Hodeskader",
		"Ansiktsskader",
		"Halsskader",
		"Thorax skader",
		"Abdominalskader",
		"Urogenitale skader",
		"Spinale skader",
		"Ortopediske skader",
		"Perifere karskader"
	};
	public static String[] mBooks3 = {
		"Brannskader",
		"Aksidentell hypotermi",
		"Skader hos barn",
		"Den gravide pasient",
		"Tromboseprofylakse",
		"Antibiotikaprofylakse",
		"Skuddskader",
		"Eksplosjonsskader",
		"Den multitraumatiserte pasients rettigheter",
		"Varsling og mottak av pårørende",
		"Personalets sikkerhet",
		"Skadegradering og prognostikk"
	};
	public static String[] mBooks4 = {
		"Traumeregisteret Ullevål",
		"Avd. for traumotologi på nett",
		"Forskning i avdelingen",
		"Callinger Traumeteam OUS"
	};
	//Array used in list, contains one of the Strings above
	String[]            array;
	//Booksadapter sets the listadapter bases on the array above
	ArrayAdapter<String>booksAdapter;
	//Listview holds listadapter
	ListView            lv;
	//Tab buttons
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	Context context;
	
	/**
	 * Tab number 1–4, choosing mBooks to mBooks4; it is also passed to Chapters as a string in the
	 * "selectedButton" extra.
	 */
	int currentTab = 1;
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Point to correct layout
		setContentView(R.layout.hometab);
		//Set context to this activity
		this.context = this;
		//Declare what to do with keyboard
		getWindow().setSoftInputMode (
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		button1 = (Button)findViewById(R.id.button1);
		// Tab 1 is drawn first, so its button starts selected to match currentTab = 1.
		button1.setSelected(true);
		button2 = (Button)findViewById(R.id.button2);
		button3 = (Button)findViewById(R.id.button3);
		button4 = (Button)findViewById(R.id.button4);
		//Log the id of the current activity in the group
		Log.i("Books", "Current Activity: "+MyActivityManager.group.getLocalActivityManager().getCurrentId());
		// The buttons must be assigned above before initButtons runs, or setting their listeners
		// would throw a NullPointerException.
		initButtons();
		initlist(currentTab);
	}
	private void initlist(int subTab) {
		//initlist draws the activity.
		lv = (ListView)findViewById(R.id.list0);
		
		switch(currentTab){
		case 1:
			array = mBooks;
			break;
		case 2:
			array = mBooks2;
			break;
		case 3:
			array = mBooks3;
			break;
		case 4:
			array = mBooks4;
			break;
		// Values outside 1–4 fall back to the first list.
		default:
			array = mBooks;
		}
		
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater.inflate(R.layout.header, lv, false);
		// The header is added before setAdapter, and the ListView counts it as position 0, so
		// adapter rows start at position 1.
		lv.addHeaderView(header);
		TextView tv = (TextView)findViewById(R.id.text0);
		tv.setText(array[0]);
		
		// Strips the first and last titles, which go to the header and footer; e.g. mBooks4 with 4
		// titles gives a 2-entry array holding indices 1 and 2. Every list needs at least two
		// titles, or the array size would be negative.
		String[]mBooksMiddle = new String[array.length-2];
		for(int i = 1; i < array.length-1; i++)
		{
			mBooksMiddle[i-1] = array[i];
		}
		
		booksAdapter = new ArrayAdapter<String>(Books.this, R.layout.list_item, R.id.text1, mBooksMiddle);
		lv.setAdapter(booksAdapter);
		ViewGroup footer = (ViewGroup)inflater.inflate(R.layout.footer, lv, false);
		lv.addFooterView(footer);
		TextView ftv = (TextView)findViewById(R.id.text2);
		ftv.setText(array[array.length-1]);
		
		
		//Remember what to do when somebody clicks the listview
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			public void onItemClick(
					AdapterView<?> parent, View view, int position, long id) 
			{
				// A reference comparison that is true only while the fourth list is showing; its
				// header row (position 0) still falls through to the Chapters branch.
				if (array == mBooks4 && position != 0)
				{
					// Positions match array indices, so for mBooks4 position 1 is array[1],
					// position 2 is array[2], and position 3 is the footer array[3], which reaches
					// the last branch and shows the reset dialog.
					if (position == 1)
					{
						Uri uriUrl = Uri.parse("http://hospital.example/avdnett.html");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);	
						startActivity(launchBrowser);
					}
					else if (position ==2)
					{
						Uri uriUrl = Uri.parse("http://hospital.example/forskning.html");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);	
						startActivity(launchBrowser);
					}
					else
					{
						PopIt("Title","Message");
					}
				}
				else
				{
					//Open the chapters of the selected book inside the activity group
					Intent mViewChaptersIntent = new Intent(getApplicationContext(), Chapters.class);
					// Because the header sits at position 0 and the footer at the end, position is
					// also the index into array; e.g. in tab 2, position 1 is the first list row
					// and passes "Ansiktsskader".
					mViewChaptersIntent.putExtra("BookName", array[position]);
					mViewChaptersIntent.putExtra("selectedButton", Integer.toString(currentTab));
					// Chapters is started under the fixed id "Chapters" with
					// FLAG_ACTIVITY_CLEAR_TOP, and its window's decor view is handed to the group
					// to replace what is currently shown.
					View chapterView = MyActivityManager.group.getLocalActivityManager()
							.startActivity("Chapters", mViewChaptersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
					MyActivityManager.group.replaceView(chapterView);
				}
			}
		};
		
		lv.setOnItemClickListener(listener);
		
		
	}
	
	/**
	 * Each tab button calls updateList with its own tab number.
	 */
	public void initButtons(){
		//What to do when button X is pushed.
		button1.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) {
						updateList(1);
					}
				});
		button2.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) {
						updateList(2);
					}
				});
		button3.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) {
						updateList(3);
					}
				});
		button4.setOnClickListener(
				new View.OnClickListener() 
				{
					public void onClick(View v) {
						updateList(4);
					}
				});
		
	}
	//Update List updates the ArrayAdapter of the ListView, and draws it.
	void updateList(int subTab)
	{
		// currentTab is updated first so later clicks send the new tab in the "selectedButton"
		// extra.
		currentTab = subTab;
		switch(subTab){
		case 1:
			button1.setSelected(true);
			button2.setSelected(false);
			button3.setSelected(false);
			button4.setSelected(false);
			
			array = mBooks;
			break;
		case 2:
			button1.setSelected(false);
			button2.setSelected(true);
			button3.setSelected(false);
			button4.setSelected(false);
			
			array = mBooks2;
			break;
		case 3:
			button1.setSelected(false);
			button2.setSelected(false);
			button3.setSelected(true);
			button4.setSelected(false);
			
			array = mBooks3;
			break;
		case 4:
			button1.setSelected(false);
			button2.setSelected(false);
			button3.setSelected(false);
			button4.setSelected(true);
			
			array = mBooks4;
			break;
		// Reached only with a value outside 1–4; it shows mBooks2 without changing any button's
		// selected state.
		default:
			array = mBooks2;
		}
		// The header and footer views are added only in initlist; here just their texts change, so
		// initlist must have run before this method.
		TextView tv = (TextView)findViewById(R.id.text0);
		tv.setText(array[0]);
		
		String[]mBooksMiddle = new String[array.length-2];
		for(int i = 1; i < array.length-1; i++)
		{
			mBooksMiddle[i-1] = array[i];
		}
		booksAdapter = new ArrayAdapter<String>(Books.this, R.layout.list_item, R.id.text1, mBooksMiddle);
		// A new adapter replaces the rows while the ListView keeps the header and footer views
		// already added.
		lv.setAdapter(booksAdapter);
		TextView ftv = (TextView)findViewById(R.id.text2);
		ftv.setText(array[array.length-1]);
		
		booksAdapter.notifyDataSetChanged();
		
	}
	@Override
	public void onBackPressed() {
		// Back presses are passed on to the group that hosts this activity rather than finishing
		// it.
		MyActivityManager.group.back();
	}

	public void PopIt(String title, String message)
	{
		//Asks the user whether the stored call numbers should be reset to the defaults
		AlertDialog.Builder adl = new AlertDialog.Builder(this.getParent());
		Log.i("OK","CONTEXT!");
		adl.setTitle("Overskriv Callinger?");
		adl.setMessage("Trykk OK for å oppdatere siden over callingnummere til gjeldende nummere for Traumeteam ved OUS Ullevål. Endringene vil slette evy. callingnummere du selv har skrevet inn. (Start applikasjonen på nytt hvis ikke nummerene oppdaterer seg umiddelbart.)");
		Log.i("OK","Title og Message!");
		adl.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//Get the call number preferences
				SharedPreferences preferences = getApplicationContext().getSharedPreferences(Calinger.PREFERENCE_PACKAGE, Context.MODE_PRIVATE);
				// Get the preferences editor
				SharedPreferences.Editor editor = preferences.edit();
				// Removes every key in the file Calinger reads, so each of its fields shows its
				// built-in default the next time it loads; commit() writes the change
				// synchronously.
				editor.clear();
				//Write the cleared preferences back
				editor.commit();
				Log.i("Books","Clear Callinger Called");
				}
		});
		Log.i("OK","PositiveButton");
		// Closes the dialog and leaves the stored numbers unchanged.
		adl.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
						
				}
		});
		Log.i("OK","NegativeButton");
		AlertDialog alrt = adl.create();
		Log.i("OK","Create");
		alrt.show();
		Log.i("OK","Show");
	}
}
