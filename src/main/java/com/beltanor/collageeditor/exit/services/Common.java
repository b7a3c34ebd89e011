package com.beltanor.collageeditor.exit.services;

import com.beltanor.collageeditor.bhavnagar.StoredApp;

import java.util.ArrayList;

/**
 * The other apps that the exit screen can show, filled by SettingService.
 */
public class Common {
    public static ArrayList<StoredApp> allAppsArrayList = new ArrayList<>();
    public static ArrayList<StoredApp> withBannersArrayList = new ArrayList<>();
    public static ArrayList<StoredApp> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<StoredApp> commonAllAppsArrayList = new ArrayList<>();
}
