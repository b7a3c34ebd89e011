/*
 * Shows a three-column grid of apps read from AppDatabase, with an exit-confirm panel that is
 * visible only when the "Dialog" argument is "onBack". A Facebook interstitial listens through
 * this fragment itself: when it loads it shows at once, and when it errors an AdMob interstitial
 * is requested instead, which also shows as soon as it loads. All clicks go through onClick. The
 * add icon swaps in HomeFragment, Yes finishes Houston.activity, and No hides the panel.
 */
package com.beltanor.collageeditor.Louisville;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.amreli.AppGridAdapter;
import com.beltanor.collageeditor.amreli.AppDatabase;
import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.bhavnagar.StoredApp;
import com.beltanor.collageeditor.vadodara.Globals;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment that lists apps from AppDatabase in a grid, with an optional exit-confirm panel and
 * Facebook or AdMob interstitials.
 */
public class MoreAppsFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {
    Button btnYes;
    Button btnNo;
    LinearLayout closeDialog;
    public InterstitialAd interstitial;
    View view;
    private com.facebook.ads.InterstitialAd interstitialAd;

    RelativeLayout RL_BannerAd;
    GridLayoutManager gridLayoutManager;
    ArrayList<StoredApp> appDataBeansArrayList;
    RecyclerView AppAddRecyclerView;
    AppDatabase databaseAdapter;


    LinearLayout LL_Done;
    ImageView imgButtonAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.setting, container, false);
        getActivity().setTitle("More Apps");
        RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        closeDialog = (LinearLayout) view.findViewById(R.id.closeDialog);
        btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo = (Button) view.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        // Arguments must be set and must hold a non-null "Dialog" string, because equals is called
        // on it. Any value other than "onBack" hides the panel.
        if (getArguments().getString("Dialog").equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }

        //-------------Done Button----------------------------------------
        LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        // This screen never offers the Done control, so it is hidden unconditionally.
        LL_Done.setVisibility(View.GONE);
        //-------------Add Button----------------------------------------
        imgButtonAdd = (ImageView) view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);
        //------------Header Name-----------------------------------------
        TextView headerName = (TextView) view.findViewById(R.id.txtHeaderName);

        appDataBeansArrayList = new ArrayList<StoredApp>();
        databaseAdapter = new AppDatabase(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        // Reversing the combined list puts general entries first and today's entries last, each
        // group in reverse order. For example, today [T1,T2] plus general [G1,G2] gives
        // [T1,T2,G1,G2], which becomes [G2,G1,T2,T1].
        Collections.reverse(appDataBeansArrayList);

        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);

        // AppData reloads the list from the database the same way and binds it, so the grid shows
        // the list it builds.
        AppData();
        return view;
    }

    private void AppData() {
        // Three columns per row, so seven apps fill rows of 3, 3 and 1.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<StoredApp>();
        databaseAdapter = new AppDatabase(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);

        // The adapter receives this list itself, so it holds the same reference as
        // appDataBeansArrayList.
        AppGridAdapter appAddAdapter = new AppGridAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(appAddAdapter);
    }

    /**
     * Builds a fresh AdMob interstitial on each call. Only onAdLoaded adds behaviour, calling
     * displayInterstitial; the other callbacks just defer to the base listener.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Globals.AM_INTERTITIAL);
        } catch (Exception e) {

        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    public void displayInterstitial() {
        try {
            // The ad is shown only once loading has finished. Any exception is caught, so a failed
            // show never interrupts the fragment.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }

    private void loadInterstitialAd() {
        // Passing this fragment as listener sends results to onError and onAdLoaded below.
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Globals.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    // Falls back to an AdMob interstitial when the Facebook one fails
    @Override
    public void onError(Ad ad, AdError adError) {
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook ad is shown the moment it finishes loading, with no further condition.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onClick(View view) {
        // A new HomeFragment is created on every click, but only the add-icon case uses it.
        HomeFragment mFrag = new HomeFragment();
        switch (view.getId()) {
            case R.id.imgButtonAdd:

                // The transaction is not added to the back stack, so pressing back will not bring
                // this fragment back from it.
                getFragmentManager().beginTransaction().replace(R.id.MainContainer, mFrag).commit();

                break;

            // btnYes finishes the activity held in Houston.activity. btnNo hides the confirm panel.
            case R.id.btnYes:
                // Houston.activity must reference a live activity when Yes is tapped, since finish
                // is called on it directly.
                Houston.activity.finish();
                break;
            case R.id.btnNo:
                // Only the confirm panel is hidden; the app grid stays in place.
                closeDialog.setVisibility(View.GONE);
                break;
        }
    }
}
