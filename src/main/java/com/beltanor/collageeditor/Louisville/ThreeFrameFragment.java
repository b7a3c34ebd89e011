package com.beltanor.collageeditor.Louisville;

/**
 * Grid of three-frame layouts read from three/defcollage.json in the assets: OneFrameFragment's
 * grid on the "three" folder.
 */
public class ThreeFrameFragment extends OneFrameFragment {

    public ThreeFrameFragment() {
        folder = "three";
    }
}
