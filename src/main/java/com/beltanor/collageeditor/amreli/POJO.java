package com.beltanor.collageeditor.amreli;

/**
 * An entry of home's row of other apps: its store link and its icon's address.
 */
public class POJO {
    private final String storeLink, iconUrl;

    public POJO(String storeLink, String iconUrl) {
        this.storeLink = storeLink;
        this.iconUrl = iconUrl;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
