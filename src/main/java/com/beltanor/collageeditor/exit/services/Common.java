package com.beltanor.collageeditor.exit.services;

import com.beltanor.collageeditor.bhavnagar.SanDiego;

import java.util.ArrayList;

/**
 * The other apps that the exit screen can show, filled by SettingService.
 */
public class Common {
    public static ArrayList<SanDiego> allAppsArrayList = new ArrayList<>();
    public static ArrayList<SanDiego> withBannersArrayList = new ArrayList<>();
    public static ArrayList<SanDiego> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<SanDiego> commonAllAppsArrayList = new ArrayList<>();
}
