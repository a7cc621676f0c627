/*
 * Runs one timed quiz test: it reads the test number and a question total from the launching
 * Intent, loads every question from a bundled SQLite file and shows one question at a time,
 * starting at that test's fixed offset in the list. Tapping an option layout colours it green or
 * red at once. Tapping Next records a Quizresult, scores it and loads the next question. Once the
 * test's answered count reaches its limit, the result list, elapsed time and total go to Result
 * and the activity finishes. Favourite flags are written back to the database, and banner and
 * interstitial ads are loaded and shown between questions.
 */
package com.syvilin.HematologyQuiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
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
 * All quiz state lives in fields shared by the option listeners, the Next handler and the view
 * helpers, so the order of their calls matters: a question must be loaded before any click handler
 * reads currentQ or options.
 */
public class QuizActivity extends Activity implements OnClickListener {


    /**
     * File name handed to ExternalDbOpenHelper in onCreate; every question, answer and favourite
     * flag is read from or written to it.
     */
    private static final String DB_NAME = "hematologytopshah.sqlite";
    /**
     * Denominator of the "n/total" counter, set to the "quest" extra minus the test's offset; with
     * position 0 it is never assigned and stays 0.
     */
    private int maxqusnumchap;
    private TextView Quesnum;
    long startTime;
    TextView chapter;
    ImageButton butans;
    RadioButton rda, rdb, rdc, rdd;
    TextView txtans;
    TextView txtres;
    /**
     * Offset of the test's first question in the full list, used only to derive maxqusnumchap; it
     * starts at 1 and positions 0 and 1 differ from the rest.
     */
    int getdqno = 1;
    ImageView optA, optB, optC, optD;
    Question currentQ;
    /**
     * Incremented once per Next tap whose chosen option matches the answer text; it is not sent to
     * Result, which gets the per-question list instead.
     */
    int score = 0;
    String color = "#ffffff";
    /**
     * Reset to 0 on an accepted answer and incremented on an empty Next tap, so in the else branch
     * it is always at least 1.
     */
    int toastStatus;
    List<Question> quesList;
    /**
     * Index into quesList of the question on screen; it advances by one per accepted Next tap and
     * is rolled back on an empty one.
     */
    int qid = 0;
    private int maxscore = 0;
    private int maxqusnum;
    /**
     * Incremented on every Next tap, including ones later rolled back; ad display is decided from
     * qno, not from this counter.
     */
    int adsHasToShow = 0;
    ListitemDetails listitem;
    ArrayList options;
    ArrayList<ListitemDetails> finalOptions;
    ImageButton butNext;
    RadioGroup grp;
    TextView txtQuestion, txtoptA, txtoptB, txtoptC, txtoptD, txtoptE;
    /**
     * Number of answered questions in this test, starting from 0; selectQuiz compares it with the
     * test's end value to decide when to finish.
     */
    int dqno;
    /**
     * One Quizresult per accepted Next tap, in answer order; the whole list goes to Result as the
     * "listInfo" extra.
     */
    ArrayList<Quizresult> list;
    /**
     * 1-based number of the question on screen, shown in the counter and in the question text, and
     * checked against the interstitial list.
     */
    private int qno = 1;
    /**
     * Every start value is 0, so the qid that onCreate picks for each test equals the constant
     * added to it there.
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
    /**
     * Per-test limits on dqno: tests 1 to 10 end after 20 answers, 11 to 20 after 40, 21 to 24
     * after 100, 25 after 200 and 26 after 71.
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
     * The timer is never scheduled. onDestroy cancels it so that its thread ends with the
     * activity.
     */
    private Timer timer = new Timer();
    /**
     * Index of the picked option: 0 to 3 map to A to D, while 4 at start and 5 after each new
     * question mean no pick, which makes getSelection return null.
     */
    private int optionPosition = 4;
    int position;
    ImageView favToggle;
    RelativeLayout optionA, optionB, optionC, optionD, optionE, optionF;
    ArrayList<Integer> intList;
    Random randomGenerator;
    SharedPreferences.Editor editor;
    Dialog dialog;
    ExternalDbOpenHelper db;
    long countUp;
    /**
     * Mirrors the favourite flag of currentQ; setQuestionView sets it from the database row and
     * the toggle listener flips it after each write.
     */
    boolean isFav =false;
    int[] image = {R.drawable.option1, R.drawable.option2, R.drawable.option3, R.drawable.option4,
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    Chronometer stopWatch;
    /**
     * Only set by showElapsedTime, which runs on option taps, so the time sent to Result is the
     * one measured at the last option tap.
     */
    long elapsedMillis;
    int minutes,seconds ;
    ImageButton imageButton;
    ListView listview;
    /**
     * Null until a load succeeds and after a failed load; showInterstitialAd checks it before
     * showing anything.
     */
    InterstitialAd mInterstitialAd;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);
        // getActionBar returns null when the theme has no action bar, so this line needs a theme
        // that provides one.
        this.getActionBar().hide();
        // The completion listener is empty and loadAd runs right after this call without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        loadAd();

