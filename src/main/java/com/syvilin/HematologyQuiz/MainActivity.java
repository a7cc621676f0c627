package com.syvilin.HematologyQuiz;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.database.ExternalDbOpenHelper;

import java.util.ArrayList;

/**
 * The launcher: lists TEST-1 to TEST-26 and then the favourites quiz.
 */
public class MainActivity extends ListActivity {

    /** The "quest" extra of each test: the list index at which it ends. */
    private static final int[] QUEST = {20, 40, 60, 80, 100, 120, 140, 160, 180, 200,
            240, 280, 320, 360, 400, 440, 480, 520, 560, 600, 700, 800, 900, 1000, 1200, 1271};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<String>();
        for (int test = 1; test <= QUEST.length; test++) {
            rows.add("TEST-" + test);
        }
        rows.add("Favourites");
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (position < QUEST.length) {
            startActivity(new Intent(this, QuizActivity.class)
                    .putExtra("first", position + 1)
                    .putExtra("quest", QUEST[position]));
        } else {
            // FavActivity reads the number of favourites when it is constructed.
            ExternalDbOpenHelper db = new ExternalDbOpenHelper(this, "hematologytopshah.sqlite");
            db.getFAVAllQuestions();
            db.close();
            startActivity(new Intent(this, FavActivity.class).putExtra("first", 27));
        }
    }
}
