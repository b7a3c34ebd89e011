// Stand-in for the Google Mobile Ads SDK's AdRequest: only what this app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** A load never brings an ad: the listener set by then hears that none is available. */
    static void failLater(final Object owner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = owner instanceof AdView ? ((AdView) owner).listener : ((InterstitialAd) owner).listener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