        favToggle = findViewById(R.id.test);
        chapter = findViewById(R.id.chapter);
        imageButton = findViewById(R.id.imageView1);
        imageButton.setOnClickListener(this);
        stopWatch = findViewById(R.id.chrono);
        stopWatch.setTextSize(20);
        stopWatch.setTextColor(Color.parseColor("#0199B9"));
        // The chronometer's base is not set here, so showElapsedTime measures from the widget's
        // default base rather than from startTime.
        startTime = SystemClock.elapsedRealtime();
        stopWatch.start();

        list = new ArrayList<Quizresult>();
        intList = new ArrayList<Integer>();
        // getExtras must be non-null; a missing "first" or "quest" key reads as 0.
        position = this.getIntent().getExtras().getInt("first");
        maxqusnum = this.getIntent().getExtras().getInt("quest");

        // Each test starts at its own offset in the question list
        switch (position) {
            // Position 0 sets no title, leaves getdqno at 1 and never assigns maxqusnumchap, so
            // the counter shows "1/0".
            case 0:
                qid = chapter1quizstart;
                getPreferences(MODE_PRIVATE).edit().putInt("count_key", 1).commit();
                qid = 0;

                break;
            // Tests 0 and 1 both reset the "count_key" preference to 1; incrementNumber and
            // getNumber read and update that same key.
            case 1:
                qid = chapter1quizstart;
                chapter.setText("TEST-1");
                getdqno = 0;
                getPreferences(MODE_PRIVATE).edit().putInt("count_key", 1).commit();
                qid = 0;
                maxqusnumchap = maxqusnum - getdqno;
                break;

            // Example: with "quest" 100, test 2 starts at index 20, getdqno is 20 and the counter
            // reads "1/80".
            case 2:
                chapter.setText("TEST-2");
                qid = chapter2quizstart + 20;
                getdqno = 20;
                maxqusnumchap = maxqusnum - getdqno;
                break;

            case 3:
                chapter.setText("TEST-3");
                qid = chapter3quizstart + 40;
                getdqno = 40;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 4:
                chapter.setText("TEST-4");
                qid = chapter4quizstart + 60;
                getdqno = 60;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 5:
                chapter.setText("TEST-5");
                qid = chapter5quizstart + 80;
                getdqno = 80;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 6:
                chapter.setText("TEST-6");
                qid = chapter6quizstart + 100;
                getdqno = 100;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 7:
                chapter.setText("TEST-7");
                qid = chapter7quizstart + 120;
                getdqno = 120;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 8:
                chapter.setText("TEST-8");
                qid = chapter8quizstart + 140;
                getdqno = 140;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 9:
                chapter.setText("TEST-9");
                qid = chapter9quizstart + 160;
                getdqno = 160;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 10:
                chapter.setText("TEST-10");
                qid = chapter10quizstart + 180;
                getdqno = 180;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 11:
                chapter.setText("TEST-11");
                qid = chapter11quizstart + 200;
                getdqno = 200;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            // From test 11 onward each offset grows by 40, matching the 40-question limit of tests
            // 11 to 20, so test 12 starts at 200 + 40 = 240.
            case 12:
                chapter.setText("TEST-12");
                qid = chapter12quizstart + 240;
                getdqno = 240;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 13:
                chapter.setText("TEST-13");
                qid = chapter13quizstart + 280;
                getdqno = 280;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 14:
                chapter.setText("TEST-14");
                qid = chapter14quizstart + 320;
                getdqno = 320;
                maxqusnumchap = maxqusnum - getdqno;
                break;


            case 15:
                chapter.setText("TEST-15");
                qid = chapter15quizstart + 360;
                getdqno = 360;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 16:
                chapter.setText("TEST-16");
                qid = chapter16quizstart + 400;
                getdqno = 400;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 17:
                chapter.setText("TEST-17");
                qid = chapter17quizstart + 440;
                getdqno = 440;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 18:
                chapter.setText("TEST-18");
                qid = chapter18quizstart + 480;
                getdqno = 480;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 19:
                chapter.setText("TEST-19");
                qid = chapter19quizstart + 520;
                getdqno = 520;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 20:
                chapter.setText("TEST-20");
                qid = chapter20quizstart + 560;
                getdqno = 560;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            // Tests 21 to 24 are spaced 100 apart, which matches their limit of 100 answers.
            case 21:
                chapter.setText("TEST-21");
                qid = chapter21quizstart + 600;
                getdqno = 600;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 22:
                chapter.setText("TEST-22");
                qid = chapter22quizstart + 700;
                getdqno = 700;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 23:
                chapter.setText("TEST-23");
                qid = chapter23quizstart + 800;
                getdqno = 800;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            case 24:
                chapter.setText("TEST-24");
                qid = chapter24quizstart + 900;
                getdqno = 900;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            // Test 25 starts at 1000 and may run 200 answers, which is why test 26 starts at 1200.
            case 25:
                chapter.setText("TEST-25");
                qid = chapter25quizstart + 1000;
                getdqno = 1000;
                maxqusnumchap = maxqusnum - getdqno;
                break;
            // Any position outside 0 to 26 matches no case, so qid stays 0 and the first question
            // in the list is shown.
            case 26:
                chapter.setText("TEST-26");
                qid = chapter26quizstart + 1200;
                getdqno = 1200;
                maxqusnumchap = maxqusnum - getdqno;
                break;
        }

