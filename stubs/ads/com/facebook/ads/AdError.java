// Stand-in for the Facebook Audience Network SDK's AdError: only what this app calls.
package com.facebook.ads;

public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }
}
