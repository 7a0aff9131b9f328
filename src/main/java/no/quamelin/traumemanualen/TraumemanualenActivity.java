/*
 * Shows a splash layout, then waits about five seconds on a background thread before closing this
 * activity and starting the main menu activity by its full class name.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TraumemanualenActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		 setContentView(R.layout.splash);

		 Thread splashThread = new Thread() {
		 @Override
		  public void run() {
			 	
		   int waited = 0;
		   // Splash screen pause time
		   try {
		    // Fifty 100 ms sleeps add up to 5000 ms.
		    while (waited < 5000) {
		     sleep(100);
		     waited += 100;
		    }
		   } catch (InterruptedException e) {
		    // do nothing
		   } finally {
		    // Placed in finally, so an interrupt only shortens the wait and the menu still opens.
		    finish();
		    Intent i = new Intent();
		       i.setClassName("no.quamelin.traumemanualen", "no.quamelin.traumemanualen.mainmenu");
		       startActivity(i);
		   }
		   
		  }
		 };
		 splashThread.start();
		
	}
}
