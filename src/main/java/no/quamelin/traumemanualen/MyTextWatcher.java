/*
 * Saves the text of one phone-number field to SharedPreferences every time it changes. Each
 * watcher is bound to a single view at construction, and afterTextChanged picks the preference key
 * from that view's id. Each field therefore needs its own instance, and the instances can share
 * one preferences object.
 */
package no.quamelin.traumemanualen;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MyTextWatcher implements TextWatcher {

	/**
	 * Only its id is read, to choose the storage key.
	 */
	private View view;
	private SharedPreferences preferences;

	MyTextWatcher(View view, SharedPreferences preferences) {
		this.view = view;
		this.preferences = preferences;
	}

	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	/**
	 * Runs after every edit, so each keystroke writes the full current text rather than a change;
	 * an emptied field stores an empty string.
	 */
	public void afterTextChanged(Editable s) {

		String editTextString = s.toString();
		// An editor is created even for an unknown id; the default branch never commits it, so
		// nothing is written.
		SharedPreferences.Editor editor = preferences.edit();
		switch (view.getId()){
			case R.id.TeamlederTelefon:
				editor.putString("TeamlederTelefon", editTextString);
				// commit writes synchronously, and its boolean result is ignored here; each key
				// spells its id's name exactly.
				editor.commit();
				break;
			case R.id.anestesioverlegeTelefon:
				editor.putString("anestesioverlegeTelefon", editTextString);
				editor.commit();
				break;
			case R.id.kirurgTelefon:				
				editor.putString("kirurgTelefon", editTextString);
				editor.commit();
				break;
			case R.id.anestesiLISTelefon:				
				editor.putString("anestesiLISTelefon", editTextString);
				editor.commit();
				break;
			case R.id.anestesisplTelefon:				
				editor.putString("anestesisplTelefon", editTextString);
				editor.commit();
				break;
			case R.id.radiologTelefon:				
				editor.putString("radiologTelefon", editTextString);
				editor.commit();
				break;
			case R.id.radiografTelefon:				
				editor.putString("radiografTelefon", editTextString);
				editor.commit();
				break;
			case R.id.bioingeniorTelefon:
				editor.putString("bioingeniorTelefon", editTextString);
				editor.commit();
				break;
			case R.id.thoraxTelefon:				
				editor.putString("thoraxTelefon", editTextString);
				editor.commit();
				break;
			case R.id.nervoTelefon:
				editor.putString("nervoTelefon", editTextString);
				editor.commit();
				break;
			case R.id.turnusTelefon:
				editor.putString("turnusTelefon", editTextString);
				editor.commit();
				break;
			case R.id.opsplTelefon:
				editor.putString("opsplTelefon", editTextString);
				editor.commit();
				break;
			case R.id.koordinatorTelefon:
				editor.putString("koordinatorTelefon", editTextString);
				editor.commit();
				break;
			case R.id.mottakspl1Telefon:
				editor.putString("mottakspl1Telefon", editTextString);
				editor.commit();
				break;
			case R.id.mottakspl2Telefon:
				editor.putString("mottakspl2Telefon", editTextString);
				editor.commit();
				break;
			default:
				break;
		}
	}
}
