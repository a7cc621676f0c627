/*
 * Serializable record of one answered question, filled through setters and sent in an ArrayList so
 * that Result can read the list back from the intent.
 */
package com.syvilin.HematologyQuiz;

import java.io.Serializable;

/**
 * One answer of a quiz, handed to Result in the "listInfo" extra.
 */
public class Quizresult implements Serializable {

    private int quizid;
    private int qno;
    private boolean isCorrectAnswer;
    private int correctoption;
    private int wrongOption;
    private String wronganswer;

    public void setQuizid(int quizid) {
        this.quizid = quizid;
    }

    public void setQno(int qno) {
        this.qno = qno;
    }

    public void setIsCorrectAnswer(boolean isCorrectAnswer) {
        this.isCorrectAnswer = isCorrectAnswer;
    }

    /**
     * Result reads this flag and counts the entries where it is true to build the score.
     */
    public boolean getIsCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setCorrectoption(int correctoption) {
        this.correctoption = correctoption;
    }

    public void setWrongOption(int wrongOption) {
        this.wrongOption = wrongOption;
    }

    public void setWronganswer(String wronganswer) {
        this.wronganswer = wronganswer;
    }
}
