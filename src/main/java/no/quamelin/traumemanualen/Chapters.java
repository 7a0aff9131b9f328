/*
 * Shows the sections of one book of a trauma manual as a tappable list, then opens the chosen
 * section's HTML page inside a shared host group. onCreate reads the book name from the launching
 * Intent and compares it against the Books name tables to pick a pair of arrays: section titles
 * and HTML file names. initlist builds the list from that pair, with a fixed header row first and
 * the last title as a footer row. initButtons wires four tab buttons that update the Books list
 * and slide a block down before going back. Both helpers run only when the Intent carries extras,
 * and always after array and arrayHtml have been chosen.
 */
package no.quamelin.traumemanualen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * array and arrayHtml are assigned once in onCreate and read again later, when a row is tapped, so
 * the two must stay a matched pair for the life of the activity.
 */
public class Chapters extends Activity{
	
	/**
	 * Section titles of the chosen book. All but the last fill the list rows, and the last is
	 * written into the footer row.
	 */
	public String[] array;
	/**
	 * HTML file names indexed by ListView position, with the header row at position 0. It needs
	 * one entry more than array so that every row, header and footer included, resolves to a file.
	 */
	public String[] arrayHtml;
	/**
	 * Block slid into place by animListener when the activity opens and slid down by animDown when
	 * a tab button is tapped.
	 */
	LinearLayout animationBlock;
	/**
	 * The four button listeners are kept as fields but are only created and attached in
	 * initButtons.
	 */
	OnClickListener button1listener;
	OnClickListener button2listener;
	OnClickListener button3listener;
	OnClickListener button4listener;

	/**
	 * Worked example: three titles give two list rows plus the footer, so with the header there
	 * are four tappable positions.
	 */
	public static String[] kvalifikasjonskrav = {"Teamleder må","Anestesipersonell","Andre i traumeteamet"
		};
	/**
	 * Positions 0 to 3 of the example above map to these four files in order: header, "Teamleder
	 * må", "Anestesipersonell", and the footer row "Andre i traumeteamet".
	 */
	public static String[] kvalifikasjonskravHtml ={"i3_0.html","i3_1.html","i3_2.html","i3_3.html"};
	
	public static String[] prehospital = {"Målsetting","Generelle prinsipper","På skadestedet",
		"Traumetrage","Prioritering og tilbakemelding","Pasientvurdering og behandling på skadestedet og under transport"
		,"Behandling av fakturaer","Smertebehandling","Traumatiserte barn","Transport, monitorering og jurnalføring"
		};
	public static String[] prehospitalHtml ={"i4_0.html","i4_1.html","i4_2.html","i4_3.html","i4_4.html","i4_5.html","i4_6.html",
		"i4_7.html","i4_8.html","i4_9.html","i4_10.html"};
	
	public static String[] varsling = {"Varslingsrutiner","Traumemottak"
	};
	public static String[] varslingHtml ={"i5_0.html","i5_1.html","i5_2.html"};
	        
	public static String[] forstebehandling = {"Første vurdering","Første undersøkelse/akutte tiltak",
		"Målsetting de første 15 min.","Prioriteringsrekkefølge ved alvorlige skader"
		};
	public static String[] forstebehandlingHtml = {"i6_0.html","i6_1.html","i6_2.html","i6_3.html","i6_4.html"};
	
	public static String[] generellanestesi = {"Forutsettning for vellykket prosedyre","Innledning av anestesi",
		"Vedlikehold av anestestesi hos fysiologisk påvirket pasient","Multitraumatiserte barn","Vanskelig intubasjon","<<Awareness>>",
		"Diskusjon"
		};
	public static String[] generellanestesiHtml ={"i7_0.html","i7_1.html","i7_2.html","i7_3.html","i7_4.html","i7_5.html","i7_6.html",
		"i7_7.html"};
	
	public static String[] sjokk = {"Initialvurderingen","Mål for initial resuscitering",
		"Initial volumresuscitering på Akuttstua","Hypovolemisk sjokk - patofysiologi","Damage Control Resuscitation",
		"Venetilgang", "Hypertone saltløsninger","Endepunkt for væskeresuscitering","Invasiv monitorering etter ankomst til Intensivavdelingen",
		"Væskebehandling og transfusjon av barn med alvorlig skade","Infusjonsvæsker - generell diskusjon"
		};
	public static String[] sjokkHtml ={"i8_0.html","i8_1.html","i8_2.html","i8_3.html","i8_4.html","i8_5.html","i8_6.html","i8_7.html",
	"i8_8.html","i8_9.html","i8_10.html","i8_11.html"
		};

