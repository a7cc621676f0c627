/*
 * Robolectric tests of the TEST-1 quiz. They cover the run to Result, the colour of a picked row,
 * Next refused without a choice, the rationale panel, and the favourite toggle with its stored
 * flag and count.
 */
package com.syvilin.HematologyQuiz;

import static com.syvilin.HematologyQuiz.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.database.Question;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    private static QuizActivity test1() {
        return Screens.open(QuizActivity.class, 0);
    }

    @Test
    public void chapterTestRunsToResultAfterItsTwentiethAnswer() {
        QuizActivity quiz = test1();
        // Advances the main looper clock by 65 seconds before any answer, so Result shows 1 min 5
        // sec.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        for (int answered = 0; answered < 20; answered++) {
            assertNull(shadowOf(quiz).getNextStartedActivity());
            // A bare Next tap midway must not skip a question, so exactly 20 answers still end the
            // quiz.
            if (answered == 10) {
                quiz.findViewById(R.id.next).performClick();
            }
            // The seven answers at indexes 0, 3, ..., 18 are wrong, leaving 13 right, hence
            // "Score: 13/20".
            Screens.answer(quiz, quiz.currentQ, answered % 3 != 0);
        }
        assertTrue(quiz.isFinishing());

        Result result = Screens.next(Result.class, quiz);
        assertEquals("Score: 13/20", text(result, R.id.score));
        assertEquals("Time: 1 min 5 sec", text(result, R.id.time));
    }

    @Test
    public void pickedRowShowsWhetherItIsRight() {
        QuizActivity quiz = test1();
        Question q = quiz.currentQ;
        View right = quiz.findViewById(Screens.rightRow(q));
        View wrong = quiz.findViewById(Screens.wrongRow(q));

        right.performClick();
        assertEquals(quiz.getColor(R.color.action_bar), ((ColorDrawable) right.getBackground()).getColor());

        // A wrong pick turns that row red, puts the optionbtn drawable back on the right row and
        // sets radiono on the wrong row's first child.
        wrong.performClick();
        assertEquals(quiz.getColor(R.color.red), ((ColorDrawable) wrong.getBackground()).getColor());
        assertEquals(R.drawable.optionbtn, shadowOf(right.getBackground()).getCreatedFromResId());
        View mark = ((ViewGroup) wrong).getChildAt(0);
        assertEquals(R.drawable.radiono, shadowOf(mark.getBackground()).getCreatedFromResId());
    }

    @Test
    public void nextWithNothingChosenIsRefusedAndSkipsNothing() {
        QuizActivity quiz = test1();
        for (int i = 0; i < 5; i++) {
            Screens.answer(quiz, quiz.currentQ, true);
        }

        // After five right answers the quiz is on question 6. Next with no pick shows the toast
        // and stays there.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Select any one of the given options", ShadowToast.getTextOfLatestToast());
        assertEquals("6/20", text(quiz, R.id.quesno));
        assertEquals("6Q) Placeholder question 6", text(quiz, R.id.question));

        Screens.answer(quiz, quiz.currentQ, true);
        assertEquals("7Q) Placeholder question 7", text(quiz, R.id.question));
    }

    @Test
    public void rationaleButtonRevealsTheRationale() {
        QuizActivity quiz = test1();
        View rationale = quiz.findViewById(R.id.layoutoptionE);
        assertEquals(View.GONE, rationale.getVisibility());

        // The back button in the layout reveals the rationale with the question's explanation
        // text.
        quiz.findViewById(R.id.back).performClick();

        assertEquals(View.VISIBLE, rationale.getVisibility());
        assertEquals("Rationale:-Placeholder rationale for question 1", text(quiz, R.id.optionEtext));
    }

    @Test
    public void favouriteIsMarkedUnmarkedStoredAndCountedAfterBack() throws InterruptedException {
        // Starts from 0 so the count checked later reflects only this test's toggles.
        Utils.setNoOfFav(0);
        QuizActivity quiz = test1();
        View toggle = quiz.findViewById(R.id.test);
        toggle.performClick();
        assertEquals(R.drawable.togglon, shadowOf(toggle.getBackground()).getCreatedFromResId());
        Screens.answer(quiz, quiz.currentQ, true);
        // Answering moves to question 2, where the toggle shows off again while question 1 stays
        // marked.
        assertEquals(R.drawable.toggloff, shadowOf(toggle.getBackground()).getCreatedFromResId());

        toggle.performClick();
        toggle.performClick();
        assertEquals(R.drawable.toggloff, shadowOf(toggle.getBackground()).getCreatedFromResId());
        // Polls every 50 ms, for at most 100 tries, until the count reaches 1: question 1 is
        // marked, and question 2 was marked and then unmarked.
        for (int wait = 0; wait < 100 && Utils.getNoOfFav() != 1; wait++) {
            Thread.sleep(50);
        }
        assertEquals(1, Utils.getNoOfFav());

        // Leaving with back keeps the count at 1, and only question 1 stays stored as a favourite.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertEquals(1, Utils.getNoOfFav());
        List<Question> favourites = Screens.db().getFAVAllQuestions();
        assertEquals(1, favourites.size());
        assertEquals(1, favourites.get(0).getID());
    }
}
