/*
 * Holds one app row as four immutable strings, in constructor order AMID, package name, app name,
 * icon path. AMID arrives as text even though its column is an integer.
 */
package com.beltanor.collageeditor.bhavnagar;

/**
 * A stored app of the AppMaster table.
 */
public class StoredApp {
    private final String AMID, PackageName, AppName, IconPath;

    public StoredApp(String AMID, String packageName, String appName, String iconPath) {
        this.AMID = AMID;
        PackageName = packageName;
        AppName = appName;
        IconPath = iconPath;
    }

    public String getAMID() {
        return AMID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getAppName() {
        return AppName;
    }

    public String getIconPath() {
        return IconPath;
    }
}