	public static String[] radilogiske = {"Radiologiske undersøkelser på Akuttmottaket","CT i Akuttmottaket"
		};
	public static String[] radilogiskeHtml ={"i9_0.html","i9_1.html","i9_2.html"};

	public static String[] Hodeskader = {"Klassifisering og klinisk vurdering av hodeskade","CT caput","Behandlingsnivå basert på HISS-klassifisering av passientene",
		"Initial behandling av hodeskade","Nevrointensiv håndtering av hodeskade", "Kirurgiske hodeskadebehandling","Traumatisk subaraknoidalblØding (T-SAH)",
		"Kroniske subdurale hematotomer (K-SDH)"
		};
	public static String[] HodeskaderHtml ={"i10_0.html","i10_1.html","i10_2.html","i10_3.html","i10_4.html", "i10_5.html","i10_6.html",
		"i10_7.html","i10_8.html"};
	
	public static String[] Ansiktsskader = {"Førstehjelp","Diagnostikk","Behandling","Tap av større deler av ansikt"
		};
	public static String[] AnsiktsskaderHtml ={"i11_0.html","i11_1.html","i11_2.html","i11_3.html","i11_4.html"};
	
	public static String[] Halsskader = {"Penetrerende halsskader","Stumpe halsskader"
		};
	public static String[] HalsskaderHtml ={"i12_0.html","i12_1.html","i12_2.html"};
	
	public static String[] thoraxskader = {"Forekomst og diagnose","Diagnostikk","Behandling av thoraxskader", "Prosedyrer"
		};
	public static String[] thoraxskaderHtml ={"i13_0.html","i13_1.html","i13_2.html","i13_3.html","i13_4.html"};
	
	public static String[] Abdominalskader = {"Skademekanisme","Fysiologi og klinisk undersØkelse","Videre utredning","Spesielle forhold ved penetrtrnde bukskader", 
		"Indikasjon for laparotomi", "Ikke-operativ behandling av stumpe abdominalskader", "Nødlaparotomi - Eksplorativ lapartomi", "Abdominalt compartment syndrom (ACS)",
		"Behandling av leverskade","Behandling av miktskade","Behandling av ventrikkelskade","Behandling av tynntarmsskade",
		"Behandling av colon-/rectumskade","Behandling av duodenum- og pancresskade","Behandling av diafragmaskede"
		};
	public static String[] AbdominalskaderHtml ={"i14_0.html","i14_1.html","i14_2.html","i14_3.html","i14_4.html", "i14_5.html","i14_6.html",
		"i14_7.html","i14_8.html","i14_81.html","i14_82.html","i14_83.html","i14_84.html","i14_85.html","i14_86.html","i14_87.html"};
	
	public static String[] Urogenitaleskader = {"Innledning","Nyreskader","Ureterskader","Blæreskade","Urethraskader",
		};
	public static String[] UrogenitaleskaderHtml ={"i15_0.html","i15_1.html","i15_2.html","i15_3.html","i15_4.html",
		"i15_5.html"};

	public static String[] Spinaleskader = {"Unngå sekundærskade","Bildediagnostikk","Klassifisering",
		"kliniske momenter","Behandling",
		};
	public static String[] SpinaleskaderHtml ={"i16_0.html","i16_1.html","i16_2.html","i16_3.html","i16_4.html","i16_5.html"};

	public static String[] Ortopediskeskader = {"Prioriteringen av de ortopediske skadene skjer etter følgende liste","Strategi for frakturstabilisering hos traumepasienter","Bekkenfrakturer","Ekstremitetsskader"
		};
	public static String[] OrtopediskeskaderHtml ={"i17_0.html","i17_1.html","i17_2.html","i17_3.html","i17_4.html"};

	public static String[] Periferekarskader = {"Diagnostikk","Antikoagulasjon ved perifere karskader","Antibiotika ved perifere karskader",
		"Behandling","Postoperative komplikasjoner"
		};
	public static String[] PeriferekarskaderHtml ={"i18_0.html","i18_1.html","i18_2.html","i18_3.html","i18_4.html","i18_5.html"};

	public static String[] brannskader = {"Umiddelbare tiltak etter innkomst","Brannskadeskjema","Bedømmelse av brannskadens omfang","Intravenøs væskebehandling første døgn",
		"Overvåkning og lab. prøver første døgn","Escharotomi"
		};
	public static String[] brannskaderHtml ={"i19_0.html","i19_1.html","i19_2.html","i19_3.html","i19_4.html","i19_5.html","i19_6.html",};

