/*
 * Lets the user view and edit a fixed set of call numbers for team roles, kept in the private
 * SharedPreferences file named by PREFERENCE_PACKAGE. onCreate reads each value by a key equal to
 * its EditText id, shows it in that field and attaches a MyTextWatcher given the field and the
 * preferences. A missing key shows the hard-coded default, so after Books.PopIt clears the file,
 * every field reverts to these defaults on the next load.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

public class Calinger extends Activity
{
	/**
	 * Name of the preferences file, also used by Books.PopIt to clear it; renaming it would leave
	 * numbers saved under the old name unread.
	 */
	public static String PREFERENCE_PACKAGE = "callinger";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.callinger);
	    
	    // Opened once and shared by every watcher below, so all fields read and edit the same
	    // file.
	    SharedPreferences preferences = getApplicationContext()
				.getSharedPreferences(PREFERENCE_PACKAGE, Context.MODE_PRIVATE);	    
		getWindow().setSoftInputMode (
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
        // Every field follows the same steps: find it, fill it from the stored value or default,
        // then attach the watcher. The text is set before the watcher is attached, since setText
        // on an EditText notifies its TextWatchers.
        EditText field = (EditText) findViewById(R.id.TeamlederTelefon);
        field.setText(preferences.getString("TeamlederTelefon", "833"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.anestesiLISTelefon);
        field.setText(preferences.getString("anestesiLISTelefon", "860"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.anestesioverlegeTelefon);
        field.setText(preferences.getString("anestesioverlegeTelefon", "862"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.anestesisplTelefon);
        field.setText(preferences.getString("anestesisplTelefon", "863"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.bioingeniorTelefon);
        field.setText(preferences.getString("bioingeniorTelefon", "895"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.kirurgTelefon);
        field.setText(preferences.getString("kirurgTelefon", "832"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.koordinatorTelefon);
        // An empty default means this field starts blank until the user enters a number.
        field.setText(preferences.getString("koordinatorTelefon", ""));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.mottakspl1Telefon);
        field.setText(preferences.getString("mottakspl1Telefon", ""));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.mottakspl2Telefon);
        field.setText(preferences.getString("mottakspl2Telefon", ""));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.nervoTelefon);
        field.setText(preferences.getString("nervoTelefon", "836"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.opsplTelefon);
        field.setText(preferences.getString("opsplTelefon", "837"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.radiografTelefon);
        field.setText(preferences.getString("radiografTelefon", "876"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.radiologTelefon);
        field.setText(preferences.getString("radiologTelefon", "875"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.thoraxTelefon);
        field.setText(preferences.getString("thoraxTelefon", "835"));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));
        
        field = (EditText) findViewById(R.id.turnusTelefon);
        field.setText(preferences.getString("turnusTelefon", ""));
        field.addTextChangedListener(new MyTextWatcher(field, preferences));     
	}    
}
