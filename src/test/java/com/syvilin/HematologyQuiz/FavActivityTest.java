package com.syvilin.HematologyQuiz;

import static com.syvilin.HematologyQuiz.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.database.Question;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {

    @Test
    public void favouritesQuizRunsToResultWithOneQuestionUnmarkedByOneTap() {
        Screens.db().updateContact(2, 1);
        Screens.db().updateContact(30, 1);
        // With two favourites the random start is always the first.
        FavActivity fav = Screens.open(FavActivity.class, 26);
        assertEquals("1/2", text(fav, R.id.quesno));
        assertEquals("1Q) Placeholder question 2", text(fav, R.id.question));

        fav.findViewById(R.id.next).performClick();
        Screens.answer(fav, fav.currentQ, true);
        assertEquals("2Q) Placeholder question 30", text(fav, R.id.question));
        fav.findViewById(R.id.test).performClick();
        assertEquals(1, Utils.getNoOFav());
        assertFalse(fav.isFinishing());
        Screens.answer(fav, fav.currentQ, false);
        assertTrue(fav.isFinishing());

        List<Question> favourites = Screens.db().getFAVAllQuestions();
        assertEquals(1, favourites.size());
        assertEquals(2, favourites.get(0).getID());
        assertEquals("Score: 1/2", text(Screens.next(Result.class, fav), R.id.score));
    }
}
