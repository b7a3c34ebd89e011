/*
 * Lists the collage layouts found under the assets folder named by folder as a three-column grid
 * of preview thumbnails, with a banner ad below the grid. onCreateView reads
 * folder/defcollage.json through loadJSONFromAsset and turns it into Frame objects with
 * startDecodingLatestCurveData. It then appends those frames to CurrentFrames.frames and hands the
 * same list to GridAdapter. Tapping a thumbnail writes the layout's index, the folder and its mask
 * count to AppPreferences, then calls Houston.getImages with that index. GridAdapter is an inner
 * class, so it reads folder and appPrefs straight from the fragment.
 */
package com.beltanor.collageeditor.Louisville;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.bhavnagar.Mask;
import com.beltanor.collageeditor.bhavnagar.Frame;
import com.beltanor.collageeditor.surat.PickerConfig;
import com.beltanor.collageeditor.vadodara.InterstitialAds;
import com.beltanor.collageeditor.vadodara.Globals;
import com.beltanor.collageeditor.vadodara.AppPreferences;
import com.beltanor.collageeditor.vadodara.CurrentFrames;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneFrameFragment extends Fragment {

    private static String path = Environment.getExternalStorageDirectory()
            .toString();

    RecyclerView mainPip;
    public GridAdapter gridAdapter;
    GridLayoutManager gridLayoutManager;
    JSONObject jsonObject;
    AppPreferences appPrefs;
    LinearLayout LL_Done;
    RelativeLayout adViewContainer;
    AdView adView;
    /**
     * Parsed layouts in THEMES order. The adapter keeps this same list, so a grid position is also
     * an index into THEMES.
     */
    ArrayList<Frame> arrayList;
    ArrayList<Integer> stack;
    // The assets folder of the layouts and the frame type stored on a tap; ThreeFrameFragment and
    // FourFrameFragment set theirs.
    String folder = "one";

    public OneFrameFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pip_fragment_pip, container, false);

        AdSettings.addTestDevice(Globals.TestDeviceFB);
        InterstitialAds.loadADAudiounce();
        mainPip = (RecyclerView) view.findViewById(R.id.mainPip);
        // Three thumbnails per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mainPip.setLayoutManager(gridLayoutManager);

        arrayList = new ArrayList<>();
        appPrefs = new AppPreferences(getActivity());
        // Must come before the next two steps. addAll copies only the entries present at that
        // moment, so running it before parsing would add nothing to CurrentFrames.frames.
        startDecodingLatestCurveData();
        new CurrentFrames();
        // This appends rather than replaces, so each time this view is created the parsed layouts
        // are added to whatever CurrentFrames.frames already holds.
        CurrentFrames.frames.addAll(arrayList);
        gridAdapter = new GridAdapter(getActivity(),arrayList);
        mainPip.setAdapter(gridAdapter);

        stack = new ArrayList<Integer>();
        adViewContainer = (RelativeLayout) view.findViewById(R.id.RL_BannerAd);

        // The banner is attached to its container only in onAdLoaded, so the container stays empty
        // until an ad arrives.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Globals.AM_BANNER_ON_HOME);
        AdRequest ad = new AdRequest.Builder().build();
        adView.loadAd(ad);
        adView.setAdListener(new AdListener() {

            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Removing the container's views first lets a later onAdLoaded add the same
                    // AdView again without it still having this parent.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Returns the whole text of folder/defcollage.json decoded as UTF-8, or null if the asset
     * cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(folder + "/defcollage.json");
            // The buffer is sized from available() and filled by one read call, and the string is
            // built from the whole buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // A null here makes the JSONObject constructor in startDecodingLatestCurveData throw,
            // and its outer catch then leaves arrayList empty.
            return null;
        }
        return json;
    }

    /**
     * Rebuilds arrayList from the THEMES array, with one Frame per theme and one Mask per
     * entry of its Masks. Bad JSON or a missing THEMES key is caught below and leaves the list
     * empty.
     */
    public void startDecodingLatestCurveData() {
        try {
            // Clearing first means a repeated call replaces the layouts instead of appending a
            // second copy to the list the adapter shows.
            if (arrayList.size() > 0) {
                arrayList.clear();
            }
            // This local shadows the jsonObject field. The field holds the current theme, while
            // inside the mask loop the plain name jsonObject means this local, reused for each
            // mask.
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());
            JSONArray cast = jsonObject.getJSONArray("THEMES");
            for (int i = 0; i < cast.length(); i++) {
                this.jsonObject = cast.getJSONObject(i);
                Frame oneFrameBeans = new Frame("", "", "", "", "", new ArrayList<Mask>());
                // A missing key stops this theme's setters at that point, but the frame is still
                // added with the fields set so far. For example, a theme without "flag" keeps its
                // initial flag and gets no masks, because Masks is read after flag.
                try {
                    oneFrameBeans.setDirName(this.jsonObject.getString("TNAME"));
                    oneFrameBeans.setDefaultBack(this.jsonObject.getString("DO"));
                    oneFrameBeans.setBackground(this.jsonObject.getString("BG"));
                    oneFrameBeans.setPreview(this.jsonObject.getString("Prev"));
                    oneFrameBeans.setFlag(this.jsonObject.getString("flag"));
                    JSONArray cate2 = this.jsonObject.getJSONArray("Masks");
                    for (int j = 0; j < cate2.length(); j++) {
                        jsonObject = cate2.getJSONObject(j);
                        Mask cropOther = new Mask();
                        // A mask missing MN, L, T, R or B is still added, with only the keys read
                        // before the missing one set.
                        try {
                            cropOther.setMN(jsonObject.getString("MN"));
                            cropOther.setX(jsonObject.getString("L"));
                            cropOther.setY(jsonObject.getString("T"));
                            cropOther.setW(jsonObject.getString("R"));
                            cropOther.setH(jsonObject.getString("B"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Every entry of Masks counts here, even one that was only partly read,
                        // and this count later becomes the stored number of images.
                        oneFrameBeans.getArrayList().add(cropOther);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arrayList.add(oneFrameBeans);
            }
            Log.e("Size : ", "" + arrayList.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds one frame per grid cell. It works on the fragment's own arrayList and uses the
     * enclosing fragment's folder and appPrefs.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

        private Context mContext;
        private ArrayList<Frame> arrayList;
        private Activity activity;
        int thumbWidth, screenHeight, screenWidth;
        Display display;

        public GridAdapter(Context mContext,ArrayList<Frame> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
            activity = (Activity) mContext;
            display = activity.getWindowManager().getDefaultDisplay();
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
            // Integer percentage of the screen width: a 1080-pixel-wide display gives 1080 * 28 /
            // 100 = 302.
            thumbWidth = (screenWidth * 28) / 100;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pip_home_sub_adapter_layout, parent, false);
            // Replaces the context given to the constructor; getBitmapFromAssets uses whichever
            // context was stored last.
            mContext = parent.getContext();
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                // The preview path is <folder>/<TNAME>/<Prev>. Any exception here is caught and leaves
                // the holder without a click listener.
                holder.imageView.setImageBitmap(getBitmapFromAssets(folder + "/" + arrayList.get(position).getDirName() + "/" + arrayList.get(position).getPreview()));
                // The click handler reads the index back from this tag, not from the bound
                // position.
                holder.imageView.setTag(position);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = Integer.parseInt(v.getTag().toString());
                        appPrefs.setPipId(String.valueOf(pos));
                        appPrefs.setFrameType(folder);
                        // The tapped layout's mask count is saved as its number of images; a
                        // layout with three masks stores "3".
                        appPrefs.setcurrentNoOfImages(String.valueOf(arrayList.get(pos).getArrayList().size()));
                        // Runs after all three preferences are written and passes the index just
                        // stored, as a string.
                        Houston.getImages(new PickerConfig(), appPrefs.getPipId());
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Opens the named asset and decodes it. If the open fails, istr stays null, decodeStream
         * returns null, and the exception from closing null is swallowed. The cell then gets a
         * null bitmap and shows no image.
         */
        public Bitmap getBitmapFromAssets(String strName) {
            AssetManager assetManager = mContext.getAssets();
            InputStream istr = null;
            try {
                istr = assetManager.open(strName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            try {
                istr.close();
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        public long getItemId(int position) {
            // Each item's id is its position.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every cell its own view type, so a ViewHolder is reused
            // only for the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it reflects any clear and refill done by
            // startDecodingLatestCurveData.
            return arrayList.size();
        }

        /**
         * Holds the preview image plus the icon and progress views found in each cell layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView;
            protected ImageView download_icon;
            FrameLayout LL_Progress;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
                download_icon = (ImageView)itemView.findViewById(R.id.download_icon);
                LL_Progress = (FrameLayout)itemView.findViewById(R.id.LL_Progress);
            }
        }
    }
}
