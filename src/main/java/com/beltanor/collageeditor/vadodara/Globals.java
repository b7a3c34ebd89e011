package com.beltanor.collageeditor.vadodara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Ad ids (placeholders, not real ids) and the state that the home, the picker and the editor share.
 */
public class Globals {
    public static String TestDeviceFB = "placeholder-test-device";
    public static String AM_BANNER_ON_HOME = "placeholder-banner-home";
    public static String AM_INTERTITIAL = "placeholder-interstitial";
    public static String BG_Intertitial_KEY = "placeholder-fb-interstitial";

    public static ArrayList<Uri> image_uris;
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    public static Bitmap BlurBitmapTemp;
    public static Bitmap FinalBitmap;

    /** Opens this app's store page. */
    public static void ratingDialog(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