	public static String[] Aksidentiell_hypotermi = {"Inndeling","Anamnese","Traumetype","Klinikk og målinger","Behandling","Hypoterme barn"
		};
	public static String[] Aksidentiell_hypotermiHtml ={"i20_0.html","i20_1.html","i20_2.html","i20_3.html","i20_4.html","i20_5.html","i20_6.html",};

	public static String[] skader_hos_barn = {"Plassering av multitraumatiserte barn","Ansvarsforhold"
		};
	public static String[] skader_hos_barnHtml ={"i21_0.html","i21_1.html","i21_2.html"};

	public static String[] den_gravide_pasient = {"Anatomiske og fysiologiske endringer","Tegn og symptomer","Diagnostikk og behandling","Spesielle problemstillinger",
		"Oppfølging"
		};
	public static String[] den_gravide_pasientHtml ={"i22_0.html","i22_1.html","i22_2.html","i22_3.html","i22_4.html","i22_5.html",};

	public static String[] tromboserprofylakse = {"Medikamentell tromboseprofylakse","Mekanisk tromboseprofylakse","IVC-filter","Multitraumatiserte pasienter med hode-/ ryggmargsskade",
		"Spesielle forhold",
		};
	public static String[] tromboserprofylakseHtml ={"i23_0.html","i23_1.html","i23_2.html","i23_3.html","i23_4.html","i23_5.html",};

	public static String[] antibiotikaprofylakse = {"Hodeskade","Ansikt og halsskade","Thoraxskade","Abdominalskader",
		"Urogenital skade","Karskade","Frakturer","Bløtdelsskade, inkl. skudd- og stikkskader", 
		};
	public static String[] antibiotikaprofylakseHtml ={"i24_0.html","i24_1.html","i24_2.html","i24_3.html","i24_4.html","i24_5.html","i24_6.html",
		"i24_7.html","i24_8.html"};

	public static String[] skuddskade = {"Energi","Kavitering","Debridement og forsinket primærsutur","Gjenværende prosjektiler","Lavenergivåpen","Ikke dødelig ammunisjon",
		};
	public static String[] skuddskadeHtml ={"i25_0.html","i25_1.html","i25_2.html","i25_3.html","i25_4.html","i25_5.html","i25_6.html",};

	public static String[] eksplosjonsskader = {"Flammen","Inhalasjon","Fragmenter","Sjokkbølgen","Eksplosjon i vann","Trykkbølger","Behandling av eksplosjonsskader",
		};
	public static String[] eksplosjonsskaderHtml ={"i26_0.html","i26_1.html","i26_2.html","i26_3.html","i26_4.html","i26_5.html","i26_6.html","i26_7.html",};

	public static String[] multitraumatisertepasientensrettigheter = {"Pasientens rett til informasjon","Pårørendes rett til informasjon","Nærmeste pårørende","Vern av journal- og personlige opplysninger",
		"Pressens rett til informasjon","Unntak fra taushetsplikten","Rett til valg av sykehus","Nei til blodtransfusjon","Multitraumatiserte barn",
		"Den berusede pasients rettigheter","Behandling mot pasientens vilje","Journalinnsyn ved dødsfall","Melding av dødsfall til politiet",
		"Meldinger / legeerklæringer ved skader","Rettsmedisinsk obduksjon og sykehusobduksjon","Den pasientansvarlige lege","Organdonasjon",
		};
	public static String[] multitraumatisertepasientensrettigheterHtml ={"i27_0.html","i27_1.html","i27_2.html","i27_3.html","i27_4.html","i27_5.html","i27_6.html",
		"i27_.html","i27_.html","i27_.html","i27_.html","i27_.html","i27_.html","i27_.html","i27_.html","i27_.html","i27_.html","i27_.html"};

	/**
	 * A single title leaves the list body empty: only the header, at position 0, and the footer,
	 * at position 1, are shown, and they use the two files below.
	 */
	public static String[] varsling_og_mottak_av_parorende = {"Varsling og mottak av pårørende",
		};
	public static String[] varsling_og_mottak_av_parorendeHtml ={"i28_0.html","i28_1.html"};

	public static String[] personalets_sikkerhet = {"Verneutstyr","Voldelige og urolige pasienter","Behandling mot pasientens vilje","Skader på ansatte",
		"Debriefing",
		};
	public static String[] personalets_sikkerhetHtml ={"i29_0.html","i29_1.html","i29_3.html","i29_4.html","i29_6.html","i29_7.html",};

