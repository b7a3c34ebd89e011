/*
 * Hosts the home screen and runs the collage image flow. onCreate puts HomeFragment into
 * MainContainer and loads interstitial ads. getImages opens the Baltimore picker for a chosen
 * frame. onActivityResult takes the returned URIs and decodes them one at a time with
 * ResizeAsyncProgress. Each task adds a display-bounded bitmap to Globals.bitmapArrayList,
 * increments counter and starts the next task until all URIs are tried, then opens Indiana. The
 * static activity and objPref fields are shared with the static getImages, so onCreate must run
 * before it.
 */
package com.beltanor.collageeditor.baroda;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltanor.collageeditor.Louisville.HomeFragment;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.exit.SettingActivity;
import com.beltanor.collageeditor.exit.services.Common;
import com.beltanor.collageeditor.surat.Baltimore;
import com.beltanor.collageeditor.surat.Florida.Indiana;
import com.beltanor.collageeditor.surat.PickerConfig;
import com.beltanor.collageeditor.vadodara.InterstitialAds;
import com.beltanor.collageeditor.vadodara.Globals;
import com.beltanor.collageeditor.vadodara.AppPreferences;
import com.beltanor.collageeditor.vadodara.CurrentFrames;

public class Houston extends AppCompatActivity {
    /**
     * Request code that getImages passes to startActivityForResult and that onActivityResult
     * checks before it reads the picked URIs.
     */
    public static int INTENT_REQUEST_GET_IMAGES = 2;
    /**
     * Set in onCreate to the latest instance; getImages starts the picker from it and the submit
     * toast uses it as context.
     */
    public static AppCompatActivity activity;

    boolean flag = false;
    /**
     * Starts at 5, so pressing submit without touching the bar counts as 4 or above and goes to
     * Globals.ratingDialog.
     */
    float finalratings = 5.0f;
    /**
     * Static so getImages can store the selected frame id without an instance; it is null until
     * onCreate runs.
     */
    static AppPreferences objPref;
    /**
     * Index into Globals.image_uris of the image the next ResizeAsyncProgress decodes; only its
     * onPostExecute advances it.
     */
    int counter = 0;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        activity = Houston.this;

        // The instance is not kept; it is built with this activity before the static load call.
        new InterstitialAds(this);
        InterstitialAds.loadADAudiounce();
        // onBackPressed looks for this HomeFragment type in MainContainer to decide between the
        // rating or exit path and default back handling.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.MainContainer, new HomeFragment()).commit();

