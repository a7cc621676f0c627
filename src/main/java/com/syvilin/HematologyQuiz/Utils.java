package com.syvilin.HematologyQuiz;

/**
 * The number of favourite questions, held for the app's process. ExternalDbOpenHelper sets it
 * whenever it lists the favourites.
 */
public class Utils {

    private static volatile int noOfFav;

    public static int getNoOfFav() {
        return noOfFav;
    }

    public static void setNoOfFav(int noOfFav) {
        Utils.noOfFav = noOfFav;
    }
}
