package com.beltanor.collageeditor.bhavnagar;

/**
 * One mask of a layout: its asset name and its place, as the strings of defcollage.json.
 */
public class Mask {
    private String MN = "", X = "", Y = "", W = "", H = "";

    public String getMN() {
        return MN;
    }

    public void setMN(String MN) {
        this.MN = MN;
    }

    public String getX() {
        return X;
    }

    public void setX(String x) {
        X = x;
    }

    public String getY() {
        return Y;
    }

    public void setY(String y) {
        Y = y;
    }

    public String getW() {
        return W;
    }

    public void setW(String w) {
        W = w;
    }

    public String getH() {
        return H;
    }

    public void setH(String h) {
        H = h;
    }
}
