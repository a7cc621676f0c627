/*
 * Robolectric tests of the database helper against the shipped asset. One test checks the full
 * question set and its order. The other writes favourite flags and reads them back through fresh
 * helpers, so the flags must persist in the copied file.
 */
package com.example.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilin.HematologyQuiz.Utils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalDbOpenHelperTest {

    private ExternalDbOpenHelper open() {
        return new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(), "hematologytopshah.sqlite");
    }

    @Test
    public void shippedDatabaseHoldsEveryQuestionInIdOrder() {
        List<Question> questions = open().getAllQuestions();
        // Expects 1271 rows with ids 1 to 1271, none of them a favourite, and each answer equal to
        // one of its four option texts.
        assertEquals(1271, questions.size());
        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);
            assertEquals(i + 1, q.getID());
            assertEquals("0", q.getIsFav());
            assertTrue(Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD()).contains(q.getANSWER()));
        }
    }

    @Test
    public void favouritesAreStoredListedAndCounted() {
        ExternalDbOpenHelper db = open();
        db.updateFav(7, 1);
        db.updateFav(3, 1);
        db.updateFav(1200, 1);
        // Question 7 is set and then cleared, so only 3 and 1200 remain. They are listed in id
        // order, and the listing also stores the count 2 in Utils.
        db.updateFav(7, 0);

        List<Question> favourites = open().getFAVAllQuestions();
        assertEquals(2, favourites.size());
        assertEquals(3, favourites.get(0).getID());
        assertEquals(1200, favourites.get(1).getID());
        assertEquals("1", favourites.get(1).getIsFav());
        assertEquals(2, Utils.getNoOfFav());
        // Index 2 of the full list is question 3, because ids start at 1.
        assertEquals("1", open().getAllQuestions().get(2).getIsFav());
    }
}
