/*
 * Immutable holder for one row of the questions table, with the fields in the column order that
 * ExternalDbOpenHelper's query reads them. The getters only return the stored values. Nothing here
 * checks that the answer matches one of the options, or that isFav holds one of its two values.
 */
package com.example.database;

/**
 * One quiz question. The answer is the text of the right option, and isFav is "1" for a
 * favourite and "0" otherwise.
 */
public class Question {

    private final int id;
    private final String question;
    private final String optA, optB, optC, optD;
    private final String answer;
    private final String explanation;
    /**
     * Kept as the string the cursor returned for the isfav column, so callers compare it with "1"
     * rather than with a number.
     */
    private final String isFav;

    public Question(int id, String question, String optA, String optB, String optC, String optD,
                    String answer, String explanation, String isFav) {
        this.id = id;
        this.question = question;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        this.answer = answer;
        this.explanation = explanation;
        this.isFav = isFav;
    }

    public int getID() {
        return id;
    }

    public String getQUESTION() {
        return question;
    }

    public String getOPTA() {
        return optA;
    }

    public String getOPTB() {
        return optB;
    }

    public String getOPTC() {
        return optC;
    }

    public String getOPTD() {
        return optD;
    }

    public String getANSWER() {
        return answer;
    }

    public String getEXPLANATION() {
        return explanation;
    }

    public String getIsFav() {
        return isFav;
    }
}
