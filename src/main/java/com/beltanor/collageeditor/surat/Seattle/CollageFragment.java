/*
 * Builds the collage editor screen: onCreateView looks up views into static fields, fills a
 * horizontal strip of frame previews and lays out the frame picked by the stored pip id as a
 * square as wide as the screen. generateSquareViews2 reads Base64 image assets, sets the
 * background, and for each mask of the frame inflates a masked cell holding one of the Globals
 * user bitmaps with its own touch listener. Tapping a preview stores its position as the pip id
 * and rebuilds the collage. The save button runs SaveImage, which captures RL_Main into
 * Globals.FinalBitmap and opens SavedCollageFragment. Clicks and taps also advance a shared
 * counter that decides when a banner ad is requested.
 */
package com.beltanor.collageeditor.surat.Seattle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltanor.collageeditor.MaskableFrameLayout.MaskableFrameLayout;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.amdavad.MultiTouchListener;
import com.beltanor.collageeditor.bhavnagar.Mask;
import com.beltanor.collageeditor.bhavnagar.Frame;
import com.beltanor.collageeditor.vadodara.InterstitialAds;
import com.beltanor.collageeditor.vadodara.Globals;
import com.beltanor.collageeditor.vadodara.AppPreferences;
import com.beltanor.collageeditor.vadodara.CurrentFrames;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CollageFragment extends Fragment implements View.OnClickListener
{
    /**
     * Views and settings sit in static fields so the static methods generateSquareViews2,
     * showProgress, displayAds and flyOut can reach them; FindControls reassigns them each time
     * the view is created.
     */
    public static ImageView imgJpgFrame,imgButtonImage, ic_clear;
    public static FrameLayout FL_MainLayout;
    public static   ImageView imgPngFrame,imageViewBlur;
    public static  RelativeLayout RL_Main,RL_InnerMain;
    private static Activity activity;
    
    RecyclerView theme_recycler_view;
    private static Context mContext;
    public static  String selectedPipID;
    static AppPreferences objPrefs;
    public static ProgressDialog progressDialog;
    private static Animation animation;
    public static Toolbar toolbar;
    private static LinearLayoutManager linearLayoutManager;
    private static Display display;
    /**
     * Screen width from FindControls, used as both sides of the square collage and of every cell
     * frame.
     */
    private static int width;
    private static int height;
    public static LinearLayout LL_MainLayout;
    /**
     * Holds the full-square FL_RAW_MAIN frame of each mask of the current frame, in mask order;
     * generateSquareViews2 clears and refills it.
     */
    public static ArrayList<View> arListView;


    // Facebook Ad
    private static InterstitialAd interstitialAd;

    // Admob
    AdView adView;
    /**
     * Static so the static displayAds can put the loaded banner into it.
     */
    static RelativeLayout adViewContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.clg_fragment_college_main, container, false);
        AdSettings.addTestDevice(Globals.TestDeviceFB);
        try {
            // The dialog has to exist before generateSquareViews2 runs below, since that method
            // calls showProgress and dismissProgress on it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Preparing Collage..!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            FindControls(rootView);
            generateSquareViews2();

            adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
                InterstitialAds.loadADAudiounce();



        } catch (Exception e) {
            // A failure while building is only printed, and the inflated root is still returned,
            // possibly partly set up.
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Sets up the header; the reset button is hidden but stays registered for clicks, where its
     * case only counts toward the banner.
     */
    private void HeaderControl(View view) {
        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));

        imgReset = (ImageView) view.findViewById(R.id.imgReset);
        imgReset.setVisibility(View.GONE);
        imgReset.setImageResource(R.drawable.ic_portrait);

        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);

        imgReset.setOnClickListener(this);
        imgButtonImage.setOnClickListener(this);
    }

    ImageView imgReset;

    private void FindControls(View view) {
        // The static context, activity and preferences are set first, because ThemeData's adapter
        // and the static builder read them.
        mContext = getActivity();
        activity = getActivity();
        objPrefs = new AppPreferences(getActivity());
        arListView = new ArrayList<>();

        imgPngFrame = (ImageView) view.findViewById(R.id.imgPngFrame);
        imageViewBlur=(ImageView) view.findViewById(R.id.blurImage);
        imgJpgFrame = (ImageView) view.findViewById(R.id.imgJpgFrame);
        FL_MainLayout  = (FrameLayout) view.findViewById(R.id.FL_MainLayout);

        theme_recycler_view = (RecyclerView) view.findViewById(R.id.theme_recycler_view);

        RL_Main = (RelativeLayout) view.findViewById(R.id.RL_Main);
        RL_InnerMain = (RelativeLayout) view.findViewById(R.id.RL_InnerMain);
        // Display.getWidth and getHeight are deprecated platform calls that give the display size
        // in pixels.
        display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // The drawing cache turned on here is what mergeAndSave later copies into the saved
        // bitmap.
        RL_Main.setDrawingCacheEnabled(true);
        RL_Main.buildDrawingCache();

        HeaderControl(view);

        LL_MainLayout = (LinearLayout) view.findViewById(R.id.LL_MainLayout);
        // Runs last, after theme_recycler_view has been looked up.
        ThemeData();

    }

    /**
     * Binds the preview strip to the shared CurrentFrames.frames list; an item's index in that
     * list is the pip id a tap stores.
     */
    public void ThemeData() {

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        theme_recycler_view.setLayoutManager(linearLayoutManager);
        GridAdapter gridAdapter = new GridAdapter(getActivity(), CurrentFrames.frames);
        theme_recycler_view.setAdapter(gridAdapter);
    }



    /**
     * Returns the asset's bytes as UTF-8 text, which callers then Base64-decode into image bytes.
     * Before returning, it deletes each newline that is followed by the trimmed preference text
     * without its first character and a CRLF.
     */
    public static String  readFileAsBase64String(String path) {
        String result = null;
        try {
             InputStream is = mContext.getAssets().open(path);

               // The buffer is sized from available() and filled by one read call.
               int size = is.available();
              byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: preference text " xABC " trims to "xABC", loses its first character to "ABC",
        // and search becomes "ABC\r\n".
        String search = objPrefs.getText().toString().trim().substring(1,objPrefs.getText().toString().trim().length()) +"\r\n";
        String replace = "";
        // replaceAll treats the pattern as a regular expression, so regex characters in the
        // preference text act as syntax, not as literal characters.
        result = result.replaceAll("\n"+search, replace);



        return result;
    }

    /**
     * Runs at creation and on every preview tap, and rebuilds the whole collage for the frame at
     * the stored pip id while the progress dialog shows.
     */
    public static void generateSquareViews2() {
        showProgress();
        try {
            // The stored pip id indexes frames. A non-numeric id lands in the outer
            // catch, which dismisses the dialog.
            int IntPip_id = Integer.parseInt(objPrefs.getPipId());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps an alpha channel in the decoded background and mask bitmaps.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                // Asset paths are frame type, frame directory and file name; the background and
                // every mask come from the same frame entry.
                String imageAsset = readFileAsBase64String(objPrefs.getFrameType() + "/" + CurrentFrames.frames.get(IntPip_id).getDirName() + "/" + CurrentFrames.frames.get(IntPip_id).getBackground());
                byte[] tmpbarray2 = Base64.decode(imageAsset, Base64.DEFAULT);

                // The decoded background is also left in Globals.BlurBitmapTemp for code outside
                // this method.
                Globals.BlurBitmapTemp = BitmapFactory.decodeByteArray(tmpbarray2, 0, tmpbarray2.length, options);

                imageViewBlur.setImageBitmap(Globals.BlurBitmapTemp);


                // The frame overlay, the background and RL_Main all get width x width, so the
                // collage is a square as wide as the screen.
                RelativeLayout.LayoutParams layoutParamsFL = new RelativeLayout.LayoutParams(width,width);
                imgPngFrame.setLayoutParams(layoutParamsFL);
                imageViewBlur.setLayoutParams(layoutParamsFL);


                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,width);
                RL_Main.setLayoutParams(layoutParams);
                RL_Main.setTag("RL_Main");
                FL_MainLayout.setTag("FL_MainLayout");
                // Old cells are removed so a new selection replaces them, in arListView too.
                RL_InnerMain.removeAllViews();
                arListView.clear();
                int tmpWidth = width, tmpHeight = width;
                for (int j = 0; j < CurrentFrames.frames.get(IntPip_id).getArrayList().size(); j++) {
                    try {
                        Mask mask = CurrentFrames.frames.get(IntPip_id).getArrayList().get(j);

                        // Each mask gets its own inflated cell. A failure before addView leaves
                        // that cell out of both RL_InnerMain and arListView, and the loop moves on
                        // to the next mask.
                        final View rawMaskable = activity.getLayoutInflater().inflate(R.layout.clg_layout_mask_raw, null, false);

                        final MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) rawMaskable.findViewById(R.id.imgMaskableFrameLayout);
                        final FrameLayout FL_MaskImage = (FrameLayout) rawMaskable.findViewById(R.id.FL_MaskImage);
                        String imageAsset3 = readFileAsBase64String(objPrefs.getFrameType() + "/" + CurrentFrames.frames.get(IntPip_id).getDirName() + "/" + mask.getMN());
                        byte[] tmpbarray = Base64.decode(imageAsset3, Base64.DEFAULT);
                        // The decoded mask image is set on the MaskableFrameLayout that wraps this
                        // cell's photo.
                        maskableFrameLayout.setMask(new BitmapDrawable(BitmapFactory.decodeByteArray(tmpbarray, 0, tmpbarray.length, options)));

                        final FrameLayout rawMainFrame = (FrameLayout) rawMaskable.findViewById(R.id.FL_RAW_MAIN);
                        // Every cell's outer frame spans the whole square; only the inner photo
                        // area and the border are placed by the mask's values.
                        rawMainFrame.setLayoutParams(new FrameLayout.LayoutParams(tmpWidth, tmpHeight));

                        final ImageView cropedImg = (ImageView) rawMaskable.findViewById(R.id.imgCroppdImage);
                        final ImageView imgBorder = (ImageView) rawMaskable.findViewById(R.id.imgBorder);
                        cropedImg.setDrawingCacheEnabled(true);
                        cropedImg.buildDrawingCache(true);
                        // With flag "1" mask values are divided by 1024, otherwise by 512. Example
                        // with width 1080: a W of 512 gives 540 px under flag "1" and 1080 px
                        // otherwise. Multiplying before dividing keeps integer division from
                        // truncating the ratio to zero.
                        if (CurrentFrames.frames.get(IntPip_id).getFlag().equals("1")) {
                            int w = tmpWidth * Integer.parseInt(mask.getW()) / 1024;
                            int h = tmpWidth * Integer.parseInt(mask.getH()) / 1024;
                            // x and y equal ml and mt and are used only in the log lines.
                            int x = tmpWidth * Integer.parseInt(mask.getX()) / 1024;
                            int y = tmpWidth * Integer.parseInt(mask.getY()) / 1024;

                            int ml = tmpWidth * Integer.parseInt(mask.getX()) / 1024;
                            int mt = tmpWidth * Integer.parseInt(mask.getY()) / 1024;

                            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(w, h);
                            // The left and top margins place the photo area at the mask's scaled
                            // position inside the full-square frame.
                            layoutParams1.setMargins(ml, mt, 0, 0);
                            FL_MaskImage.setLayoutParams(layoutParams1);

                            Log.e("W", " : " + w);
                            Log.e("H", " : " + h);
                            Log.e("X", " : " + x);
                            Log.e("Y", " : " + y);
                            Log.e("ML", " : " + ml);
                            Log.e("MT", " : " + mt);
                            // The border gets the same size and position as the photo area.
                            imgBorder.setLayoutParams(layoutParams1);


                            // Photo j fills mask j; if Globals.bitmapArrayList has fewer entries,
                            // get throws into this cell's catch and the cell is skipped.
                            cropedImg.setImageBitmap(Globals.bitmapArrayList.get(j));
                            // The "Img" + index tag identifies each photo view by mask order.
                            cropedImg.setTag("Img" + j);
                            cropedImg.setOnTouchListener(new MultiTouchListener());


                        } else {
                            int w = tmpWidth * Integer.parseInt(mask.getW()) / 512;
                            int h = tmpWidth * Integer.parseInt(mask.getH()) / 512;
                            int x = tmpWidth * Integer.parseInt(mask.getX()) / 512;
                            int y = tmpWidth * Integer.parseInt(mask.getY()) / 512;

                            int ml = tmpWidth * Integer.parseInt(mask.getX()) / 512;
                            int mt = tmpWidth * Integer.parseInt(mask.getY()) / 512;

                            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(w, h);
                            layoutParams1.setMargins(ml, mt, 0, 0);
                            FL_MaskImage.setLayoutParams(layoutParams1);

                            Log.e("W", " : " + w);
                            Log.e("H", " : " + h);
                            Log.e("X", " : " + x);
                            Log.e("Y", " : " + y);
                            Log.e("ML", " : " + ml);
                            Log.e("MT", " : " + mt);

                            imgBorder.setLayoutParams(layoutParams1);

                            cropedImg.setImageBitmap(Globals.bitmapArrayList.get(j));
                            cropedImg.setTag("Img" + j);
                            cropedImg.setOnTouchListener(new MultiTouchListener());

                        }
                        // arListView gets the full-square frame, not the inflated root.
                        RL_InnerMain.addView(rawMaskable);
                        arListView.add(rawMainFrame);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                // Failures in this block are printed, and the method still reaches
                // dismissProgress.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // The dismiss call after this catch also runs, so two delayed dismissals can be
            // posted.
            dismissProgress();
            e.printStackTrace();
        }
        // Through dismissProgress the dialog closes about a second after this point, not at once.
        dismissProgress();
    }

    /**
     * Dismisses the progress dialog after a short delay if it is showing.
     */
    public static void dismissProgress() {
        try {
            // new Handler() binds to the calling thread's Looper, so this needs a thread that has
            // one, such as the main thread; any exception here, a null dialog included, is
            // swallowed.
            if (progressDialog.isShowing()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The dialog may already be gone when this runs a second later, so
                            // errors are ignored.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }, 1000);

            }
        } catch (Exception e) {
        }
    }

    public static void showProgress() {
        // Needs progressDialog from onCreateView, or it throws.
        progressDialog.show();
    }

    /**
     * Shared by onClick and preview taps, and both call displayAds before incrementing. Starting
     * at 1, the first interaction only increments, the second sees 2 and requests the banner, and
     * later ones see 3 or more; nothing here resets it, so one banner request is made.
     */
    public static int AddCounter=1;
    public static void displayAds(){
        if(AddCounter==2){
        try {
            // The banner is built on the static mContext and added to the screen only once it has
            // loaded.
            final AdView adView = new AdView(mContext);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Globals.AM_BANNER_ON_HOME);


            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Earlier children of the container are removed so only this
                                // banner shows.
                                adViewContainer.removeAllViews();
                                adViewContainer.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }





    @Override
    public void onClick(View view) {
        // A click on either button counts toward the banner.
        displayAds();
        AddCounter++;
        switch (view.getId()) {
            case R.id.imgButtonImage:

                try {
                    // A new task per click, since an AsyncTask instance runs only once.
                    new SaveImage().execute();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            // Reset does nothing beyond the ad counting above.
            case R.id.imgReset:
                break;
        }
    }


    /**
     * Copies RL_Main's drawing cache into a new bitmap of RL_Main's size and stores it in
     * Globals.FinalBitmap. RL_Main must be laid out first, because a zero size makes
     * createBitmap throw.
     */
    public void mergeAndSave() {
        Bitmap firstImage = Bitmap.createBitmap(RL_Main.getWidth(), RL_Main.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas combineRootCanvas = new Canvas(firstImage);

        combineRootCanvas.drawBitmap(RL_Main.getDrawingCache(), 0f, 0f, null);
        try {
            // Replaces any earlier FinalBitmap; SaveImage opens the next fragment only after this
            // returns without error.
            Globals.FinalBitmap = firstImage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the slide-out animation on one view, then hides it and slides the other view in. The
     * static animation field is shared, so flyIn replaces it once this animation ends.
     */
    public static void flyOut(final View viewToFlyOut, final View viewToFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);

        viewToFlyOut.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Clearing through the static field reaches this animation because flyIn has not
                // replaced it yet.
                CollageFragment.animation.setAnimationListener(null);
                viewToFlyOut.clearAnimation();
                viewToFlyOut.setVisibility(View.GONE);
                // flyIn starts the animation and the incoming view is made visible right after, in
                // the same callback.
                flyIn(viewToFlyIn);
                viewToFlyIn.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

        });
    }

    /**
     * Plays the slide-in animation and clears it from the view when it ends; the caller handles
     * visibility.
     */
    private static void flyIn(final View viewToFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);

        viewToFlyIn.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                CollageFragment.animation.setAnimationListener(null);
                viewToFlyIn.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

        });
    }

    /**
     * Adapter for the preview strip: each item shows a frame's preview asset, and a tap stores its
     * position as the pip id and rebuilds the collage.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

        private Context mContext;
        private ArrayList<Frame> arrayList;


        public class ViewHolder extends RecyclerView.ViewHolder {

            protected ImageView imageView, download_icon;
            FrameLayout LL_Progress;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
                download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
                LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
            }
        }

        public GridAdapter(Context mContext, ArrayList<Frame> arrayList) {
            super();
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public GridAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout1, parent, false);
            // The adapter context is replaced with the parent's, which getBitmapFromAssets then
            // uses.
            mContext = parent.getContext();
            return new GridAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final GridAdapter.ViewHolder holder, final int position) {
            try {
                // The preview path uses the same frame type and directory layout as
                // generateSquareViews2, with the frame's preview file.
                holder.imageView.setImageBitmap(getBitmapFromAssets(objPrefs.getFrameType() + "/" + arrayList.get(position).getDirName() + "/" + arrayList.get(position).getPreview()));
                holder.imageView.setTag(position);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read back from the view's tag set at bind time.
                        int pos = Integer.parseInt(v.getTag().toString());
                        // Stored as a string because generateSquareViews2 parses the pip id with
                        // Integer.parseInt.
                        objPrefs.setPipId(String.valueOf(pos));
                        generateSquareViews2();
                        displayAds();
                        AddCounter++;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Opens and decodes an asset image; a failed open is printed, and errors on close are
         * ignored.
         */
        public Bitmap getBitmapFromAssets(String ImagePath) {
            AssetManager assetManager = mContext.getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open(ImagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            return bitmap;
        }
    }



    /**
     * Shows the dialog, then captures the collage on the main thread and opens SavedCollageFragment on the back
     * stack.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();

        }

        @Override
        protected String doInBackground(Object... paths) {
            // Nothing runs in the background; all the work happens in onPostExecute on the main
            // thread.
            return null;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // The dismissal is delayed by a second, so the dialog can still show while the next
            // fragment opens.
            dismissProgress();
            // A fragment that left its activity while saving has no fragment manager.
            if (!isAdded()) {
                return;
            }
            // The drawing cache is read here on the main thread. A failed capture opens no
            // SavedCollageFragment, which would show the last collage's bitmap.
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            SavedCollageFragment fragment = new SavedCollageFragment();
            FragmentManager fm = getFragmentManager();
            // The back stack entry is named by the count before adding, for example "0" for the
            // first saved screen.
            int backStackId = getFragmentManager().getBackStackEntryCount();
            // The user may have left the app while saving, so the commit may follow the saved state.
            fm.beginTransaction().replace(R.id.ClgMainContainer, fragment).addToBackStack("" + backStackId).commitAllowingStateLoss();



        }
    }
}