        // The whole table is read into memory once; later navigation only indexes quesList.
        db = new ExternalDbOpenHelper(this,DB_NAME);
        quesList = db.getAllQuestions();
        // Throws IndexOutOfBoundsException if the database holds fewer rows than the test's
        // offset.
        currentQ = quesList.get(qid);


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
        Quesnum = findViewById(R.id.quesno);
        // The counter is set before setQuestionView so the first question shows "1/total"
        // alongside the "1Q)" label.
        Quesnum.setText(String.valueOf(qno) + "/" + maxqusnumchap);
        Quesnum.setTextColor(Color.parseColor("#48A21D"));
        // Must run after the option text views and favToggle are found, since it writes to all of
        // them and builds the options list that the click handlers read.
        setQuestionView();
        butans.setOnClickListener(this);
        butNext.setOnClickListener(this);


        optionA = findViewById(R.id.layoutoptionA);
        optionB = findViewById(R.id.layoutoptionB);
        optionC = findViewById(R.id.layoutoptionC);
        optionD = findViewById(R.id.layoutoptionD);
        optionE = findViewById(R.id.layoutoptionE);
        optionF = findViewById(R.id.layoutoptionF);

        // The rationale layout stays hidden until the back button is tapped, and each option tap
        // hides it again.
        optionE.setVisibility(View.GONE);


        optionA.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                // Option A handler: it records the pick, clears the other three layouts and bolds
                // A's text, then colours A by comparing the answer text with options[0]. Picking a
                // different option before Next simply overwrites optionPosition.
                optionPosition = 0;
                optionE.setVisibility(View.GONE);
                optionC.setBackgroundResource(R.drawable.optionbtn);
                optionD.setBackgroundResource(R.drawable.optionbtn);
                optionB.setBackgroundResource(R.drawable.optionbtn);
                txtoptA.setTypeface(Typeface.DEFAULT_BOLD);
                showElapsedTime();

