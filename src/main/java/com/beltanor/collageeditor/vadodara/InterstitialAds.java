/*
 * Keeps an Activity in a static field that the constructor sets. The static loadADAudiounce builds
 * a Facebook InterstitialAd for that activity, using the key from Globals. A constructor call must
 * come before loading. The listener shows the ad once it has loaded and ignores every other event.
 */
package com.beltanor.collageeditor.vadodara;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook interstitial for the activity it was last made with, and shows it once loaded.
 */
public class InterstitialAds {
    /**
     * Static, so each new instance replaces the activity that every later load uses.
     */
    private static Activity activity;

    public InterstitialAds(Activity activity) {
        InterstitialAds.activity = activity;
    }

    public static void loadADAudiounce() {
        // Declared final so the anonymous listener below can call show on it.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, Globals.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing happens inside the load callback, so the caller needs no second call
                // after loadAd.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
