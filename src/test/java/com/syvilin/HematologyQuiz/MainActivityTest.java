/*
 * Robolectric tests of the launcher list. Each of the 26 test rows must start QuizActivity at its
 * slice of the questions. The last row must refresh the favourite count before starting
 * FavActivity.
 */
package com.syvilin.HematologyQuiz;

import static com.syvilin.HematologyQuiz.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTestRowOpensThatTestAtItsOffsetWithItsLength() {
        // These are the gaps between MainActivity's QUEST ends, e.g. 40-20 = 20 for TEST-2 and
        // 1271-1200 = 71 for TEST-26. Summing them as the offset gives the id of each test's first
        // question.
        int[] lengths = {20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40,
                100, 100, 100, 100, 200, 71};
        int offset = 0;
        for (int row = 0; row < lengths.length; row++) {
            Intent intent = Screens.tap(row);
            assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(row + 1, intent.getIntExtra("first", 0));
            QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
            assertEquals("TEST-" + (row + 1), text(quiz, R.id.chapter));
            assertEquals("1/" + lengths[row], text(quiz, R.id.quesno));
            assertEquals("1Q) Placeholder question " + (offset + 1), text(quiz, R.id.question));
            offset += lengths[row];
        }
        assertEquals(1271, offset);
    }

    @Test
    public void favouritesRowRefreshesTheCountThenOpensTheFavouritesQuiz() {
        Screens.db().updateFav(4, 1);
        Screens.db().updateFav(9, 1);
        // Zeroing the count first shows that the tap itself recounts the two stored favourites.
        Utils.setNoOfFav(0);

        Intent intent = Screens.tap(26);

        assertEquals(2, Utils.getNoOfFav());
        assertEquals(FavActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(27, intent.getIntExtra("first", 0));
    }
}
