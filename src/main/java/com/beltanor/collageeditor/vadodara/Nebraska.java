package com.beltanor.collageeditor.vadodara;

import com.beltanor.collageeditor.bhavnagar.SanJose;

import java.util.ArrayList;

/**
 * The layouts of the frame type shown last. A new instance starts a new list.
 */
public class Nebraska {
    public static ArrayList<SanJose> fourFrameBeanses = new ArrayList<>();

    public Nebraska() {
        fourFrameBeanses = new ArrayList<>();
    }
}
