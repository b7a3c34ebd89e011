/*
 * Splash screen that prepares shared data and then opens Houston. onCreate resets the four Common
 * lists, starts SettingService, runs the AssetKey task and, if online, calls getData2; offline it
 * goes straight to callHome. When the local PIP master table is empty, getData2 posts the package
 * name to a download endpoint and fetches app settings; otherwise it starts the Missouri service
 * and goes home. The settings response is written to AppMaster and then TodayTrandingMaster, with
 * startDecodingAppSettingData and DecodeAppSettingData.onPostExecute handing off between the two
 * stages until callHome.
 */
package com.beltanor.collageeditor.baroda;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.amreli.AppDatabase;
import com.beltanor.collageeditor.exit.services.Common;
import com.beltanor.collageeditor.exit.services.SettingService;
import com.beltanor.collageeditor.rajkot.Missouri;
import com.beltanor.collageeditor.vadodara.AppPreferences;
import com.beltanor.collageeditor.exit.services.ConnectionDetector;
import com.beltanor.collageeditor.vadodara.AssetKey;
import com.beltanor.collageeditor.vadodara.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Illinois extends Activity {
    ConnectionDetector connectionDetector;
    Handler mHandler;
    private static final String TAG_REQUEST = "MY_TAG";

    private ProgressDialog mProgress;

    /**
     * Copied from the settings response and compared to "1" to decide whether the matching array
     * is read and stored.
     */
    String AppDataSuccess, TodayTrandingSuccess;
    public static String email = "";

    public static String name = "";
    /**
     * responseAppData holds the latest settings response, from which startDecodingAppSettingData
     * pulls each stage's array.
     */
    JSONObject response, responseAppData;
    JSONArray jsonAppData, jsonTrandingData;
    /**
     * Opened by each DecodeAppSettingData run on its worker thread and closed in that run's
     * finally block.
     */
    SQLiteDatabase myDatabase;
    AppDatabase objDb;
    AppPreferences objPref;

    /**
     * One queue for this activity; both requests are tagged TAG_REQUEST.
     */
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    /**
     * Built by getDataSetDown and returned as UTF-8 bytes by the request's getBody override.
     */
    String requestBody;
    AsyncTask<Void, Void, Void> mRegisterTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        objDb = new AppDatabase(this);
        objPref = new AppPreferences(this);
        mVolleyQueue = Volley.newRequestQueue(this);

        connectionDetector = new ConnectionDetector(this);

        try {
            // The four lists are replaced with new empty lists before SettingService starts.
            // Houston's onBackPressed checks all four to choose between finishing and opening
            // SettingActivity.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
            Intent serviceIntent = new Intent(this, SettingService.class);
            startService(serviceIntent);
        } catch (Exception w) {
        }


        // Runs beside the network flow; nothing below waits for it.
        new BASE_AGREEMENT_CIPHER().execute();


        try {

            // With no connection, no request is made and the splash goes on to Houston.
            if (connectionDetector.isConnectingToInternet()) {
                getData2();
            } else {
              callHome();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData2() {
        // An empty PIP master table takes the download path. The first-time flag is set to "false"
        // as soon as the requests are queued, before either completes.
        if (objDb.getPIPMasterSize() == 0) {
            getDataSetDown();
            objPref.setIsFirstTimeLoading("false");
            // Both requests go on the same queue, but only this one's callbacks lead on to
            // callHome.
            getAppSettingData();
        } else {
            Log.e("Service", "Started from splash");
            // With data already present, no settings are fetched; the Missouri service is started
            // and home opens.
            startService(new Intent(this, Missouri.class));
            callHome();
        }
    }



    private void getAppSettingData() {

        String url = "";
        // An empty or single-space stored AMID sends amid=0; otherwise the last AMID saved by the
        // AppMaster stage is sent, e.g. "57" gives amid=57.
        if (objPref.getLastAMID().equals("") || objPref.getLastAMID().equals(" ")) {
            url = ServerConfig.SettingUrl + "amid=0";
        } else {
            url = ServerConfig.SettingUrl + "amid=" + objPref.getLastAMID();
        }
        Uri.Builder buildr = Uri.parse(url).buildUpon();
        Log.e("URl ", url);
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, buildr.toString(), null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject _response) {

                try {
                    responseAppData = _response;
                    // A missing key throws JSONException, which the catch turns into callHome.
                    AppDataSuccess = responseAppData.getString("AppDataSuccess");
                    TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");
                    startDecodingAppSettingData("AppMaster");
                } catch (Exception e) {
                    e.printStackTrace();
                    callHome();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) || (error instanceof ParseError) || (error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
                }
                // With no settings to decode, the splash goes on to Houston.
                callHome();
            }
        });

        // 30 second timeout with Volley's default retry count and backoff multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }

    /**
     * With "AppMaster" and AppDataSuccess "1", that array is decoded; otherwise it falls through
     * to the TodayTrandingMaster stage. That stage decodes only if TodayTrandingSuccess is "1",
     * else it calls callHome, as does any other type.
     */
    public void startDecodingAppSettingData(String type) {
        try {

            if (type.equalsIgnoreCase("AppMaster")) {
                if (AppDataSuccess.equals("1")) {
                    jsonAppData = responseAppData.getJSONArray("AppMaster");
                    new DecodeAppSettingData(jsonAppData, type).execute();
                } else {
                    startDecodingAppSettingData("TodayTrandingMaster");
                }
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                if (TodayTrandingSuccess.equals("1")) {
                    jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
                    new DecodeAppSettingData(jsonTrandingData, type).execute();
                } else {
                    callHome();
                }
            } else {
                callHome();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one JSON array into its table on a worker thread; onPostExecute then picks the next
     * stage from type.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr;
        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            super();
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                JSONObject jObj = null;

                // The database is opened by name here and closed in the finally block, whatever
                // the outcome.
                myDatabase = openOrCreateDatabase(AppDatabase.DATABASE_NAME, MODE_PRIVATE, null);
                if (type.equalsIgnoreCase("AppMaster")) {
                    if (AppDataSuccess.equals("1")) {
                        // Compiled once; bindings are cleared and rebound for each row.
                        String sqlInsert = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
                        SQLiteStatement insertStmt = myDatabase.compileStatement(sqlInsert);
                        // The transaction begun here is marked successful and ended after the if
                        // block, so all inserted rows commit together.
                        myDatabase.beginTransaction();

                        try {
                            for (int iDD = 0; iDD < jsonArr.length(); iDD++) {
                                jObj = jsonArr.getJSONObject(iDD);
                                insertStmt.clearBindings();

                                insertStmt.bindString(1, jObj.getString("AMID"));
                                insertStmt.bindString(2, jObj.getString("DAID"));
                                insertStmt.bindString(3, jObj.getString("PackageName"));
                                insertStmt.bindString(4, jObj.getString("AppName"));
                                insertStmt.bindString(5, jObj.getString("IconPath"));
                                insertStmt.bindString(6, jObj.getString("FullScreenPath"));
                                insertStmt.bindString(7, jObj.getString("Category"));
                                insertStmt.bindString(8, jObj.getString("Status"));

                                insertStmt.execute();

                            }
                            // The last element's AMID is saved and sent as amid by the next
                            // getAppSettingData. An empty array throws here, is caught just below,
                            // and no AMID is saved.
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            objPref.setLastAMID(jObj.getString("AMID"));
                            Log.e("AMID ", " :: " + objPref.getLastAMID());

                        } catch (Exception r) {
                            r.printStackTrace();
                        }
                        insertStmt.close();
                    }
                } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                    if (TodayTrandingSuccess.equals("1")) {
                        String sqlInsert = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
                        // DELETE with WHERE 1 removes every row, so the table holds only this
                        // response's rows.
                        SQLiteStatement insertStmtAudience = myDatabase.compileStatement("DELETE FROM TodayTrandingMaster WHERE 1");
                        SQLiteStatement insertStmt = myDatabase.compileStatement(sqlInsert);
                        myDatabase.beginTransaction();
                        try {

                            insertStmtAudience.clearBindings();
                            insertStmtAudience.execute();

                            for (int iDD = 0; iDD < jsonArr.length(); iDD++) {

                                jObj = jsonArr.getJSONObject(iDD);
                                insertStmt.clearBindings();

                                insertStmt.bindString(1, jObj.getString("TTID"));
                                insertStmt.bindString(2, jObj.getString("AMID"));
                                insertStmt.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                        } catch (Exception r) {
                            r.printStackTrace();
                        }
                        insertStmtAudience.close();
                        insertStmt.close();
                    }
                }
                // Commits whichever stage ran. An exception thrown while inserting is caught
                // inside that stage, so the rows inserted before it still commit.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();

            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                // Logged after every run, whether or not the inserts succeeded.
                Log.e("Insert ", "Success");
                myDatabase.close();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The AppMaster stage always goes on to the TodayTrandingMaster stage, even if its
            // inserts failed.
            if (type.equalsIgnoreCase("AppMaster")) {
                startDecodingAppSettingData("TodayTrandingMaster");
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {

                callHome();
            }
        }
    }

    public void callHome() {
        Handler handler = new Handler();
        // After 500 ms Houston starts and the splash finishes, so back from Houston does not
        // return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(Illinois.this, Houston.class));
                finish();

                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

    /**
     * POSTs a JSON body holding the package name under "aId". The success callback is empty, and
     * errors are only parsed and printed.
     */
    private void getDataSetDown() {


        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("aId", getApplicationContext().getPackageName());
            requestBody = jsonBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        final Uri.Builder buildr = Uri.parse("http://collage-admin.example/appAdmin/index.php/api/setdownload").buildUpon();
        // The body argument is null; the content is supplied by the getBody and getBodyContentType
        // overrides.
        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, buildr.toString(), null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                JSONObject data = null;
                // For a server error with a response, the body is decoded with the charset from
                // its headers and parsed as JSON; decode and parse failures are printed.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        data = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) || (error instanceof ParseError) || (error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
                }
            }
        }) {

            @Override
            public byte[] getBody() {
                try {
                    // A null requestBody (the JSON could not be built) sends no body.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Runs the AssetKey call on a worker thread. Exceptions are printed and nothing is returned.
     */
    public class BASE_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {

            try {
                AssetKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE", getApplicationContext());

            } catch (Exception d) {
                d.printStackTrace();
            }
            return null;
        }

        /**
         * Does nothing, so the splash flow never sees this task's result.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }
}
