package com.syvilin.HematologyQuiz;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the launcher under Robolectric and prints its screen. The
 * normal test run leaves it out (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(main.getTitle());
        ListAdapter rows = main.getListAdapter();
        for (int row = 0; row < rows.getCount(); row++) {
            System.out.println(rows.getItem(row));
        }
    }
}
