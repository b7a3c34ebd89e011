/*
 * Lists the collage themes from the asset two/defcollage.json as a three-column grid of previews,
 * with a banner ad below. onCreateView parses the JSON into Frame objects through
 * startDecodingLatestCurveData, adds them to the frames list of a new CurrentFrames, and then
 * hands the same list to GridAdapter, which reads it by reference. Each cell decodes its preview
 * from assets under two/. A tap writes the position, the type "two" and the theme's mask count to
 * AppPreferences, then calls Houston.getImages with the stored id.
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

public class TwoFrameFragment extends Fragment {

    RecyclerView mainPip;
    JSONObject jsonObject;
    GridLayoutManager gridLayoutManager;
    AppPreferences appPrefs;
    public GridAdapter gridAdapter;
    LinearLayout LL_Done;
    ArrayList<Frame> arrayList;
    AdView adView;

    RelativeLayout adViewContainer;
    private static String path = Environment.getExternalStorageDirectory()
            .toString();
    ArrayList<Integer> stack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.pip_fragment_pip, container, false);

        AdSettings.addTestDevice(Globals.TestDeviceFB);
        InterstitialAds.loadADAudiounce();

        mainPip = (RecyclerView) v.findViewById(R.id.mainPip);

        // Three spans per row, so seven themes fill rows of 3, 3 and 1.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mainPip.setLayoutManager(gridLayoutManager);

        arrayList = new ArrayList<>();

        appPrefs = new AppPreferences(getActivity());

        // Parsing runs before the CurrentFrames copy and before the adapter is built, so both see the
        // parsed themes. On a failure the list holds only the themes added before it.
        startDecodingLatestCurveData();

        // The list is filled by the parse above, so CurrentFrames receives the same Frame objects
        // the grid shows, appended to whatever its list already held.
        new CurrentFrames().frames.addAll(arrayList);
        // The adapter keeps this list by reference. A later call to startDecodingLatestCurveData
        // clears and refills it, and the grid shows the new contents only once the adapter is
        // notified.
        gridAdapter = new GridAdapter(getActivity(), arrayList);
        mainPip.setAdapter(gridAdapter);

        stack = new ArrayList<>();


        adViewContainer = (RelativeLayout) v.findViewById(R.id.RL_BannerAd);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Globals.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing first means a repeated onAdLoaded, as on a banner refresh, does not
                    // add the same AdView while it still has a parent, which Android rejects with
                    // IllegalStateException.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

        return v;

    }

    /**
     * Reads the whole theme list into one string. On IOException it returns null, and the
     * JSONObject construction in startDecodingLatestCurveData then fails, so its outer catch
     * leaves the list empty.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            String path = "two/defcollage.json";

            InputStream is = getActivity().getAssets().open(path);

            // The buffer is sized by available() and filled by one read, so the whole asset is
            // taken to be readable in a single call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

        private Context mContext;
        private ArrayList<Frame> arrayList;
        Display display;
        int height, width, w;

        private Activity activity;

        public GridAdapter(Context context, ArrayList<Frame> arrayList) {

            this.mContext = context;
            this.arrayList = arrayList;
            activity = ((Activity) context);
            display = activity.getWindowManager().getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
            // 28 percent of the display width with integer division: a width of 720 gives 20160 /
            // 100 = 201.
            w = (width * 28) / 100;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout, parent, false);
            // Replaces the constructor's context with the parent's. getBitmapFromAssets opens
            // assets through whichever context was set last.
            this.mContext = parent.getContext();

            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {

                // The path is two/<dir name>/<preview>, so dir A with preview p.png gives
                // two/A/p.png. A missing asset does not reach the catch below, because
                // getBitmapFromAssets returns null; the cell shows no image but still gets its tag
                // and listener.
                holder.imageView.setImageBitmap(getBitmapFromAssets("two/" + arrayList.get(position).getDirName() + "/" + arrayList.get(position).getPreview()));

                holder.imageView.setTag(position);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = Integer.parseInt(v.getTag().toString());

                        appPrefs.setPipId(String.valueOf(pos));
                        appPrefs.setFrameType("two");
                        appPrefs.setcurrentNoOfImages(String.valueOf(arrayList.get(pos).getArrayList().size()));

                        // The id is read back from the preferences just written, so the three
                        // setters must run before this call.
                        Houston.getImages(new PickerConfig(), appPrefs.getPipId());


                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * If open fails, the stream stays null. BitmapFactory.decodeStream returns null for it,
         * and the NullPointerException from close is swallowed by the empty catch, so the method
         * returns null.
         */
        public Bitmap getBitmapFromAssets(String fileName) {
            AssetManager am = mContext.getAssets();
            InputStream is = null;
            try {
                is = am.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (Exception e) {
            }
            return bitmap;
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so an item's id changes if the list is reordered or cleared.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // same position it was created for.
            return position;
        }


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
    }


    /**
     * Rebuilds arrayList from the THEMES array. The list is cleared first, so a second call
     * replaces the themes instead of duplicating them. A theme whose fields fail partway is still
     * added. A missing THEMES array or an element that is not an object ends the parse, keeping
     * only the themes added before it.
     */
    public void startDecodingLatestCurveData() {
        try {
            if (arrayList.size() > 0) {
                arrayList.clear();
            }

            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray jsonArray = obj.getJSONArray("THEMES");


            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObject = jsonArray.getJSONObject(i);

                ArrayList<Mask> masks = new ArrayList<>();
                // The Frame starts from the constructor's values. If a getString below throws, for
                // example on a missing "Prev", then TNAME, DO and BG stay set and the later fields
                // keep what the constructor gave them.
                Frame beans = new Frame("", "", "", "", "", masks);

                try {
                    beans.setDirName(jsonObject.getString("TNAME"));
                    beans.setDefaultBack(jsonObject.getString("DO"));
                    beans.setBackground(jsonObject.getString("BG"));
                    beans.setPreview(jsonObject.getString("Prev"));
                    beans.setFlag(jsonObject.getString("flag"));

                    JSONArray array_mask = jsonObject.getJSONArray("Masks");

                    for (int j = 0; j < array_mask.length(); j++) {
                        JSONObject jsonObjectMasks = array_mask.getJSONObject(j);
                        Mask maskBeans = new Mask();
                        try {

                            // A failing key leaves this Mask holding only the values set before
                            // it, and the Mask is still added below.
                            maskBeans.setMN(jsonObjectMasks.getString("MN"));
                            maskBeans.setX(jsonObjectMasks.getString("L"));
                            maskBeans.setY(jsonObjectMasks.getString("T"));
                            maskBeans.setW(jsonObjectMasks.getString("R"));
                            maskBeans.setH(jsonObjectMasks.getString("B"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        beans.arrayList.add(maskBeans);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Added even after the inner catch fires, so every THEMES object yields one Frame.
                arrayList.add(beans);
            }

            Log.e("Size : ", "" + arrayList.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
