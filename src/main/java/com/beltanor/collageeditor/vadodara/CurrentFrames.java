package com.beltanor.collageeditor.vadodara;

import com.beltanor.collageeditor.bhavnagar.Frame;

import java.util.ArrayList;

/**
 * The layouts of the frame type shown last. A new instance starts a new list.
 */
public class CurrentFrames {
    public static ArrayList<Frame> frames = new ArrayList<>();

    public CurrentFrames() {
        frames = new ArrayList<>();
    }
}
