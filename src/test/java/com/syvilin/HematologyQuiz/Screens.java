/*
 * Opens screens the way a user would. It builds MainActivity, clicks a list row and builds the
 * next activity from the intent that click started. It also finds the right or a wrong option row
 * for a question and answers it.
 */
package com.syvilin.HematologyQuiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as the app does, and answers questions on them. */
final class Screens {

    private static final int[] ROWS = {R.id.layoutoptionA, R.id.layoutoptionB, R.id.layoutoptionC, R.id.layoutoptionD};

    static Intent tap(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows 0 to 25 open TEST-1 to TEST-26, and row 26 opens the favourites.
        main.getListView().performItemClick(null, row, row);
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, int row) {
        return Robolectric.buildActivity(type, tap(row)).setup().get();
    }

    static <T extends Activity> T next(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The option row that holds the answer of q. */
    static int rightRow(Question q) {
        // Maps the answer's position among the four option texts to a row id; e.g. an answer equal
        // to optC gives index 2 and layoutoptionC. With duplicate texts, the first match wins.
        return ROWS[Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD()).indexOf(q.getANSWER())];
    }

    static int wrongRow(Question q) {
        // Row A, or row B when A holds the answer.
        return rightRow(q) == ROWS[0] ? ROWS[1] : ROWS[0];
    }

    static void answer(Activity activity, Question q, boolean right) {
        // Next follows the pick, so each call moves the quiz on by one question.
        activity.findViewById(right ? rightRow(q) : wrongRow(q)).performClick();
        activity.findViewById(R.id.next).performClick();
    }

    static ExternalDbOpenHelper db() {
        return new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(), "hematologytopshah.sqlite");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
