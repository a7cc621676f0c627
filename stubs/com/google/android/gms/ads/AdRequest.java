// Stand-in for the ad library, which no registry here serves: it shows no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