	public static String[] skadegradering_og_prognostikk = {"Anatomisk skadegradering","Funksjonell skadegradering","Prognostikk",
		};
	public static String[] skadegradering_og_prognostikkHtml ={"i30_0.html","i30_1.html","i30_2.html","i30_3.html",};

	public static String[] traumeregisteret_ulleval = {"Formål","Kort historikk","Formell godkjenning","Vedtekter og styringsgruppe","Utviklingsarbeidet",
		"Inklusjonskriterier","Funn etter 10 år drift","Rapportering av data","Pågående forsknings- og kvalitetssikringsstudier",
		"Nasjonalt og Europeisk Traumeregister","Hvordan søke om data fra Traumeregisteret?"
		};
	public static String[] traumeregisteret_ullevalHtml ={"i31_0.html","i31_1.html","i31_2.html","i31_3.html","i31_4.html","i31_5.html","i31_6.html","i31_7.html",
		"i31_8.html","i31_9.html","i31_10.html","i31_11.html",};

	/**
	 * List that holds the header, the section rows and the footer. It is looked up in onCreate
	 * before initlist uses it.
	 */
	ListView lv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.chaptertab);

		
		animationBlock =(LinearLayout)findViewById(R.id.animationBlock);
		lv = (ListView) findViewById(R.id.list1);
		
		// Keeps the soft keyboard from opening when this screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 

		// Null when the activity is started without extras. In that case only the opening
		// animation runs, and no list or buttons are set up.
		Bundle extras = getIntent().getExtras();
		
		// Arguments are fromX, toX, fromY, toY in pixels, so this shifts the block 65 pixels up.
		TranslateAnimation animUp = new TranslateAnimation(0, 0, 0, -65);
		// A zero duration makes the animation end almost at once, so animListener's onAnimationEnd
		// runs straight away and starts the visible 400 ms slide.
		animUp.setDuration(0);
		// fillAfter keeps the block drawn at its shifted position until the next animation
		// replaces this one.
		animUp.setFillAfter(true);
		animUp.setAnimationListener(animListener);
		animationBlock.startAnimation(animUp);
		
	    if (extras != null) {  
	    	// getString returns null when the key is missing. The equalsIgnoreCase calls below are
	    	// made on this value, so BookName must be present whenever extras exist.
	    	String chapter = extras.getString("BookName");
	    
	    	TextView tv = (TextView)findViewById(R.id.title_text);
	    	tv.setText(chapter);
	    
	    	// Names are compared without regard to case and in this order: mBooks 0 to 6, mBooks2
	    	// 0 to 8, then mBooks3 0 to 11. The first match wins.
	    	if (chapter.equalsIgnoreCase(Books.mBooks[0])) {
	    		array = kvalifikasjonskrav;
			arrayHtml = kvalifikasjonskravHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks[1])) {
			array = prehospital;
			arrayHtml = prehospitalHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks[2])) {
			array = varsling;
			arrayHtml = varslingHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks[3])) {
			array = forstebehandling;
			arrayHtml = forstebehandlingHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks[4])) {
			array = generellanestesi;
			arrayHtml = generellanestesiHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks[5])) {
			array = sjokk;
			arrayHtml = sjokkHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks[6])) {
			array = radilogiske;
			arrayHtml = radilogiskeHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[0])) {
			array = Hodeskader;
			arrayHtml = HodeskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[1])) {
			array = Ansiktsskader;
			arrayHtml = AnsiktsskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[2])) {
			array = Halsskader;
			arrayHtml = HalsskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[3])) {
			array = thoraxskader;
			arrayHtml = thoraxskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[4])) {
			array = Abdominalskader;
			arrayHtml = AbdominalskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[5])) {
			array = Urogenitaleskader;
			arrayHtml = UrogenitaleskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[6])) {
			array = Spinaleskader;
			arrayHtml = SpinaleskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[7])) {
			array = Ortopediskeskader;
			arrayHtml = OrtopediskeskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks2[8])) {
			array = Periferekarskader;
			arrayHtml = PeriferekarskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[0])) {
			array = brannskader;
			arrayHtml = brannskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[1])) {
			array = Aksidentiell_hypotermi;
			arrayHtml = Aksidentiell_hypotermiHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[2])) {
			array = skader_hos_barn;
			arrayHtml = skader_hos_barnHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[3])) {
			array = den_gravide_pasient;
			arrayHtml = den_gravide_pasientHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[4])) {
			array = tromboserprofylakse;
			arrayHtml = tromboserprofylakseHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[5])) {
			array = antibiotikaprofylakse;
			arrayHtml = antibiotikaprofylakseHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[6])) {
			array = skuddskade;
			arrayHtml = skuddskadeHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[7])) {
			array = eksplosjonsskader;
			arrayHtml = eksplosjonsskaderHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[8])) {
			array = multitraumatisertepasientensrettigheter;
			arrayHtml = multitraumatisertepasientensrettigheterHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[9])) {
			array = varsling_og_mottak_av_parorende;
			arrayHtml = varsling_og_mottak_av_parorendeHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[10])) {
			array = personalets_sikkerhet;
			arrayHtml = personalets_sikkerhetHtml;
	    	}else if (chapter.equalsIgnoreCase(Books.mBooks3[11])) {
			array = skadegradering_og_prognostikk;
			arrayHtml = skadegradering_og_prognostikkHtml;
	    	}else {
			array = traumeregisteret_ulleval;
			arrayHtml = traumeregisteret_ullevalHtml;
	    	}
		// initlist has to run after array and arrayHtml are chosen, because it sizes the list and
		// the footer from them.
		initlist();
		initButtons();
	    }
	}

	/**
	 * Sets up the four tab buttons so each one marks itself selected, tells Books which list to
	 * show, and then slides the block down. The button marked at start comes from the
	 * selectedButton extra.
	 */
	private void initButtons(){
		// Fetches the running child activity registered as "Books" in the host group's local
		// activity manager. The cast requires that child to be a Books instance.
		final Books books = (Books)MyActivityManager.group.getLocalActivityManager().getActivity("Books");

		final Button button1 = (Button) findViewById(R.id.button1);
		final Button button2 = (Button) findViewById(R.id.button2);
		final Button button3 = (Button) findViewById(R.id.button3);
		final Button button4 = (Button) findViewById(R.id.button4);
		// Moves the block 65 pixels down over 400 ms, the reverse of the opening slide.
		final TranslateAnimation animDown = new TranslateAnimation(0, 0, 0, 65);
		animDown.setDuration(400);
		// The listener calls group.back() in onAnimationEnd, so a tap leaves this screen only
		// after the slide has finished.
		animDown.setAnimationListener(animListener2);
		animDown.setFillAfter(true);
		
		// Every listener follows the same pattern: mark the tapped button, clear the other three,
		// pass its number from 1 to 4 to books.updateList, then start animDown.
		button1listener =  new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(true);
				button2.setSelected(false);
				button3.setSelected(false);
				button4.setSelected(false);
				// updateList runs before the animation starts, so Books already has the new list
				// when back() returns to it.
				books.updateList(1);
				animationBlock.startAnimation(animDown);
			}
		};
		button2listener =  new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(true);
				button1.setSelected(false);
				button3.setSelected(false);
				button4.setSelected(false);
				books.updateList(2);
				animationBlock.startAnimation(animDown);
			}

		};
		button3listener =  new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(true);
				button1.setSelected(false);
				button2.setSelected(false);
				button4.setSelected(false);
				books.updateList(3);
				animationBlock.startAnimation(animDown);
			}

		};
		button4listener =  new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(true);
				button1.setSelected(false);
				button2.setSelected(false);
				button3.setSelected(false);
				books.updateList(4);
				animationBlock.startAnimation(animDown);
			}

		};
		
		button1.setOnClickListener(button1listener);
		button2.setOnClickListener(button2listener);
		button3.setOnClickListener(button3listener);
		button4.setOnClickListener(button4listener);

		
		// extras is not null here, because initButtons is only called from inside the extras check
		// in onCreate.
		Bundle extras = getIntent().getExtras();
		String selectedButtonString = extras.getString("selectedButton");
		// Integer.parseInt throws NumberFormatException if selectedButton is missing or is not a
		// number. For example, "3" selects button3.
		int selectedButton = Integer.parseInt(selectedButtonString);
		
		switch (selectedButton){
			case 1:
				button1.setSelected(true);
				break;
			case 2:
				button2.setSelected(true);
				break;
			case 3:
				button3.setSelected(true);
				break;
			case 4:
				button4.setSelected(true);
				break;
			// Any value other than 1 to 4 marks all four buttons as selected.
			default:
				button1.setSelected(true);
				button2.setSelected(true);
				button3.setSelected(true);
				button4.setSelected(true);
				break;
			
		}
	}
	
	/**
	 * Starts the activity registered under id in the host group's local activity manager, with
	 * FLAG_ACTIVITY_CLEAR_TOP, and uses its window's decor view as this activity's content.
	 */
	public void replaceContentView(String id, Intent newIntent) {
		View view = MyActivityManager.group.getLocalActivityManager()
				.startActivity(id,
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView();
		  this.setContentView(view);
	}

	/**
	 * Runs when the zero-length upward shift from onCreate ends, and turns it into a visible slide
	 * into the new layout position.
	 */
	AnimationListener animListener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			RelativeLayout.LayoutParams animationBlockLayoutParameters = (RelativeLayout.LayoutParams) animationBlock.getLayoutParams();
			// An anchor of 0 clears the BELOW rule, so the block is laid out by its remaining
			// RelativeLayout rules.
			animationBlockLayoutParameters.addRule(RelativeLayout.BELOW,0);
			animationBlock.setLayoutParams(animationBlockLayoutParameters);
			
			// Starts 65 pixels below the new layout position and rises to it over 400 ms, and
			// fillAfter holds it there.
			TranslateAnimation anim = new TranslateAnimation(0, 0, 65, 0);
			anim.setDuration(400);
			anim.setFillAfter(true);
			animationBlock.startAnimation(anim);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};
	
	/**
	 * Attached to animDown. It returns to the previous view in the host group once the downward
	 * slide ends.
	 */
	AnimationListener animListener2 = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			MyActivityManager.group.back();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};
	

	

	
	/**
	 * Fills lv with a header row, one row per title except the last, and a footer row holding the
	 * last title. It then sets a click handler that opens the HTML file for the tapped position.
	 */
	public void initlist() {
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with lv as parent so it gets ListView layout params, but attachToRoot is false,
		// so it is added only through addHeaderView.
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.headerchapter,
				lv, false);
		// The header takes position 0, which shifts every adapter row and the footer up by one
		// position in click callbacks.
		lv.addHeaderView(header);

		// findViewById searches the whole window, and it reaches text00 only because the header
		// was just attached to lv.
		TextView h = (TextView) findViewById(R.id.text00);
		h.setText("Forfatterliste, innledning, litteratur");
		
		// The last entry is shown in the footer instead of the list
		String[] middle = new String[array.length-1];
		// Copies indices 0 to length-2. array must hold at least one title, or the size length-1
		// above would be negative and the allocation would throw.
		for(int i=0; i<array.length-1; i++){
			middle[i]=array[i];		
		}
				
		// Each row inflates list_item and writes its title into the TextView with id text1.
		ArrayAdapter< String > chapterAdapter = new ArrayAdapter< String > (this, R.layout.list_item, R.id.text1 , middle);
		lv.setAdapter( chapterAdapter );
		
		
		// position counts the header and the footer, so it can be used directly as the index into
		// arrayHtml.
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mViewPagesIntent = new Intent(getApplicationContext(), Pages.class);
				// For example, the third body row is at position 3 and opens arrayHtml[3].
				mViewPagesIntent.putExtra("link", arrayHtml[position]);
				// The page title is the book name, not the section title.
				mViewPagesIntent.putExtra("title", getIntent().getExtras().getString("BookName"));
				// The header has no entry in array, so it gets a fixed article name. Any other
				// position maps to array[position-1]: row 1 gives array[0], and the footer at
				// position array.length gives array[array.length-1].
				if(position>0){
					mViewPagesIntent.putExtra("article", array[position-1]);
				}else{
					mViewPagesIntent.putExtra("article", "Forfatterliste, Innledning, Litteratur");
				}
				
				// Starts Pages under the id "Pages" with FLAG_ACTIVITY_CLEAR_TOP, then hands its
				// decor view to the host group, which shows it in place of this screen.
				final View pagesView = MyActivityManager.group.getLocalActivityManager().startActivity("Pages",
									mViewPagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				MyActivityManager.group.replaceView(pagesView);
			}			
		};
		lv.setOnItemClickListener(listener);

		// The footer comes after all adapter rows, so its click position equals array.length.
		ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.footer,
				lv, false);
		lv.addFooterView(footer);

	    	// text2 lives in the footer and shows the title that was left out of middle.
	    	TextView ftv = (TextView) findViewById(R.id.text2);
	    	ftv.setText(array[array.length-1]);
	}

	/**
	 * Back is routed to the host group, so it moves back within the group's views instead of going
	 * through the default Activity handling.
	 */
	@Override
	public void onBackPressed() {
		MyActivityManager.group.back();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
