package com.syvilin.HematologyQuiz;

/**
 * The number of favourite questions, held for the app's process. ExternalDbOpenHelper sets it
 * whenever it lists the favourites.
 */
public class Utils {

    private static volatile int noOFav;

    public static int getNoOFav() {
        return noOFav;
    }

    public static void setNoOFav(int noOFav) {
        Utils.noOFav = noOFav;
    }
}
