// Stand-in for the Facebook Audience Network SDK's Ad type: only what this app calls.
package com.facebook.ads;

public interface Ad {
}
