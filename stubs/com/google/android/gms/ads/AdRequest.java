/*
 * Stand-in for the AdMob SDK's AdRequest: ad services can't be had here. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
