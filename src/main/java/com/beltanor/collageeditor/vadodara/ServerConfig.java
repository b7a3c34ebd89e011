package com.beltanor.collageeditor.vadodara;

/**
 * The settings server's address, ready for "amid=" to follow. It is a setting: a run on this
 * machine points it at the stand-in.
 */
public class ServerConfig {
    public static String SettingUrl = "http://collage-admin.example/appAdmin/index.php/api/getsetting?";
}
