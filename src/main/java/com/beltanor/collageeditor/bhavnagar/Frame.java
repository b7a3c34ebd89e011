/*
 * Holds one collage layout as strings, plus its list of Mask entries. CollageFragment reads the
 * folder, background, preview and flag to build the collage and its preview list.
 */
package com.beltanor.collageeditor.bhavnagar;

import java.util.ArrayList;

/**
 * One collage layout of defcollage.json: its folder, default, background, preview, flag and masks.
 */
public class Frame {
    private String dirName, defaultBack, background, preview, flag;
    /**
     * The field and getArrayList give the same list, so a change made through either is seen by
     * both.
     */
    public ArrayList<Mask> arrayList;

    public Frame(String dirName, String defaultBack, String background, String preview, String flag, ArrayList<Mask> arrayList) {
        this.dirName = dirName;
        this.defaultBack = defaultBack;
        this.background = background;
        this.preview = preview;
        this.flag = flag;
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

    /**
     * CollageFragment treats flag "1" as mask coordinates on a 1024 scale and any other value as a
     * 512 scale.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ArrayList<Mask> getArrayList() {
        return arrayList;
    }
}
