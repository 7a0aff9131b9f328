package no.quamelin.traumemanualen;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Burn Calculator utilizing Parkland formula, based on percent burned area and weight of patient.
 */
public class BurnCalculator extends Activity {
	/** 
	 * Sliders for the values of burnpercent and weight
	 */
	SeekBar seekbarVekt; 
	SeekBar seekbarProcent;
	/**
	 * Values for the weight and percent burned.
	 */
	TextView valueVekt;
	TextView valueProcent;
	/**
	 * The calculations made by parkland formula
	 */
	TextView first8hours;
	TextView next16hours;
	TextView all24hours;
	/**
	 * Listens to changes made to seekbars 
	 */
	SeekBar.OnSeekBarChangeListener seekBarListener;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		/** initializes activity **/
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.burn_calculator);
	    /** forces keyboard closed at all times **/
	    getWindow().setSoftInputMode (
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		
	    /** initiates weight view, seekbar, and first 24h values **/
	    valueVekt = (TextView) findViewById(R.id.textviewVekt);
        // The starting text shows whatever progress the bar begins with, so the display matches
        // before any drag.
        seekbarVekt = (SeekBar) findViewById(R.id.seekbarVekt);
        first8hours = (TextView) findViewById(R.id.first8hours);
        next16hours = (TextView) findViewById(R.id.next16hours);
        all24hours = (TextView) findViewById(R.id.all24hours);
	    /** Value of weight starts with value of weight seekbar **/
        valueVekt.setText(seekbarVekt.getProgress() + " kg");
	    /** Listens to weight seekbar **/
       seekbarVekt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        	/** onProgressChanged performs a method everytime the seekbar is dragged **/
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				/** sets the value of the weight seekbar to TextView valueVekt **/
				valueVekt.setText(progress + " kg");
                /** Parkland Formula: 4 * weight * burnpercent, half of it given in the first 8 hours. **/
                first8hours.setText("Væske første 8 timer: " + 4 * progress * seekbarProcent.getProgress() * 0.5 + " ml");
                /** The other half given over the following 16 hours. **/
                next16hours.setText("Væske følgende 16 timer: " + 4 * progress * seekbarProcent.getProgress() * 0.5 + " ml");
                /** Total amount for the first 24 hours. **/
                all24hours.setText("All væske første 24 timer: " + 4 * seekbarVekt.getProgress() * seekbarProcent.getProgress() + " ml");
			}
			/** unused callbacks **/
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
       	});
        /** The same as above, but for Percent burned of the body of the patient **/
        valueProcent = (TextView) findViewById(R.id.textviewProcent);
        // The initial fluid texts at the end of onCreate read both bars, so they must stay after
        // this lookup. The weight listener registered above also reads this field.
        seekbarProcent = (SeekBar) findViewById(R.id.seekbarProcent);
        valueProcent.setText(seekbarProcent.getProgress() + " % av kroppen med brannskader");
        // This mirrors the weight listener, so a change to either bar recomputes all three fluid
        // texts.
        seekbarProcent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				valueProcent.setText(progress + " % av kroppen med brannskader");
				// Weight comes from the other bar and percent from progress. For example, 70 kg
				// and 20 % give 4 × 70 × 20 = 5600 ml for 24 hours, with 2800 ml in each period.
				// Multiplying by 0.5 makes the halves doubles, so they print as "2800.0 ml" while
				// the total prints "5600 ml".
				first8hours.setText("Væske første 8 timer: " + seekbarVekt.getProgress() * 4 * progress * 0.5 + " ml");
                next16hours.setText("Væske følgende 16 timer: " + seekbarVekt.getProgress() * 4 * progress * 0.5 + " ml");
                // seekbarProcent.getProgress() equals progress here, because this listener belongs
                // to that bar.
                all24hours.setText("All væske første 24 timer: " + seekbarVekt.getProgress() * 4 * seekbarProcent.getProgress() + " ml");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
        	
        });
        /** Calculates the amount of fluids needed for the first 8 hours **/
		first8hours.setText("Væske første 8 timer: " + seekbarVekt.getProgress() * 4 * seekbarProcent.getProgress() * 0.5 + " ml");
		/** Calculates the amount of fluids needed for the following 16 hours **/
		next16hours.setText("Væske følgende 16 timer: " + seekbarVekt.getProgress() * 4 * seekbarProcent.getProgress() * 0.5 + " ml");
		/** Calculates the combined amount of fluids needed, for initial 24 hours **/
		all24hours.setText("All væske første 24 timer: " + seekbarVekt.getProgress() * 4 * seekbarProcent.getProgress() + " ml");
	}
}
