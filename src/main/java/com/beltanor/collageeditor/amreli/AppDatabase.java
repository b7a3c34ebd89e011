/*
 * Keeps the other-app catalogue in an SQLite file of version 1. onCreate makes the two tables the
 * first time the database is opened. The read methods turn rows into StoredApp objects through one
 * shared cursor loop. Rows are written elsewhere, through getWritableDatabase on a new instance.
 */
package com.beltanor.collageeditor.amreli;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltanor.collageeditor.bhavnagar.StoredApp;

import java.util.ArrayList;

/**
 * The database of other apps that the settings server hands out: AppMaster and the
 * TodayTrandingMaster rows that name some of them.
 */
public class AppDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "collage_editor.db";

    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table has a key, so nothing in the schema keeps AMID values unique.
        db.execSQL("CREATE TABLE AppMaster(AMID INTEGER, DAID INTEGER, PackageName TEXT, AppName TEXT, IconPath TEXT, FullScreenPath TEXT, Category TEXT, Status TEXT)");
        db.execSQL("CREATE TABLE TodayTrandingMaster(TTID INTEGER, AMID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getPIPMasterSize() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "AppMaster");
    }

    public ArrayList<StoredApp> getAppdata() {
        return read("SELECT AMID, PackageName, AppName, IconPath FROM AppMaster ORDER BY AMID");
    }

    public ArrayList<StoredApp> getTodayAppData() {
        // The inner join drops trending rows whose AMID has no AppMaster row, and results follow
        // TTID order.
        return read("SELECT a.AMID, a.PackageName, a.AppName, a.IconPath FROM TodayTrandingMaster t JOIN AppMaster a ON a.AMID = t.AMID ORDER BY t.TTID");
    }

    private ArrayList<StoredApp> read(String sql) {
        ArrayList<StoredApp> apps = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                // The column order of each query must match the constructor's order: AMID, package
                // name, app name, icon path. getString returns the integer AMID as text.
                apps.add(new StoredApp(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return apps;
    }
}
