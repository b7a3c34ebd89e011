/*
 * Fetches newer app rows from the settings server with Volley. It writes them on a background
 * AsyncTask inside one SQLite transaction, and stops itself after the write or on a request error.
 * The request is keyed by the last stored AMID. The AMID of the response's last AppMaster entry is
 * saved as the next key only after the transaction is marked successful.
 */
package com.beltanor.collageeditor.rajkot;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.beltanor.collageeditor.amreli.AppDatabase;
import com.beltanor.collageeditor.vadodara.AppPreferences;
import com.beltanor.collageeditor.vadodara.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Refreshes the stored apps on later starts: asks the settings server for the apps after the last
 * AMID, appends them, replaces TodayTrandingMaster and saves the new last AMID, then stops.
 */
public class Missouri extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String lastAMID = new AppPreferences(this).getLastAMID().trim();
        // A blank stored id is sent as 0. For example, a stored " 57 " is trimmed and sent as
        // amid=57.
        String url = ServerConfig.SettingUrl + "amid=" + (lastAMID.equals("") ? "0" : lastAMID);
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley delivers the response on the main thread, where an AsyncTask must be
                // started, and the database work then runs off that thread.
                new StoreAppData().execute(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopSelf();
            }
        }));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class StoreAppData extends AsyncTask<JSONObject, Void, Void> {
        @Override
        protected Void doInBackground(JSONObject... responses) {
            JSONObject response = responses[0];
            SQLiteDatabase db = new AppDatabase(Missouri.this).getWritableDatabase();
            String lastAMID = null;
            db.beginTransaction();
            try {
                // Each part runs only when its success field is the string "1". A missing field
                // gives an empty string, which skips that part.
                if (response.optString("AppDataSuccess").equals("1")) {
                    JSONArray apps = response.getJSONArray("AppMaster");
                    SQLiteStatement insert = db.compileStatement("INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);");
                    String[] columns = {"AMID", "DAID", "PackageName", "AppName", "IconPath", "FullScreenPath", "Category", "Status"};
                    for (int i = 0; i < apps.length(); i++) {
                        for (int c = 0; c < columns.length; c++) {
                            // Values are bound as strings in column order, and SQLite's INTEGER
                            // affinity stores numeric text such as AMID as integers. A missing key
                            // throws, and the catch leaves the transaction unmarked, so
                            // endTransaction rolls every insert back.
                            insert.bindString(c + 1, apps.getJSONObject(i).getString(columns[c]));
                        }
                        insert.execute();
                    }
                    // The array must hold at least one entry here. An empty one throws on index
                    // -1, which also rolls the transaction back.
                    lastAMID = apps.getJSONObject(apps.length() - 1).getString("AMID");
                }
                if (response.optString("TodayTrandingSuccess").equals("1")) {
                    JSONArray tranding = response.getJSONArray("TodayTrandingMaster");
                    // The old trending rows are removed only when a new list came, and inside the
                    // same transaction.
                    db.compileStatement("DELETE FROM TodayTrandingMaster WHERE 1").execute();
                    SQLiteStatement insert = db.compileStatement("INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);");
                    for (int i = 0; i < tranding.length(); i++) {
                        insert.bindString(1, tranding.getJSONObject(i).getString("TTID"));
                        insert.bindString(2, tranding.getJSONObject(i).getString("AMID"));
                        insert.execute();
                    }
                }
                db.setTransactionSuccessful();
                if (lastAMID != null) {
                    new AppPreferences(Missouri.this).setLastAMID(lastAMID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            stopSelf();
        }
    }
}
