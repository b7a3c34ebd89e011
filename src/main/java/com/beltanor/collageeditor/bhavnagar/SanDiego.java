package com.beltanor.collageeditor.bhavnagar;

/**
 * A stored app of the AppMaster table.
 */
public class SanDiego {
    private final String AMID, PackageName, AppName, IconPath;

    public SanDiego(String AMID, String packageName, String appName, String iconPath) {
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
