/*
 * Runs a timed quiz over the questions that the external SQLite database marks as favourites,
 * starting at a random one and wrapping round the list. Tapping an option colours it by comparing
 * its text with the stored answer; the Next button records a Quizresult for a selected option and
 * moves on through selectQuiz; the back button reveals the rationale. The counters qid, qno, dqno
 * and dno, the selection in optionPosition and the options list built by setQuestionView are
 * shared by all these handlers, so setQuestionView must have run before an option tap can be
 * scored. When dqno reaches the end bound for the chosen position, the collected results and the
 * elapsed time go to the Result activity and this one finishes. The favourite toggle writes the
 * flag back to the database and adjusts the favourite count kept in Utils.
 */
package com.syvilin.HematologyQuiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own click listener for the Next, back and top image buttons; the option layouts
 * and the favourite toggle get anonymous listeners in onCreate.
 */
public class FavActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled once in onCreate from the database; later lookups index it with qid modulo its size.
	 */
	List<Question> quesList;
	/**
	 * Counts the answers that Next recorded as correct.
	 */
	int score = 0;

	/**
	 * Index of the current question in quesList; set by pickRandomStart, advanced by Next and
	 * stored in each Quizresult as the quiz id.
	 */
	int qid = 0;
	Question currentQ;
	/**
	 * Shows "qno/count", where count is the live favourite total from Utils.
	 */
	private TextView Quesnum;
	ImageButton butNext;
	ImageButton butans;
	TextView txtQuestion;
	TextView txtoptA, txtoptB, txtoptC, txtoptD, txtoptE, txtans, txtres;
	RadioGroup radioGroup;
	RadioButton radioA, radioB, radioC, radioD;
	ExternalDbOpenHelper db;
	private static final String DB_NAME = "hematologytopshah.sqlite";
	/**
	 * maxqusnum is the favourite count read in onCreate; maxqusnumchap is that count minus the
	 * chapter offset chosen in the switch.
	 */
	private int maxscore = 0, maxqusnum;
	int maxqusnumchap;
	/**
	 * Goes up on every Next press, including presses that are stepped back for lack of a
	 * selection.
	 */
	int adsHasToShow = 0;

	/**
	 * dqno is what selectQuiz compares with the end bound; dno is the question number stored in
	 * each Quizresult and starts at 0, so the first recorded answer gets 1.
	 */
	int dqno = 0, dno = 0;
	/**
	 * The number shown to the user, starting at 1 or at the chapter offset plus one.
	 */
	private int qno = 1;

	RelativeLayout optionA, optionB, optionC, optionD, optionE, optionF;

	/**
	 * Every start field is 0, and pickRandomStart runs after the switch that reads them, so the
	 * qid they give is replaced.
	 */
	private int chapter1quizstart = 0;

	private int chapter2quizstart = 0;

	private int chapter3quizstart = 0;

	private int chapter4quizstart = 0;

	private int chapter5quizstart = 0;

	private int chapter6quizstart = 0;

	private int chapter7quizstart = 0;

	private int chapter8quizstart = 0;

	private int chapter9quizstart = 0;

	private int chapter10quizstart = 0;

	private int chapter11quizstart = 0;

	private int chapter12quizstart = 0;

	private int chapter13quizstart = 0;

	private int chapter14quizstart = 0;

	private int chapter15quizstart = 0;

	private int chapter16quizstart = 0;

	private int chapter17quizstart = 0;

	private int chapter18quizstart = 0;

	private int chapter19quizstart = 0;

	private int chapter20quizstart = 0;

	private int chapter21quizstart = 0;

	private int chapter22quizstart = 0;

	private int chapter23quizstart = 0;

	private int chapter24quizstart = 0;

	private int chapter25quizstart = 0;

	private int chapter26quizstart = 0;

	private int chapter27quizstart = 0;

	/**
	 * End bounds passed to selectQuiz for positions 1 to 26; the quiz continues while dqno stays
	 * below the bound.
	 */
	private int chapter1quizend = 20;

	private int chapter2quizend = 20;

	private int chapter3quizend = 20;

	private int chapter4quizend = 20;

	private int chapter5quizend = 20;

	private int chapter6quizend = 20;

	private int chapter7quizend = 20;

	private int chapter8quizend = 20;

	private int chapter9quizend = 20;

	private int chapter10quizend = 20;

	private int chapter11quizend = 40;

	private int chapter12quizend = 40;

	private int chapter13quizend = 40;

	private int chapter14quizend = 40;

	private int chapter15quizend = 40;

	private int chapter16quizend = 40;

	private int chapter17quizend = 40;

	private int chapter18quizend = 40;

	private int chapter19quizend = 40;

	private int chapter20quizend = 40;

	private int chapter21quizend = 100;

	private int chapter22quizend = 100;

	private int chapter23quizend = 100;

	private int chapter24quizend = 100;

	private int chapter25quizend = 200;

	private int chapter26quizend = 71;
	
	/**
	 * Read once when the activity is built, so later toggles do not change it; it is sent to
	 * Result as "max".
	 */
	private int chapter27quizend = Utils.getNoOfFav();

	// Never scheduled; onDestroy cancels it so that its thread ends with the activity.
	private Timer timer = new Timer();
	/**
	 * 0 to 3 mean options A to D; 4 at start and 5 after moving on mean nothing is selected, for
	 * which getSelection returns null.
	 */
	private int optionPosition = 4;
	/**
	 * Rebuilt by setQuestionView: indices 0 to 3 hold the option texts and 4 the rationale, and
	 * the option listeners compare options.get(optionPosition) with the answer.
	 */
	ArrayList options;

	ImageView optA, optB, optC, optD;
	Dialog dialog;
	ImageView favToggle;
	ImageButton imageButton;

	int position;
	ArrayList<Quizresult> list;
	
	
	
	/**
	 * Set by showElapsedTime from elapsedMillis.
	 */
	int minutes,seconds;
	long countUp,startTime,elapsedMillis;
	Chronometer stopWatch;
	
	
	
	int[] image = { R.drawable.option1, R.drawable.option2,
			R.drawable.option3, R.drawable.option4, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher ,R.drawable.ic_launcher ,R.drawable.ic_launcher ,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher};
	String color="#ffffff";
	/**
	 * Mirrors the toggle icon so the toggle listener knows whether a tap removes or restores the
	 * favourite.
	 */
	private boolean isFav = false;
	Random randomGenerator ;
	/**
	 * Order matters here: the layout must be set before loadAd and findViewById, the question list
	 * must load before currentQ is picked, and the text views must be found before setQuestionView
	 * fills them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		getActionBar().hide();
		
		
		// The completion listener is empty and loadAd runs straight after, without waiting for
		// initialisation.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Needs setContentView first, because it looks up the banner view.
		loadAd();
		favToggle = findViewById(R.id.test);
		favToggle.setBackgroundResource(R.drawable.togglon);
		imageButton = findViewById(R.id.imageView1);
		imageButton.setOnClickListener(this);
		
		
		stopWatch = findViewById(R.id.chrono);
		stopWatch.setTextSize(25);
		stopWatch.setTextColor(Color.parseColor("#0199B9"));
		
		// The chronometer base, not startTime, is what showElapsedTime measures from.
		startTime = SystemClock.elapsedRealtime();
		stopWatch.start();
		list = new ArrayList<Quizresult>();
		idList=new ArrayList<Integer>();
		// The launching intent must carry extras, since getExtras is dereferenced directly; a
		// missing "first" key reads as 0.
		position = getIntent().getExtras().getInt("first");
		maxqusnum = Utils.getNoOfFav();
		
		// Sets the shown number and offsets per chapter, e.g. position 5 gives qno 81, dqno 80 and
		// maxqusnumchap of the favourite count minus 80; positions 0 and 27 leave qno at 1 and
		// dqno at 0.
		switch (position) {
		case 0:
			qid = chapter1quizstart;
			break;
		case 1:
			qid = chapter1quizstart;
			qno = 1;
			dqno = 0;
			maxqusnumchap = maxqusnum - 0;
			break;
		case 2:
			qid = chapter2quizstart;
			qno = 21;
			dqno = 20;
			maxqusnumchap = maxqusnum - 20;
			break;
		case 3:
			qid = chapter3quizstart;
			qno = 41;
			dqno = 40;
			maxqusnumchap = maxqusnum - 40;
			break;
		case 4:
			qid = chapter4quizstart;
			qno = 61;
			dqno = 60;
			maxqusnumchap = maxqusnum - 60;
			break;
			
		case 5:
			qid = chapter5quizstart;
			qno = 81;
			dqno = 80;
			maxqusnumchap = maxqusnum - 80;
			break;
		case 6:
			qid = chapter6quizstart;
			qno = 101;
			dqno = 100;
			maxqusnumchap = maxqusnum - 100;
			break;
		case 7:
			qid = chapter7quizstart;
			qno = 121;
			dqno = 120;
			maxqusnumchap = maxqusnum - 120;
			break;
		case 8:
			qid = chapter8quizstart;
			qno = 141;
			dqno = 140;
			maxqusnumchap = maxqusnum - 140;
			break;
			
		case 9:
			qid = chapter9quizstart;
			qno = 161;
			dqno = 160;
			maxqusnumchap = maxqusnum - 160;
			break;
		case 10:
			qid = chapter10quizstart;
			qno = 181;
			dqno = 180;
			maxqusnumchap = maxqusnum - 180;
			break;
		case 11:
			qid = chapter11quizstart;
			qno = 201;
			dqno = 200;
			maxqusnumchap = maxqusnum - 200;
			break;
		case 12:
			qid = chapter12quizstart;
			qno = 241;
			dqno = 240;
			maxqusnumchap = maxqusnum - 240;
			break;
			
		case 13:
			qid = chapter13quizstart;
			qno = 281;
			dqno = 280;
			maxqusnumchap = maxqusnum - 280;
			break;
		case 14:
			qid = chapter14quizstart;
			qno = 321;
			dqno = 320;
			maxqusnumchap = maxqusnum - 320;
			break;
		case 15:
			qid = chapter15quizstart;
			qno = 361;
			dqno = 360;
			maxqusnumchap = maxqusnum - 360;
			break;
		case 16:
			qid = chapter16quizstart;
			qno = 401;
			dqno = 400;
			maxqusnumchap = maxqusnum - 400;
			break;
			
		case 17:
			qid = chapter17quizstart;
			qno = 441;
			dqno = 440;
			maxqusnumchap = maxqusnum - 440;
			break;
		case 18:
			qid = chapter18quizstart;
			qno = 481;
			dqno = 480;
			maxqusnumchap = maxqusnum - 480;
			break;
		case 19:
			qid = chapter19quizstart;
			qno = 521;
			dqno = 520;
			maxqusnumchap = maxqusnum - 520;
			break;
		case 20:
			qid = chapter20quizstart;
			qno = 561;
			dqno = 560;
			maxqusnumchap = maxqusnum - 560;
			break;
			
		case 21:
			qid = chapter21quizstart;
			qno = 601;
			dqno = 600;
			maxqusnumchap = maxqusnum - 600;
			break;
		case 22:
			qid = chapter22quizstart;
			qno = 701;
			dqno = 700;
			maxqusnumchap = maxqusnum - 700;
			break;
		case 23:
			qid = chapter23quizstart;
			qno = 801;
			dqno = 800;
			maxqusnumchap = maxqusnum - 800;
			break;
		case 24:
			qid = chapter24quizstart;
			qno = 901;
			dqno = 900;
			maxqusnumchap = maxqusnum - 900;
			break;
			
		case 25:
			qid = chapter25quizstart;
			qno = 1001;
			dqno = 1000;
			maxqusnumchap = maxqusnum - 1000;
			break;
		case 26:
			qid = chapter26quizstart;
			qno = 1201;
			dqno = 1200;
			maxqusnumchap = maxqusnum - 1200;
			break;
		case 27:
			qid = chapter26quizstart;
			break;
		default:
			break;
		}
		db = new ExternalDbOpenHelper(this, DB_NAME);

		// Loads the favourites into memory once; later toggles change the database but not this
		// list.
		quesList = db.getFAVAllQuestions();
	// Must come after the switch, because it overwrites the qid that the switch set.
	pickRandomStart();
		
		// With no favourites, currentQ stays null and setQuestionView is skipped. The option and
		// toggle listeners below are still attached and leave the colours and favourites alone.
		if (quesList.size() > 0) {
			
			// qid comes from the Utils favourite count, so this index is in range only while that
			// count is not above quesList.size().
			currentQ = quesList.get(qid);
			
		}

		txtQuestion = findViewById(R.id.question);
		


		txtoptA = findViewById(R.id.optionAtext);
		txtoptB = findViewById(R.id.optionBtext);
		txtoptC = findViewById(R.id.optionCtext);
		txtoptD = findViewById(R.id.optionDtext);
		txtoptE = findViewById(R.id.optionEtext);
		optA = findViewById(R.id.optionA);
		optB = findViewById(R.id.optionB);
		optC = findViewById(R.id.optionC);
		optD = findViewById(R.id.optionD);
		butNext = findViewById(R.id.next);
		butans = findViewById(R.id.back);
		butans.setVisibility(View.VISIBLE);
		txtans = findViewById(R.id.correctans);
		// With 12 favourites and position 27, the label starts as "1/12".
		Quesnum = findViewById(R.id.quesno); Quesnum.setText(qno + "/"+Utils.getNoOfFav());

		Quesnum.setTextColor(Color.parseColor("#48A21D"));

		// Also builds options and turns the toggle on, so the first question counts as a
		// favourite.
		if (currentQ != null)

			setQuestionView();
		
		

		butans.setOnClickListener(this);
		butNext.setOnClickListener(this);
		
		optionA = findViewById(R.id.layoutoptionA);
		optionB = findViewById(R.id.layoutoptionB);
		optionC = findViewById(R.id.layoutoptionC);
		optionD = findViewById(R.id.layoutoptionD);
		optionE = findViewById(R.id.layoutoptionE);
		optionF = findViewById(R.id.layoutoptionF);

		// The rationale layout stays hidden until the back button is pressed, and each option tap
		// hides it again.
		optionE.setVisibility(View.GONE);
		// Unlike B, C and D, option A resets the other typefaces even when there is no question,
		// since its null check wraps only the colouring.
		optionA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View r) {
				// Recorded before scoring so a later Next press sees this option as selected.
				optionPosition = 0;
				optionE.setVisibility(View.GONE);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptA.setTypeface(Typeface.DEFAULT_BOLD);
				
				// Refreshes elapsedMillis, which is the time later sent to Result, so it reflects
				// the last option tap.
				showElapsedTime();
				if (currentQ != null) {

					// Like the scoring in onClick, this ignores letter case. With no favourites
					// there is no question, and B, C, D and the toggle do nothing either.
					if (currentQ.getANSWER().equalsIgnoreCase(
							options.get(optionPosition).toString())) {

						// A right choice gets the action_bar colour and a wrong one red; the
						// correct option is not highlighted in either case.
						optionA.setBackgroundColor(getResources().getColor(R.color.action_bar));
						optB.setBackgroundResource(R.drawable.radioyes);
						optC.setBackgroundResource(R.drawable.radioyes);
						optD.setBackgroundResource(R.drawable.radioyes);
						optA.setBackgroundResource(R.drawable.radioyes);

					} else {
						optionA.setBackgroundColor(getResources().getColor(R.color.red));
						optB.setBackgroundResource(R.drawable.radioyes);
						optC.setBackgroundResource(R.drawable.radioyes);
						optD.setBackgroundResource(R.drawable.radioyes);
						optA.setBackgroundResource(R.drawable.radiono);

					}
				}
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				
			}
		});
		{
			favToggle.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					if (currentQ == null) return;
					// setQuestionView shows each favourite with the icon on and isFav true, so
					// the first tap removes it.
					if (isFav == true) {

						favToggle.setBackgroundResource(R.drawable.toggloff);
						// Removing a favourite shrinks the total, so the shown number and dqno
						// step back with it; e.g. on question 3 of 5, removal gives qno 2 and dqno
						// 1 against a total of 4, and qid is left as it is.
						qno--;
						dqno--;
						// Writes the flag to the database only; quesList still holds the question.
						db.updateFav(currentQ.getID(),0);
						// The label and the position 27 end bound read this count, so both shrink
						// by one.
						Utils.setNoOfFav(Utils.getNoOfFav()-1);
						isFav = false;
					
					} else if (isFav == false) {
						// Restoring writes 1 back but leaves qno, dqno and the Utils count as they
						// were after the removal.
						favToggle.setBackgroundResource(R.drawable.togglon);
						db.updateFav(currentQ.getID(),1);
						isFav = true;
					}
					
					Log.d("test", String.valueOf(favToggle));
				}
			});
		}

		// Resetting the other layouts and bolding B happen before the null check, so they run even
		// with no question.
		optionB.setOnClickListener(new View.OnClickListener() {

			public void onClick(View r) {
				
				
				optionPosition = 1;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				txtoptB.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ == null) return;
				// Case-insensitive comparison with the option text, as in option A and in Next.
				if (currentQ.getANSWER().equalsIgnoreCase(options.get(optionPosition).toString())) {

					optionB.setBackgroundColor(getResources().getColor(R.color.action_bar));
					optC.setBackgroundResource(R.drawable.radioyes);
					optD.setBackgroundResource(R.drawable.radioyes);
					optA.setBackgroundResource(R.drawable.radioyes);
					optB.setBackgroundResource(R.drawable.radioyes);

				} else {
					optionB.setBackgroundColor(getResources().getColor(R.color.red));
					optC.setBackgroundResource(R.drawable.radioyes);
					optD.setBackgroundResource(R.drawable.radioyes);
					optA.setBackgroundResource(R.drawable.radioyes);
					optB.setBackgroundResource(R.drawable.radiono);

				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);

			}
		});

		// Same pattern as B, for the third option and index 2.
		optionC.setOnClickListener(new View.OnClickListener() {

			public void onClick(View r) {
				optionPosition = 2;
				showElapsedTime();	
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptC.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ == null) return;
				if (currentQ.getANSWER().equalsIgnoreCase(options.get(optionPosition).toString())) {

					optionC.setBackgroundColor(getResources().getColor(R.color.action_bar));
					optA.setBackgroundResource(R.drawable.radioyes);
					optB.setBackgroundResource(R.drawable.radioyes);
					optC.setBackgroundResource(R.drawable.radioyes);
					optD.setBackgroundResource(R.drawable.radioyes);

				} else {
					optionC.setBackgroundColor(getResources().getColor(R.color.red));
					optA.setBackgroundResource(R.drawable.radioyes);
					optB.setBackgroundResource(R.drawable.radioyes);
					optC.setBackgroundResource(R.drawable.radiono);
					optD.setBackgroundResource(R.drawable.radioyes);

				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);

			}
		});

		// Same pattern as B, for the fourth option and index 3.
		optionD.setOnClickListener(new View.OnClickListener() {

			public void onClick(View r) {
				optionPosition = 3;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptD.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ == null) return;
				if (currentQ.getANSWER().equalsIgnoreCase(options.get(optionPosition).toString())) {

					optionD.setBackgroundColor(getResources().getColor(R.color.action_bar));
					optA.setBackgroundResource(R.drawable.radioyes);
					optB.setBackgroundResource(R.drawable.radioyes);
					optC.setBackgroundResource(R.drawable.radioyes);
					optD.setBackgroundResource(R.drawable.radioyes);

				} else {

					optionD.setBackgroundColor(getResources().getColor(R.color.red));
					optA.setBackgroundResource(R.drawable.radioyes);
					optB.setBackgroundResource(R.drawable.radioyes);
					optC.setBackgroundResource(R.drawable.radioyes);
					optD.setBackgroundResource(R.drawable.radiono);

				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
			}
		});
		
		
		
	}
	// Starts the quiz at a random favourite question.
	private void pickRandomStart() {
		 // A new Random on each call, seeded by the runtime.
		 randomGenerator = new Random();
		 // nextInt(n) returns 0 to n-1, so any favourite can come first. With one favourite or
		 // none, qid is 0, and nextInt is never called with a bound below 1.
		 if(Utils.getNoOfFav()>1)
		      qid = randomGenerator .nextInt(Utils.getNoOfFav());
		 else
			 qid = 0;
		
		
	}

	/**
	 * elapsedMillis counts from the chronometer base, so it grows from the start of the quiz
	 * across all questions.
	 */
	public void showElapsedTime() {
	    elapsedMillis = SystemClock.elapsedRealtime() -  stopWatch.getBase();

		// Casts the difference to int before integer division; e.g. elapsedMillis 7,800,000 gives
		// seconds 240 here and minutes 10 on the next line.
		seconds = (int) (elapsedMillis - 7200000 - 360000) / 1000;
		minutes = (int) (elapsedMillis - 7200000) / 60000;
		TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
	}
	/**
	 * Raised before the toast check on an empty selection and reset to 0 when an answer is
	 * recorded.
	 */
	int toastStatus;

	/**
	 * Only the next and back ids have cases, so a tap on the top image button does nothing here.
	 */
	@Override
	public void onClick(View v) {
		
		// Built on every click with the qid from before the increment; it is added to list only
		// when a selection exists.
		final Quizresult quizresult = new Quizresult();
		quizresult.setQuizid(qid);
		switch (v.getId()) {

		case R.id.next:
			
			// Hides the rationale text that the back button may have shown for the previous
			// question.
			txtoptE.setVisibility(View.INVISIBLE);
			
			
			// All counters advance before the selection is checked. If nothing is selected, qid,
			// qno, dqno and dno are stepped back; adsHasToShow stays one ahead.
			qid++;
			qno++;
			dqno++;
			dno++;
			adsHasToShow++;
			
			
			// Tested before the selection check, so an ad can show on a Next press that is then
			// stepped back; e.g. moving from question 7 to 8 matches.
			if (qno == 8 || qno == 16 || qno == 24 || qno == 32 || qno == 40
				|| qno == 48 ||  qno == 56 || qno == 64 || qno == 72 ||
				 qno == 80 || qno == 88 || qno == 96 || qno == 104 ||
				 qno == 112 || qno == 120 || qno == 128 || qno == 136 ||
			     qno == 144 || qno == 152 || qno == 160 || qno == 168 ||
				 qno == 176 || qno == 184 || qno == 188 || qno == 196 ||
				 qno == 204 || qno == 212 || qno == 220 || qno == 228 ||
				 qno == 236|| qno == 244 || qno == 252 || qno == 260 ||
			     qno == 268|| qno == 276 || qno == 284 || qno == 292 ||
				 qno == 300|| qno == 308 || qno == 316 || qno == 324 ||
				 qno == 332|| qno == 340 || qno == 348|| qno == 356 ||
				 qno == 362|| qno == 370|| qno == 378||qno == 386 ||
				 qno == 394||
				qno == 402||qno == 410 || qno == 418 || qno == 424 || 
				 qno == 432   || qno == 440  ||  qno == 448     || qno == 456
				|| qno == 464 ||qno == 472  ||    qno == 480

                 || qno == 488 || qno == 496 || qno == 504 || qno == 512
				|| qno == 520 || qno == 528 || qno == 528 || qno == 536
                || qno == 544 || qno == 552 || qno == 560 || qno == 568
				|| qno == 576 || qno == 582 || qno == 590 || qno == 598
                || qno == 606 || qno == 614 || qno == 622 || qno == 630
				|| qno == 638 || qno == 646 || qno == 654 || qno == 662
				|| qno == 670|| qno == 678 || qno == 686 || qno == 692
				|| qno == 700 || qno == 708||qno == 716 ||qno == 724
				|| qno == 732 || qno == 740||qno == 748 ||qno == 756
				|| qno == 764 || qno == 772||
			    qno == 786 || qno == 792|| qno == 800||qno == 808 
				||qno == 816 || qno == 824||
			
			 qno == 832 || qno == 840
			 ||qno == 848 || qno == 856
			 ||qno == 862|| qno == 870 ||qno == 878
			 ||qno == 886|| qno == 894 ||qno == 902
			 ||qno == 910|| qno == 918 ||qno == 926
			 ||qno == 934|| qno == 942 ||qno == 950
			 ||qno == 958|| qno == 966  ||qno == 974
			 ||qno == 982|| qno == 990  ||qno == 998
					
					) {

				
				showInterstitialAd();
			}  
			
			// Written before the check and rewritten with the stepped-back number if nothing is
			// selected.
			Quesnum.setText(qno + "/"+Utils.getNoOfFav());

			// False with no question or no selection, which sends control to the step-back branch.
			if (checkAnswer()) {
				
				toastStatus = 0;

				butans.setVisibility(View.VISIBLE);

				
				quizresult.setQno(dno);
				toastStatus = 0;
				// Compares text case-insensitively, so options whose text differs only in case
				// both count as right.
				if (!currentQ.getANSWER().equalsIgnoreCase(
						options.get(optionPosition).toString())) {

					
					quizresult.setIsCorrectAnswer(false);
					quizresult.setWrongOption(optionPosition);
					// getCorrectAnswer gives -1 when the answer matches none of the four options.
					quizresult.setCorrectoption(getCorrectAnswer(currentQ));
					quizresult.setWronganswer(options.get(optionPosition).toString());

				} else {
					score++;
					quizresult.setIsCorrectAnswer(true);
					// For a right answer the chosen index fills both the correct and wrong option
					// fields, and the answer text fills the wrong-answer field.
					quizresult.setCorrectoption(optionPosition);
					quizresult.setWrongOption(optionPosition);
					quizresult.setWronganswer(currentQ.getANSWER());

				}
				list.add(quizresult);
				// Position 0 and values above 27 match no case, so Next records the answer but the
				// same question stays on screen.
				switch (position) {
				case 1:
					selectQuiz(dqno, chapter1quizend);
					break;
				case 2:
					selectQuiz(dqno, chapter2quizend);
					break;
				case 3:
					selectQuiz(dqno, chapter3quizend);
					break;
				case 4:
					selectQuiz(dqno, chapter4quizend);
					break;
				
				case 5:
					selectQuiz(dqno, chapter5quizend);
					break;
				case 6:
					selectQuiz(dqno, chapter6quizend);
					break;
				case 7:
					selectQuiz(dqno, chapter7quizend);
					break;
				case 8:
					selectQuiz(dqno, chapter8quizend);
					break;
					
				case 9:
					selectQuiz(dqno, chapter9quizend);
					break;
				case 10:
					selectQuiz(dqno, chapter10quizend);
					break;
				case 11:
					selectQuiz(dqno, chapter11quizend);
					break;
				case 12:
					selectQuiz(dqno, chapter12quizend);
					break;
				case 13:
					selectQuiz(dqno, chapter13quizend);
					break;
				case 14:
					selectQuiz(dqno, chapter14quizend);
					break;
				case 15:
					selectQuiz(dqno, chapter15quizend);
					break;
				case 16:
					selectQuiz(dqno, chapter16quizend);
					break;
					
				case 17:
					selectQuiz(dqno, chapter17quizend);
					break;
				case 18:
					selectQuiz(dqno, chapter18quizend);
					break;
				case 19:
					selectQuiz(dqno, chapter19quizend);
					break;
				case 20:
					selectQuiz(dqno, chapter20quizend);
					break;
				case 21:
					selectQuiz(dqno, chapter21quizend);
					break;
				case 22:
					selectQuiz(dqno, chapter22quizend);
					break;
				case 23:
					selectQuiz(dqno, chapter23quizend);
					break;
				case 24:
					selectQuiz(dqno, chapter24quizend);
					break;
					
				case 25:
					selectQuiz(dqno, chapter25quizend);
					break;
				case 26:
					selectQuiz(dqno, chapter26quizend);
					break;
				case 27:
					// Uses the live count, so removals shorten the quiz; e.g. with 10 favourites
					// and dqno starting at 0, the tenth Next makes dqno 10 and opens Result.
					selectQuiz(dqno, Utils.getNoOfFav());
					break;
				
				}

				
				

			} else {

				toastStatus++;

				qid--;
				qno--;
				dqno--;
				dno--;
				
				// Restores the label to the question still on screen.
				Quesnum.setText(qno + "/"+Utils.getNoOfFav());
				if (toastStatus != 0) {
					Toast.makeText(getApplicationContext(),
							"Select any one of the given options",
							Toast.LENGTH_LONG).show();

				}

			}
			break;
		// Only reveals the rationale; it records nothing and moves no counter.
		case R.id.back:

			optionE.setVisibility(View.VISIBLE);
			

			txtoptE.setVisibility(View.VISIBLE);
		
			
		}
	}

	/**
	 * Checks all four options in order, so the last match wins; e.g. an answer equal to both B and
	 * D gives 3, and one equal to none gives -1.
	 */
	private int getCorrectAnswer(Question currentQ) {
		int correctAnswerPosition = -1;
		if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
			
			correctAnswerPosition = 0;
		}
		if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
			correctAnswerPosition = 1;
		}
		if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
			correctAnswerPosition = 2;
		}
		if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
			correctAnswerPosition = 3;
		}
		return correctAnswerPosition;
	}
	
	
	/**
	 * The dqno parameter shadows the field and carries the already-advanced value.
	 */
	private void selectQuiz(int dqno, int quizEnd) {
		
		if (dqno < quizEnd) {

			// qid wraps past the end of quesList, so a quiz that starts at a random favourite goes
			// on with the first ones and asks each favourite once.
			try {
				// E.g. with 5 favourites and a start at qid 3, Next gives indices 4 and then 5 % 5
				// = 0.
				currentQ = quesList.get(qid % quesList.size());
			} catch (Exception exe) {

			}

			// Clears the selection so Next without a fresh tap shows the toast instead of
			// recording.
			optionPosition = 5;
			setQuestionView();
			optA.setBackgroundResource(R.drawable.radioyes);
			optB.setBackgroundResource(R.drawable.radioyes);
			optC.setBackgroundResource(R.drawable.radioyes);
			optD.setBackgroundResource(R.drawable.radioyes);

			txtoptA.setTypeface(Typeface.DEFAULT);
			txtoptB.setTypeface(Typeface.DEFAULT);
			txtoptC.setTypeface(Typeface.DEFAULT);
			txtoptD.setTypeface(Typeface.DEFAULT);

			// Returns all four layouts to the unselected background after the colouring from the
			// last tap.
			optionC.setBackgroundResource(R.drawable.optionbtn);
			optionD.setBackgroundResource(R.drawable.optionbtn);
			optionB.setBackgroundResource(R.drawable.optionbtn);
			optionA.setBackgroundResource(R.drawable.optionbtn);

		}
		else {
			// Sends the chapter position, the recorded results, the time from the last option tap
			// and the count read at construction.
			Intent in = new Intent(this, Result.class);
			in.putExtra("key1", position);
			in.putExtra("listInfo", list);
			in.putExtra("time",elapsedMillis );
			in.putExtra("max", chapter27quizend);
			startActivity(in);
			// Stops the chronometer and removes this activity, so Back from Result does not return
			// to the quiz.
			stopWatch.stop();
			finish();

		}

	}

	/**
	 * A selection counts as present only when a question is shown and optionPosition maps to one
	 * of its four option texts.
	 */
	private boolean checkAnswer() {

		return currentQ != null && getSelection() != null;

	}

	/**
	 * Relies on checkAnswer having tested currentQ for null first, through the short-circuit &&.
	 */
	private String getSelection() {
		if (optionPosition == 0) {
			return currentQ.getOPTA().toString();
		} else if (optionPosition == 1)
			return currentQ.getOPTB().toString();
		else if (optionPosition == 2)
			return currentQ.getOPTC().toString();
		else if (optionPosition == 3)
			return currentQ.getOPTD().toString();
		else
			return null;
	}

	private void setQuestionView() {
		// Every question shown is a favourite: the icon is on and isFav follows it.
		txtQuestion.setText(qno + "Q)" + " " + currentQ.getQUESTION());
		favToggle.setBackgroundResource(R.drawable.togglon);
		isFav = true;
		txtoptA.setText("A" + ") " + currentQ.getOPTA());
		txtoptB.setText("B" + ") " + currentQ.getOPTB());
		txtoptC.setText("C" + ") " + currentQ.getOPTC());
		txtoptD.setText("D" + ") " + currentQ.getOPTD());
		
		// The shown rationale and the copy at index 4 of options differ by one space; no option
		// listener reads index 4.
		txtoptE.setText("Rationales:-" + currentQ.getEXPLANATION());
		options = new ArrayList();

		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("Rationales:- " + currentQ.getEXPLANATION());

		optA.setBackgroundResource(R.drawable.radioyes);
		optB.setBackgroundResource(R.drawable.radioyes);
		optC.setBackgroundResource(R.drawable.radioyes);
		optD.setBackgroundResource(R.drawable.radioyes);

	}

	/**
	 * Differs from setQuestionView by leaving out the letter prefixes and leaving the toggle icon
	 * and isFav untouched.
	 */
	private void setQuestionView1() {
		txtQuestion.setText(qno + ") " + currentQ.getQUESTION());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());

		txtoptE.setText("Rationales:- " + currentQ.getEXPLANATION());
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("Rationales:- " + currentQ.getEXPLANATION());

		optA.setBackgroundResource(R.drawable.radioyes);
		optB.setBackgroundResource(R.drawable.radioyes);
		optC.setBackgroundResource(R.drawable.radioyes);
		optD.setBackgroundResource(R.drawable.radioyes);

	}

	/**
	 * The local position shadows the chapter field; a result of -1 marks no option.
	 */
	public void markCorrectOption() {
		int position;
		position = getCorrectAnswer(currentQ);
		if (position == 0) {
			optA.setBackgroundResource(R.drawable.cor);
		} else if (position == 1) {
			optB.setBackgroundResource(R.drawable.cor);
		} else if (position == 2) {
			optC.setBackgroundResource(R.drawable.cor);
		} else if (position == 3) {
			optD.setBackgroundResource(R.drawable.cor);
		}

	}

	/**
	 * Holds the loaded interstitial, or null before loading finishes or after a failure.
	 */
	InterstitialAd mInterstitialAd;

	/**
	 * Each call reloads the banner and requests a new interstitial with the same request object.
	 */
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);




		InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
				new InterstitialAdLoadCallback() {


					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// Until this callback runs, or after a failure sets it back to null,
						// showInterstitialAd shows nothing.
						mInterstitialAd = interstitialAd;
						Log.i("ContentValues", "onAdLoaded");
						Toast.makeText(FavActivity.this, "", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.i("ContentValues", loadAdError.getMessage());
						mInterstitialAd = null;

						// An empty format string ignores the extra arguments, so error is empty
						// and the toast below shows no text.
						String error =
								String.format("",
										loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
						Toast.makeText(FavActivity.this, "" + error,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Reloads right after showing so a fresh ad can replace the shown one; the banner is reloaded
	 * too.
	 */
	public void showInterstitialAd() {

		if (mInterstitialAd != null) {
			mInterstitialAd.show(FavActivity.this);
			loadAd();
		}
	}

	/**
	 * Returns true without adding items, so the menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	ListView listview;
	ArrayList<ListitemDetails> finalOptions;
	ListitemDetails listitem;
	ArrayList<Integer>idList;


	/**
	 * Shows the custom dialog before the task, sleeps for one second off the main thread and
	 * dismisses the dialog afterwards.
	 */
	class LongOperation extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Dismisses the dialog stored in the activity field by onPreExecute, so overlapping
			// runs share one field.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new Dialog(FavActivity.this, R.style.CustomDialogTheme);
			dialog.setContentView(R.layout.dialog);
			dialog.show();
		}
	}
}
