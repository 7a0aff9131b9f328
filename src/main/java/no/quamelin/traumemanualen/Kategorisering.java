/*
 * Estimates a hypovolemia category from four sliders: blood loss in ml, blood loss in percent,
 * pulse and respiratory rate. One listener is shared by all four bars. On any change it rereads
 * every bar, maps each value to a tier from 1 to 4 by fixed thresholds, refreshes the four labels
 * and shows the highest tier as the category. The tiers are kept in fields between calls, though
 * each call recomputes all of them.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

public class Kategorisering extends Activity {
	SeekBar blodtap_ml, blodtap_prosent, puls_frekvens, respirasjons_frekvens;
	TextView blodtap_ml_text, blodtap_prosent_text, puls_frekvens_text, respirasjons_frekvens_text, category;
	/**
	 * Tiers 1 to 4, one per measurement, recomputed on every progress change; they start at Java's
	 * default of 0.
	 */
	int min_blodtap_ml, min_blodtap_prosent, min_puls, min_respirasjon;
	
    SeekBar.OnSeekBarChangeListener seekBarListener;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_calculator);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        blodtap_ml = (SeekBar)findViewById(R.id.seekbar_blodtap_ml);
        blodtap_prosent= (SeekBar)findViewById(R.id.seekbar_blodtap_prosent);
        puls_frekvens = (SeekBar)findViewById(R.id.seekbar_puls_frekvens);
        respirasjons_frekvens = (SeekBar)findViewById(R.id.seekbar_respirasjonsfrekvens_frekvens);
        
        
        
        blodtap_ml_text = (TextView)findViewById(R.id.blodtap_ml);
        blodtap_prosent_text = (TextView)findViewById(R.id.blodtap_prosent);
        puls_frekvens_text = (TextView)findViewById(R.id.puls_frekvens);
        respirasjons_frekvens_text = (TextView)findViewById(R.id.respirasjonsfrekvens_frekvens);
        category = (TextView)findViewById(R.id.category);
        
        // The labels show each bar's starting progress before any listener is attached.
        blodtap_ml_text.setText("Blodtap i ml: " + blodtap_ml.getProgress());
        blodtap_prosent_text.setText("Blodtap i prosent: " + blodtap_prosent.getProgress());
        puls_frekvens_text.setText("Puls: " + puls_frekvens.getProgress());
        respirasjons_frekvens_text.setText("Respirasjons frekvens: " + respirasjons_frekvens.getProgress());

         seekBarListener = new SeekBar.OnSeekBarChangeListener() {


            public void onStopTrackingTouch(SeekBar seekBar) {
            }


            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Which bar moved and its progress value are ignored; every bar is reread, so the
            // labels and the category reflect all four together.
            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                // Bounds are exclusive upper limits: 749 ml is tier 1, 750 is tier 2, 1500 is tier
                // 3, and 2000 or more is tier 4.
                if (blodtap_ml.getProgress()<750){
                	min_blodtap_ml = 1;
                }    
                else if (blodtap_ml.getProgress()<1500){
                	min_blodtap_ml = 2;
                }
                else if (blodtap_ml.getProgress()<2000){
                	min_blodtap_ml = 3;
                }
                else{
                	min_blodtap_ml = 4;
                }
                blodtap_ml_text.setText("Blodtap i ml: " + blodtap_ml.getProgress());
                // Percent tiers: below 15 is 1, 15 to 29 is 2, 30 to 39 is 3, and 40 or more is 4.
                if (blodtap_prosent.getProgress()<15){
                	min_blodtap_prosent = 1;
                }    
                else if (blodtap_prosent.getProgress()<30){
                	min_blodtap_prosent = 2;
                }
                else if (blodtap_prosent.getProgress()<40){
                	min_blodtap_prosent = 3;
                }
                else{
                	min_blodtap_prosent = 4;
                }
                blodtap_prosent_text.setText("Blodtap i prosent: " + blodtap_prosent.getProgress());
                // Pulse tiers: below 100 is 1, 100 to 119 is 2, 120 to 139 is 3, and 140 or more
                // is 4.
                if (puls_frekvens.getProgress()<100){
                	min_puls = 1;
                }    
                else if (puls_frekvens.getProgress()<120){
                	min_puls = 2;
                }
                else if (puls_frekvens.getProgress()<140){
                	min_puls = 3;
                }
                else{
                	min_puls = 4;
                }
                puls_frekvens_text.setText("Puls: " + puls_frekvens.getProgress());
                // Respiration tiers: below 20 is 1, 20 to 29 is 2, 30 to 34 is 3, and 35 or more
                // is 4.
                if (respirasjons_frekvens.getProgress()<20){
                	min_respirasjon = 1;
                }    
                else if (respirasjons_frekvens.getProgress()<30){
                	min_respirasjon = 2;
                }
                else if (respirasjons_frekvens.getProgress()<35){
                	min_respirasjon = 3;
                }
                else{
                	min_respirasjon = 4;
                }
                respirasjons_frekvens_text.setText("Respirasjons frekvens: " + respirasjons_frekvens.getProgress());
                
                // The worst single measurement decides. For example, 1600 ml (3), 10 % (1), pulse
                // 110 (2) and rate 25 (2) give max(max(3,1), max(2,2)) = 3.
                int kategori = Math.max(Math.max(min_blodtap_ml, min_blodtap_prosent), Math.max(min_puls, min_respirasjon));
                category.setText("Kategori: "+kategori);
                
            }
        };
        
        
        // Shown until the first progress change, whatever the bars' starting values are.
        category.setText("Kategori: "+"1");
        blodtap_ml.setOnSeekBarChangeListener(seekBarListener);
        blodtap_prosent.setOnSeekBarChangeListener(seekBarListener);
        respirasjons_frekvens.setOnSeekBarChangeListener(seekBarListener);
        puls_frekvens.setOnSeekBarChangeListener(seekBarListener);

    }
}
