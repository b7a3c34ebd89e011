package com.beltanor.collageeditor.surat;

/**
 * The photo picker's settings: how many photos it needs at least, and how many it takes at most.
 */
public class PickerConfig {
    int selectionMin, selectionLimit;

    public void setSelectionMin(int selectionMin) {
        this.selectionMin = selectionMin;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }
}
