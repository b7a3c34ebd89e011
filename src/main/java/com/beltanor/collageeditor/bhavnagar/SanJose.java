package com.beltanor.collageeditor.bhavnagar;

import java.util.ArrayList;

/**
 * One collage layout of defcollage.json: its folder, default, background, preview, flag and masks.
 */
public class SanJose {
    private String dirName, defaultBack, background, preview, flaf;
    public ArrayList<Austin> arrayList;

    public SanJose(String dirName, String defaultBack, String background, String preview, String flaf, ArrayList<Austin> arrayList) {
        this.dirName = dirName;
        this.defaultBack = defaultBack;
        this.background = background;
        this.preview = preview;
        this.flaf = flaf;
        this.arrayList = arrayList;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setDefaultBack(String defaultBack) {
        this.defaultBack = defaultBack;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getFlaf() {
        return flaf;
    }

    public void setFlaf(String flaf) {
        this.flaf = flaf;
    }

    public ArrayList<Austin> getArrayList() {
        return arrayList;
    }
}
