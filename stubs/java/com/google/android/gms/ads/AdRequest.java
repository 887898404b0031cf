// Stand-in for the AdMob AdRequest and its builder (no targeting, no network).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
