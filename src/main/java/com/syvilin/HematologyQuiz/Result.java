/*
 * Reads three things from the starting intent: the answer list, the question count under "max" and
 * the elapsed milliseconds under "time". It counts the correct entries and writes the score and
 * the time into two TextViews.
 */
package com.syvilin.HematologyQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Shows the score of a finished quiz, right answers over its questions, and the time taken.
 */
public class Result extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Intent intent = getIntent();
        // A missing "listInfo" extra returns null, and the loop below would then throw, so the
        // list must be present.
        ArrayList<Quizresult> list = (ArrayList<Quizresult>) intent.getSerializableExtra("listInfo");
        int right = 0;
        for (Quizresult quizresult : list) {
            if (quizresult.getIsCorrectAnswer()) {
                right++;
            }
        }
        // A missing "time" gives 0. For example, 65000 ms is 1 minute, and 65 seconds mod 60
        // leaves 5, so the screen shows "Time: 1 min 5 sec".
        long time = intent.getLongExtra("time", 0);

        ((TextView) findViewById(R.id.score)).setText("Score: " + right + "/" + intent.getIntExtra("max", 0));
        ((TextView) findViewById(R.id.time)).setText("Time: " + TimeUnit.MILLISECONDS.toMinutes(time) + " min "
                + TimeUnit.MILLISECONDS.toSeconds(time) % 60 + " sec");
    }
}
