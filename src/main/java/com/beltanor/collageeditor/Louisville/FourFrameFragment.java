package com.beltanor.collageeditor.Louisville;

/**
 * Grid of four-frame layouts read from four/defcollage.json in the assets: OneFrameFragment's
 * grid on the "four" folder.
 */
public class FourFrameFragment extends OneFrameFragment {

    public FourFrameFragment() {
        folder = "four";
    }
}
