/*
 * Wraps one private SharedPreferences file named collage_editor, in which every setting is a
 * string under a fixed key. Every public getter and setter goes through get and put, so a key that
 * was never written reads as the empty string. Several keys have only a setter here.
 */
package com.beltanor.collageeditor.vadodara;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. Every value is a string, and one never stored reads as "".
 */
public class AppPreferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Every instance opened with this name uses the same file, so separate instances see each
        // other's values.
        prefs = context.getSharedPreferences("collage_editor", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put sees the new value, and no disk error is reported.
        prefs.edit().putString(key, value).apply();
    }

    public String getPipId() {
        return get("PipId");
    }

    public void setPipId(String value) {
        put("PipId", value);
    }

    public String getFrameType() {
        return get("FrameType");
    }

    public void setFrameType(String value) {
        put("FrameType", value);
    }

    public void setcurrentNoOfImages(String value) {
        put("currentNoOfImages", value);
    }

    public void setSelectedPipID(String value) {
        put("SelectedPipID", value);
    }

    public String getisRatingDialog() {
        return get("isRatingDialog");
    }

    public void setisRatingDialog(String value) {
        put("isRatingDialog", value);
    }

    public String getLastAMID() {
        return get("LastAMID");
    }

    public void setLastAMID(String value) {
        put("LastAMID", value);
    }

    public void setIsFirstTimeLoading(String value) {
        put("IsFirstTimeLoading", value);
    }

    public String getText() {
        return get("Text");
    }

    public void setText(String value) {
        put("Text", value);
    }
}
