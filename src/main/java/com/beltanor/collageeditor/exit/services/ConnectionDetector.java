package com.beltanor.collageeditor.exit.services;

import android.content.Context;

import com.beltanor.collageeditor.vadodara.Omaha;

/**
 * The same connection check as Omaha, under the name the home screen uses.
 */
public class ConnectionDetector extends Omaha {
    public ConnectionDetector(Context context) {
        super(context);
    }
}
