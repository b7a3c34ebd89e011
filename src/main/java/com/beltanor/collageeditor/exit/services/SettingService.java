/*
 * Copies all stored apps and the trending apps into Common's static lists on the main thread, then
 * closes the database and stops itself. Each start appends to the lists without clearing them.
 */
package com.beltanor.collageeditor.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltanor.collageeditor.amreli.AppDatabase;

/**
 * Fills Common's lists from the stored apps, then stops.
 */
public class SettingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppDatabase db = new AppDatabase(this);
        Common.allAppsArrayList.addAll(db.getAppdata());
        Common.commonAllAppsArrayList.addAll(db.getTodayAppData());
        db.close();
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