        // Created after the fragment commit; onBackPressed and getImages both read it.
        objPref = new AppPreferences(this);
    }


    @Override
    public void onBackPressed() {
        Fragment selectFragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (selectFragment instanceof HomeFragment) {
            // The dialog shows while the stored flag is "true" (set by cancel), empty or a single
            // space, i.e. until submit or never stores "false".
            if (objPref.getisRatingDialog().equalsIgnoreCase("true") || objPref.getisRatingDialog().equalsIgnoreCase("") || objPref.getisRatingDialog().equalsIgnoreCase(" ") || objPref.getisRatingDialog() == null) {
                showRatingDialog();
            } else {
                flag = true;

                // If all four Common lists are empty, the activity only finishes; otherwise it
                // finishes and opens SettingActivity with the "Exit Dialog" extra.
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();
                } else {
                    finish();
                    Intent intentFrom = new Intent(Houston.this, SettingActivity.class);
                    intentFrom.putExtra("Exit Dialog", "Exit");
                    startActivity(intentFrom);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }
            }
        } else {

            // Any fragment other than HomeFragment gets the default back handling.
            super.onBackPressed();


        }

    }

    /**
     * Builds an untitled dialog from rating_dialog with three buttons. Cancel stores "true", so
     * the dialog returns on a later back press. Never and submit store "false". Cancel and never
     * also finish the activity.
     */
    public void showRatingDialog() {
        final Dialog alertDialogBuilder = new Dialog(Houston.this);

        alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.setContentView(R.layout.rating_dialog);

        final TextView cancel = (TextView) alertDialogBuilder.findViewById(R.id.btncancel);
        final TextView never = (TextView) alertDialogBuilder.findViewById(R.id.btnnaver);
        final TextView submitrating = (TextView) alertDialogBuilder.findViewById(R.id.btnsubmit);

        final RatingBar ratebar = (RatingBar) alertDialogBuilder.findViewById(R.id.ratingbar);

        ratebar.setOnRatingBarChangeListener(
                new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating,
                                                boolean fromUser) {
                        // Keeps the latest bar value for the submit handler to compare against 4.
                        finalratings = rating;
                    }
                });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();

                alertDialogBuilder.cancel();
                // "true" keeps the rating dialog coming on later back presses from the home
                // fragment.
                objPref.setisRatingDialog("true");

                finish();

            }
        });

        submitrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                // "false" makes later back presses take the exit path in onBackPressed instead of
                // this dialog.
                objPref.setisRatingDialog("false");
                // A rating of 4 or above goes to Globals.ratingDialog. Lower ratings only
                // show a toast. Submit never finishes the activity.
                if (finalratings >= 4.0) {
                    Globals.ratingDialog(Houston.this);
                } else {
                    Toast.makeText(activity, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                objPref.setisRatingDialog("false");
                finish();

            }
        });
        // Not cancelable, so back or an outside tap cannot close it; one of the three buttons must
        // be pressed.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for INTENT_REQUEST_GET_IMAGES is handled here; every result still
        // reaches super.
        if (resultCode == RESULT_OK && requestCode == INTENT_REQUEST_GET_IMAGES) {
            // The shared URI list is replaced and the bitmap list cleared, so the list ends up
            // holding only the images decoded for this result.
            Globals.image_uris = intent.getParcelableArrayListExtra("image_uris");
            Globals.bitmapArrayList.clear();
            showProgress();
            if (Globals.image_uris != null) {

                // Starts the decode chain at the current counter; each task starts the next one
                // from onPostExecute.
                new ResizeAsyncProgress().execute();

            } else {
                // A null URI list gets no decoding: the spinner is dismissed after its delay and a
                // toast is shown.
                dismissProgress();
                Toast.makeText(this, "No Image Selected!", Toast.LENGTH_LONG).show();
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Static because it is called from outside with no instance. It depends on activity and
     * objPref having been set by onCreate. position must parse as a decimal int, and it indexes
     * frames. The minimum and the limit are both set to that frame's slot count, so the
     * picker asks for exactly that many images.
     */
    public static void getImages(PickerConfig config, String position) {
        // The position string is stored as it was passed.
        objPref.setSelectedPipID("" + position);
        Baltimore.setConfig(config);
        Intent intent = new Intent(activity, Baltimore.class);
        // Any earlier selection held in Globals is passed to the picker under image_uris.
        if (Globals.image_uris != null)
            intent.putParcelableArrayListExtra("image_uris", Globals.image_uris);
        int pos = Integer.parseInt(position);
        config.setSelectionMin(CurrentFrames.frames.get(pos).getArrayList().size());
        config.setSelectionLimit(CurrentFrames.frames.get(pos).getArrayList().size());

        // The picked URIs come back in onActivityResult of this activity.
        activity.startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    private void showProgress() {
        // A new dialog is built on each call and replaces the field that dismissProgress and
        // onPostExecute close.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Preparing Collage..!!");// Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);


        progressDialog.show(); // Display Progress Dialog
    }

    private void dismissProgress() {
        try {
            // Dismissal is posted 1000 ms later on this thread's Handler. Exceptions are
            // swallowed, including one from a null progressDialog.
            if (progressDialog.isShowing()) {


                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }, 1000);


            }
        } catch (Exception e) {

        }
    }

    /**
     * Decodes the single URI at counter per run. Tasks run one after another, so bitmaps are
     * appended in URI order.
     */
    class ResizeAsyncProgress extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap = null;
        int DisplayHeight;
        int DisplayWidth;

        public ResizeAsyncProgress() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The display size is read on the UI thread before doInBackground, which uses it as
            // the bound for the sample size and the scaling.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Log.e("Counter ","" + counter);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The bounds come first. The sample size leaves the side that limits the fit at
                // least the display's, so the scaling below still gives the same size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(Globals.image_uris.get(counter).getPath(), options);
                // Example: a 4000x3000 image on a 1080x1920 display gives 4000/1080 = 3 and
                // 3000/1920 = 1, so inSampleSize is 3. An image smaller than the display gives 0
                // for both, and max with 1 keeps it at 1.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth / DisplayWidth, options.outHeight / DisplayHeight));
                options.inJustDecodeBounds = false;

                // If this returns null, the getHeight call below throws, the catch prints it, and
                // no bitmap is added for this URI.
                bitmap = BitmapFactory.decodeFile(Globals.image_uris.get(counter).getPath(), options);



                // Portrait images are fitted to the height first, then the width. Example:
                // 1500x3000 on 1080x1920 becomes 1500*1920/3000 = 960 wide by 1920 high, and 960
                // is within 1080, so it stops there.
                if (bitmap.getHeight() > bitmap.getWidth()) {

                    if (bitmap.getHeight() > DisplayHeight) {

                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * DisplayHeight / bitmap.getHeight(), DisplayHeight, false);
                    }
                    if (bitmap.getWidth() > DisplayWidth) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, DisplayWidth, bitmap.getHeight() * DisplayWidth / bitmap.getWidth(), false);
                    }
                }
                else {

                    // Landscape or square images are fitted to the width first. Example: 3000x1500
                    // on 1080x1920 becomes 1080 by 1500*1080/3000 = 540, which is already within
                    // 1920.
                    if (bitmap.getWidth() > DisplayWidth) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, DisplayWidth, bitmap.getHeight() * DisplayWidth / bitmap.getWidth(), false);
                    }

                    if (bitmap.getHeight() > DisplayHeight) {

                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * DisplayHeight / bitmap.getHeight(), DisplayHeight, false);

                    }
                }

                Globals.bitmapArrayList.add(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs even when the decode failed, so a bad URI is skipped, not retried.
            counter++;

            // Once every URI has been tried, the activity finishes and Indiana is opened. The
            // spinner is dismissed at once, before the finishing activity's window goes.
            if (Globals.image_uris.size() > counter) {
                // A new task is built each time because an AsyncTask instance can be executed only
                // once.
                new ResizeAsyncProgress().execute();

            } else {

                finish();
                Intent next = new Intent(Houston.this, Indiana.class);
                startActivity(next);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                progressDialog.dismiss();

            }
        }
    }
}
