package com.beltanor.collageeditor.Louisville;

/**
 * Grid of four-frame layouts read from four/defcollage.json in the assets: ThreeFrameFragment's
 * grid on the "four" folder.
 */
public class FourFrameFragment extends ThreeFrameFragment {

    public FourFrameFragment() {
        folder = "four";
    }
}
