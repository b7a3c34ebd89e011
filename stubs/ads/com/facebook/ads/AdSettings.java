// Stand-in for the Facebook Audience Network SDK's AdSettings: only what this app calls.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