                // options is rebuilt by setQuestionView with A to D at indices 0 to 3, so
                // optionPosition indexes it directly. Like the scoring in onClick, matching
                // ignores letter case.
                if (currentQ.getANSWER().equalsIgnoreCase(options.get(optionPosition).toString())) {
                    // A correct pick turns the layout the action-bar colour and leaves all four
                    // marks as radioyes; a wrong pick turns it red and marks only A with radiono.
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
                // The other option texts go back to normal weight, so only the latest pick is
                // bold.
                txtoptB.setTypeface(Typeface.DEFAULT);
                txtoptC.setTypeface(Typeface.DEFAULT);
                txtoptD.setTypeface(Typeface.DEFAULT);

            }
        });

        favToggle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the favourite: it writes 0 or 1 for the question's ID, then swaps
                // the toggle image and the isFav field to match.
                if (isFav) {
                    favToggle.setBackgroundResource(R.drawable.toggloff);
                    db.updateFav(currentQ.getID(), 0);

                    // Refreshes the favourites count off the UI thread.
                    new Thread(new Runnable() {
                        public void run() {
                            db.getFAVAllQuestions();
                        }

                    }).start();
                    // isFav changes only after the database write, so setQuestionView reads the
                    // same value when it redraws this question.
                    isFav = false;
                } else if (!isFav) {
                    favToggle.setBackgroundResource(R.drawable.togglon);
                    db.updateFav(currentQ.getID(), 1);
                    isFav = true;

                }
                // Logs the view object itself, not the flag.
                Log.d("test", String.valueOf(favToggle));

            }
        });




            optionB.setOnClickListener(new OnClickListener() {

                @SuppressWarnings("deprecation")
                public void onClick(View v) {

                    // Option B handler: same steps as option A, with index 1 and B's layout, text
                    // and mark.
                    optionPosition = 1;
                    showElapsedTime();

                    optionE.setVisibility(View.GONE);
                    optionA.setBackgroundResource(R.drawable.optionbtn);
                    optionC.setBackgroundResource(R.drawable.optionbtn);
                    optionD.setBackgroundResource(R.drawable.optionbtn);
                    txtoptB.setTypeface(Typeface.DEFAULT_BOLD);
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
            // Option C handler: same steps as option A, with index 2.
            optionC.setOnClickListener(new OnClickListener() {

                @SuppressWarnings("deprecation")
                public void onClick(View v) {

                    optionPosition = 2;
                    showElapsedTime();
                    optionE.setVisibility(View.GONE);

                    optionA.setBackgroundResource(R.drawable.optionbtn);
                    optionD.setBackgroundResource(R.drawable.optionbtn);
                    optionB.setBackgroundResource(R.drawable.optionbtn);
                    txtoptC.setTypeface(Typeface.DEFAULT_BOLD);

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
            // Option D handler: same steps as option A, with index 3.
            optionD.setOnClickListener(new OnClickListener() {

                @SuppressWarnings("deprecation")
                public void onClick(View v) {
                    optionPosition = 3;
                    showElapsedTime();
                    optionE.setVisibility(View.GONE);
                    optionA.setBackgroundResource(R.drawable.optionbtn);
                    optionC.setBackgroundResource(R.drawable.optionbtn);
                    optionB.setBackgroundResource(R.drawable.optionbtn);
                    txtoptD.setTypeface(Typeface.DEFAULT_BOLD);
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

    /**
     * Picks a random list index from 0 to 1270 inclusive and stores it in qid, replacing the
     * test's start offset.
     */
    private void pickRandomStart() {
        qid = 0;
        randomGenerator = new Random();
        qid = randomGenerator.nextInt(1271);

    }

    /**
     * Adds one to the "count_key" preference; the qid argument is used only as the default when
     * the key is missing. Example: with no stored value and qid 5, the stored count becomes 6.
     */
    public void incrementNumber(int qid) {
        editor = getPreferences(MODE_PRIVATE).edit();
        int count = getPreferences(MODE_PRIVATE).getInt("count_key", qid);
        count++;
        getPreferences(MODE_PRIVATE).edit().putInt("count_key", count).commit();
    }

    /**
     * Reads "count_key" into the qid field, so calling it moves the current list index to the
     * stored count.
     */
    public int getNumber() {
        qid = getPreferences(MODE_PRIVATE).getInt("count_key", qid);
        System.out.println("The count value is " + qid);
        return qid;
    }

    /**
     * Recomputes the time since the chronometer's base and stores it in elapsedMillis, which
     * selectQuiz later passes to Result.
     */
    public void showElapsedTime(){


        // The seconds and minutes fields are derived from elapsedMillis after fixed offsets are
        // subtracted; neither of them is shown or sent anywhere here.
        elapsedMillis = SystemClock.elapsedRealtime() - stopWatch.getBase();
        seconds = (int) ( elapsedMillis -7200000-360000) / 1000;
        minutes = (int) ( elapsedMillis -7200000) / 60000;

        TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);

    }

    /**
     * Shared handler for the image button, the back button and Next, registered in onCreate; the
     * option layouts use their own listeners.
     */
    public void onClick(View v) {
        // A Quizresult is built on every tap, but it is added to the list only on an accepted Next
        // tap. Its quiz ID is the index of the question being answered, read before the increment.
        Quizresult quizresult = new Quizresult();
        quizresult.setQuizid(qid);
        switch (v.getId()) {
            // Clicks on this button do nothing.
            case  R.id.imageView1:
                break;

            // Shows the current question's rationale text, which setQuestionView has already
            // filled in.
            case R.id.back:
                optionE.setVisibility(View.VISIBLE);
                txtoptE.setVisibility(View.VISIBLE);
                break;
            case R.id.next:

                // The counters advance before the answer is checked. If nothing is selected, qid,
                // qno and dqno are rolled back further down; adsHasToShow stays incremented.
                txtoptE.setVisibility(View.INVISIBLE);
                qid++;
                qno++;
                dqno++;
                adsHasToShow++;

                // Show an interstitial at selected question numbers
                if(qno == 8 || qno == 16 || qno == 24 || qno == 32 || qno == 40 || qno == 48
                        || qno == 56 || qno == 64 || qno == 72 || qno == 80 || qno == 88 || qno == 96 || qno ==104 || qno == 112
                        || qno == 120 || qno == 128 || qno == 136 || qno == 144 || qno == 152 || qno == 160 || qno == 168 || qno == 176
                        || qno ==184 || qno == 188 || qno == 196 || qno == 204 || qno ==212 || qno == 220 || qno == 228 || qno == 236
                        || qno == 244 || qno == 252 || qno ==260 || qno == 268 || qno ==276
                        || qno ==284 || qno ==292 || qno == 300 || qno == 308 || qno == 316
                        || qno ==324|| qno ==332|| qno ==340|| qno ==348|| qno ==356|| qno ==362|| qno ==370|| qno ==378
                        || qno ==386|| qno ==394|| qno ==402|| qno ==410|| qno ==418|| qno ==424|| qno ==432|| qno ==440
                        || qno ==448|| qno ==456|| qno ==464|| qno ==472|| qno ==480|| qno ==488|| qno ==496|| qno ==504
                        || qno ==512|| qno ==520|| qno ==528|| qno ==528|| qno ==536|| qno ==544|| qno ==552|| qno ==560
                        || qno ==568|| qno ==576|| qno ==582|| qno ==590|| qno ==598|| qno ==606|| qno ==614|| qno ==622
                        || qno ==630|| qno ==638|| qno ==646|| qno ==654|| qno ==662|| qno ==670|| qno ==678|| qno ==686
                        || qno ==692|| qno ==700|| qno ==708|| qno ==716|| qno ==724|| qno ==732|| qno ==740|| qno ==748
                        || qno ==756|| qno ==764|| qno ==772|| qno ==786|| qno ==792|| qno ==800|| qno ==808|| qno ==816
                        || qno ==824|| qno ==832|| qno ==840|| qno ==848|| qno ==856|| qno ==862|| qno ==870|| qno ==878
                        || qno ==886|| qno ==894|| qno ==902|| qno ==910|| qno ==918|| qno ==926|| qno ==934|| qno ==942
                        || qno ==950|| qno ==958|| qno ==966|| qno ==974|| qno ==982|| qno ==990|| qno ==998)

                {
                    // The check runs on qno after the increment and before the selection test, so
                    // an empty Next tap can still show an ad if the new number is on the list.
                    showInterstitialAd();
                }

                // The counter is updated before the check, so an empty tap briefly sets it to the
                // next number and the rollback below restores it.
                Quesnum.setText(String.valueOf(qno)+"/"+maxqusnumchap);

                // Accepted only when optionPosition is 0 to 3; a fresh question has 4 or 5, which
                // sends the tap to the rollback branch.
                if (checkAnswer()) {
                    butans.setVisibility(View.VISIBLE);
                    quizresult.setQno(dqno);
                    toastStatus = 0;
                    // The comparison uses the option text, ignoring case, the same as the option
                    // listeners, so the score agrees with the colour shown.
                    if (currentQ.getANSWER().equalsIgnoreCase(options.get(optionPosition).toString())) {
                        score++;
                        quizresult.setIsCorrectAnswer(true);
                        // For a correct answer both option fields hold the picked index and the
                        // answer text is stored in the wrong-answer field.
                        quizresult.setCorrectoption(optionPosition);
                        quizresult.setWrongOption(optionPosition);
                        quizresult.setWronganswer(currentQ.getANSWER());

                    } else {
                        // For a wrong answer the correct index comes from getCorrectAnswer, which
                        // can be -1 if no option text matches the answer.
                        quizresult.setIsCorrectAnswer(false);
                        quizresult.setWrongOption(optionPosition);
                        quizresult.setCorrectoption(getCorrectAnswer(currentQ));
                        quizresult.setWronganswer(options.get(optionPosition).toString());
                    }
                    // Stored before selectQuiz runs, so the final question's result is in the list
                    // when it is handed to Result.
                    list.add(quizresult);
                    // Passes the incremented dqno and the test's limit to selectQuiz, which loads
                    // quesList[qid] or finishes. Example: in test 3, the 20th accepted tap makes
                    // dqno 20, which is not below 20, so Result starts. Position 0 has no case
                    // here.
                    switch (position) {
                        case 1:
                            selectQuiz(dqno,chapter1quizend);
                            break;
                        case 2:
                            selectQuiz(dqno,  chapter2quizend); break;
                        case 3:
                            selectQuiz(dqno,  chapter3quizend);
                            break;
                        case 4:
                            selectQuiz(dqno,  chapter4quizend);
                            break;
                        case 5:
                            selectQuiz(dqno,  chapter5quizend);
                            break;
                        case 6:
                            selectQuiz(dqno,  chapter6quizend);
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
                            selectQuiz(dqno, chapter11quizend);break;
                        case 12:
                            selectQuiz(dqno, chapter12quizend);break;
                        case 13:
                            selectQuiz(dqno, chapter13quizend);break;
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
                            selectQuiz(dqno, chapter20quizend);break;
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
                            selectQuiz(dqno, chapter25quizend);break;
                        case 26:
                            selectQuiz(dqno, chapter26quizend);
                            break;
                    }
                } else {
                    // No option picked: the three counters go back to where they were before this
                    // tap, so the same question stays on screen.
                    toastStatus++;
                    qid--;
                    qno--;
                    dqno--;
                    Quesnum.setText(String.valueOf(qno)+"/"+maxqusnumchap);
                    // This is always true here, since toastStatus was just incremented from 0 or
                    // more, so every empty Next tap shows the toast.
                    if (toastStatus != 0) {
                        Toast.makeText(getApplicationContext(), "Select any one of the given options", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns the index, 0 to 3, of the option whose text equals the answer, ignoring case. Every
     * test runs, so if two options match, the later one wins; for example, a match on B and D
     * returns 3. With no match it returns -1.
     */
    private int getCorrectAnswer(Question question){
        int selectedOption = -1;
        if(question.getANSWER().equalsIgnoreCase(question.getOPTA())){
            selectedOption = 0;
        }
        if(question.getANSWER().equalsIgnoreCase(question.getOPTB())){
            selectedOption = 1;
        }
        if(question.getANSWER().equalsIgnoreCase(question.getOPTC())){
            selectedOption = 2;
        }
        if(question.getANSWER().equalsIgnoreCase(question.getOPTD())){
            selectedOption = 3;
        }
        return selectedOption;
    }


    /**
     * dqno is the answered count used for the end test, while this.qid is the list index to
     * load. optionPosition 5 clears the selection for the new
     * question. When the count reaches the limit, the results list and elapsed time go to Result
     * and this activity finishes.
     */
    private void selectQuiz(int dqno, int quizEnd){
        // qid has already been advanced by onClick, so this loads the next question in the list.
        if (dqno < quizEnd) {
            currentQ = quesList.get(this.qid);
            // Clears the pick so that Next cannot be accepted again until an option is tapped for
            // the new question.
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
            optionC.setBackgroundResource(R.drawable.optionbtn);
            optionD.setBackgroundResource(R.drawable.optionbtn);
            optionB.setBackgroundResource(R.drawable.optionbtn);
            optionA.setBackgroundResource(R.drawable.optionbtn);
        } else {
            // The test is over: the position, results, time and denominator go to Result under
            // fixed keys that the receiving activity must read.
            Intent intent = new Intent(this, Result.class);
            intent.putExtra("key1", position);
            intent.putExtra("listInfo",list);
            // This is the value from the last option tap, not a fresh reading taken at the end.
            intent.putExtra("time",elapsedMillis);
            intent.putExtra("max",maxqusnumchap);
            startActivity(intent);
            // The chronometer is stopped and the activity finished after Result is started, so
            // Back from Result does not return here.
            stopWatch.stop();
            finish();
        }
    }
    /**
     * Same question load as selectQuiz, but it uses setQuestionView1 and has no end branch, so
     * reaching the limit does nothing.
     */
    private void selectQuiz1(int dqno, int quizEnd){
        if (dqno < quizEnd) {
            currentQ = quesList.get(this.qid);
            optionPosition = 5;
            setQuestionView1();
            optA.setBackgroundResource(R.drawable.radioyes);
            optB.setBackgroundResource(R.drawable.radioyes);
            optC.setBackgroundResource(R.drawable.radioyes);
            optD.setBackgroundResource(R.drawable.radioyes);
            txtoptA.setTypeface(Typeface.DEFAULT);
            txtoptB.setTypeface(Typeface.DEFAULT);
            txtoptC.setTypeface(Typeface.DEFAULT);
            txtoptD.setTypeface(Typeface.DEFAULT);
            optionC.setBackgroundResource(R.drawable.optionbtn);
            optionD.setBackgroundResource(R.drawable.optionbtn);
            optionB.setBackgroundResource(R.drawable.optionbtn);
            optionA.setBackgroundResource(R.drawable.optionbtn);
        }
    }


    /**
     * True once an option is picked; it does not check whether the pick is correct.
     */
    private boolean checkAnswer() {
        return getSelection() != null;
    }


    /**
     * Maps optionPosition 0 to 3 to that option's text; any other value, including the 4 and 5
     * used for no pick, gives null.
     */
    private String getSelection() {
        String result = null;
        if (optionPosition == 0) {
            result = currentQ.getOPTA().toString();
        } else if (optionPosition == 1) {
            result = currentQ.getOPTB().toString();
        } else if (optionPosition == 2) {
            result = currentQ.getOPTC().toString();
        } else if (optionPosition == 3) {
            result = currentQ.getOPTD().toString();
        }

        return result;
    }

    /**
     * Draws currentQ: it sets the question and option texts, syncs the favourite toggle and
     * rebuilds the options list. Layout backgrounds are not reset here, which is why selectQuiz
     * resets them after calling it.
     */
    private void setQuestionView() {
        // Example: with qno 3 the label starts "3Q) ".
        txtQuestion.setText(qno + "Q) " + currentQ.getQUESTION());

        // The flag is compared as the string "1", matching the 1 written by updateFav.
        if ("1".equals(currentQ.getIsFav())) {
            favToggle.setBackgroundResource(R.drawable.togglon);
            isFav = true;
        } else{
            favToggle.setBackgroundResource(R.drawable.toggloff);
            isFav = false;
        }


        txtoptA.setText("A) " + currentQ.getOPTA());
        txtoptB.setText("B) " + currentQ.getOPTB());
        txtoptC.setText("C) " + currentQ.getOPTC());
        txtoptD.setText("D) " + currentQ.getOPTD());
        txtoptE.setText("Rationale:-" + currentQ.getEXPLANATION());
        // A new list per question; indices 0 to 3 must stay in A to D order because the click
        // handlers and onClick index it with optionPosition.
        options = new ArrayList();
        options.add(currentQ.getOPTA());
        options.add(currentQ.getOPTB());
        options.add(currentQ.getOPTC());
        options.add(currentQ.getOPTD());
        // Index 4 holds the rationale text and no option handler reads it.
        options.add("Rationale:- " + currentQ.getEXPLANATION());
        optA.setBackgroundResource(R.drawable.radioyes);
        optB.setBackgroundResource(R.drawable.radioyes);
        optC.setBackgroundResource(R.drawable.radioyes);
        optD.setBackgroundResource(R.drawable.radioyes);


    }



    /**
     * Variant of setQuestionView with no letter prefixes and no favourite sync, so isFav and the
     * toggle image keep the previous question's state.
     */
    private void setQuestionView1() {
        txtQuestion.setText(qno + ") " + currentQ.getQUESTION());
        txtoptA.setText(currentQ.getOPTA());
        txtoptB.setText(currentQ.getOPTB());
        txtoptC.setText(currentQ.getOPTC());
        txtoptD.setText(currentQ.getOPTD());
        txtoptE.setText("Rationale:- " + currentQ.getEXPLANATION());
        options = new ArrayList();
        options.add(currentQ.getOPTA());
        options.add(currentQ.getOPTB());
        options.add(currentQ.getOPTC());
        options.add(currentQ.getOPTD());
        options.add("Rationale:- " + currentQ.getEXPLANATION());
        optA.setBackgroundResource(R.drawable.radioyes);
        optB.setBackgroundResource(R.drawable.radioyes);
        optC.setBackgroundResource(R.drawable.radioyes);
        optD.setBackgroundResource(R.drawable.radioyes);


    }

    /**
     * Marks the correct option's image with cor; when getCorrectAnswer returns -1 no image
     * changes.
     */
    public void markCorrectOption() {
        int selectedOption = getCorrectAnswer(currentQ);
        if (selectedOption == 0) {
            optA.setBackgroundResource(R.drawable.cor);
        } else if (selectedOption == 1) {
            optB.setBackgroundResource(R.drawable.cor);
        } else if (selectedOption == 2) {
            optC.setBackgroundResource(R.drawable.cor);
        } else if (selectedOption == 3) {
            optD.setBackgroundResource(R.drawable.cor);
        }
    }

    /**
     * Returns true without inflating anything, so the menu has no items.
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

    /**
     * super finishes the activity first, then the favourites query runs on the UI thread.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        db.getFAVAllQuestions();
    }
    /**
     * Each call builds both the banner request and a new interstitial load. showInterstitialAd
     * calls it again after showing an ad, so the next one can be loaded.
     */
    public void loadAd(){

        // One request object serves both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The layout must contain a view with id adView, or this call fails with a
        // NullPointerException.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Stores the ad so that the next showInterstitialAd call can display it; until
                // then showInterstitialAd does nothing.
                Log.i("ContentValues", "onAdLoaded");
                // Shows a toast with empty text on every successful load.
                Toast.makeText(QuizActivity.this, "", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // Clearing the reference stops showInterstitialAd from showing a stale ad; no
                // retry is scheduled after a failure.
                mInterstitialAd = null;

                // The format string is empty and has no specifiers, so the extra arguments are
                // ignored and error is an empty string.
                String error =
                        String.format("", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Toast.makeText(QuizActivity.this, "" + error, Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Called from the Next handler when qno is on the interstitial list.
     */
    public void showInterstitialAd(){


        // If no ad is loaded, nothing is shown and no new load is requested, so ads return only
        // after a later loadAd call.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(QuizActivity.this);
            loadAd();

        }
    }

    /**
     * Shows a dialog on the UI thread, waits one second on a background thread and then dismisses
     * it. It shares the dialog field with the activity.
     */
    class LongOperation extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // An interruption only prints the stack trace; onPostExecute still runs and
                // dismisses the dialog.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Relies on onPreExecute having set dialog; both run on the UI thread, in that order.
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on each run and overwrites the dialog field.
            dialog = new Dialog(QuizActivity.this, R.style.CustomDialogTheme);
            dialog.setContentView(R.layout.dialog);

            dialog.show();

        }
    }





}
