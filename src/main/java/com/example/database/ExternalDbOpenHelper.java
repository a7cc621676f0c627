package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvilin.HematologyQuiz.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the question database that ships as an asset of the same name. The first use copies the
 * asset into the app's database folder; later uses open that copy, so favourites persist.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

    private static final String TABLE = "questions";
    private static final String[] COLUMNS = {"id", "question", "opta", "optb", "optc", "optd",
            "answer", "explanation", "isfav"};

    public ExternalDbOpenHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            copyAsset(context, dbName, file);
        }
    }

    private static void copyAsset(Context context, String dbName, File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy the database " + dbName, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema and the questions come with the copied asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every question, in id order. */
    public List<Question> getAllQuestions() {
        return query(null);
    }

    /** The favourite questions, in id order; their number is kept in Utils. */
    public List<Question> getFAVAllQuestions() {
        List<Question> favourites = query("isfav = 1");
        Utils.setNoOfFav(favourites.size());
        return favourites;
    }

    /** Writes the favourite flag, 1 or 0, of the question with this id. */
    public void updateFav(int id, int isFav) {
        ContentValues values = new ContentValues();
        values.put("isfav", isFav);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    private List<Question> query(String selection) {
        List<Question> questions = new ArrayList<Question>();
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                questions.add(new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8)));
            }
        } finally {
            cursor.close();
        }
        return questions;
    }
}
