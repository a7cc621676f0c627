/*
 * Robolectric tests of the favourites quiz opened from the launcher's last row. With two
 * favourites, the test checks their order, unmarking and the final score. With none, every tap
 * must leave the stored favourites empty.
 */
package com.syvilin.HematologyQuiz;

import static com.syvilin.HematologyQuiz.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.database.Question;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {

    @Test
    public void favouritesQuizFromTheLastFavouriteAsksEachOnceWithOneUnmarkedByOneTap() {
        Screens.db().updateFav(2, 1);
        Screens.db().updateFav(30, 1);
        // The start is random: open the quiz until it starts at the last favourite.
        Intent start = Screens.tap(26);
        FavActivity fav = null;
        // Rebuilds the activity, up to 40 times, until its first question has id 30.
        for (int tries = 0; tries < 40 && (fav == null || fav.currentQ.getID() != 30); tries++) {
            fav = Robolectric.buildActivity(FavActivity.class, start).setup().get();
        }
        assertEquals("1/2", text(fav, R.id.quesno));
        assertEquals("1Q) Placeholder question 30", text(fav, R.id.question));

        // Next with nothing chosen does not advance. The helper then answers question 30
        // correctly, which moves the quiz on to question 2.
        fav.findViewById(R.id.next).performClick();
        Screens.answer(fav, fav.currentQ, true);
        assertEquals("2Q) Placeholder question 2", text(fav, R.id.question));
        // The toggle on question 2 clears its mark, so the count drops to 1 and only question 30
        // stays stored.
        fav.findViewById(R.id.test).performClick();
        assertEquals(1, Utils.getNoOfFav());
        assertFalse(fav.isFinishing());
        // A wrong last answer finishes the quiz, and only question 30 counted as right, giving 1
        // of 2.
        Screens.answer(fav, fav.currentQ, false);
        assertTrue(fav.isFinishing());

        List<Question> favourites = Screens.db().getFAVAllQuestions();
        assertEquals(1, favourites.size());
        assertEquals(30, favourites.get(0).getID());
        assertEquals("Score: 1/2", text(Screens.next(Result.class, fav), R.id.score));
    }

    @Test
    public void withNoFavouritesTapsChangeNothing() {
        FavActivity fav = Screens.open(FavActivity.class, 26);
        int[] taps = {R.id.layoutoptionB, R.id.layoutoptionC, R.id.layoutoptionD, R.id.test,
                R.id.layoutoptionA, R.id.next};
        for (int id : taps) {
            fav.findViewById(id).performClick();
        }
        // The last tap, Next, shows the refusal toast, and the toggle tap stores no favourite.
        assertEquals("Select any one of the given options", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.db().getFAVAllQuestions().isEmpty());
    }
}
