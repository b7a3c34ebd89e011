/*
 * Shows a home screen where six image buttons each swap the main container for a different
 * fragment, one button opens another activity, one opens a privacy web page, and a horizontal list
 * shows store links with icons. onCreateView runs three steps in order: FindControls binds the
 * views and reads the screen size, setData refills the link list, and setupControls builds the
 * list, loads three animations and starts the background and icon animations. The intro runs as a
 * chain: two seconds after creation the icon slides up, and onAnimationEnd then reveals the list
 * and keeps it fading out and back in. Every click goes through onClick, which first calls
 * InterstitialAds.loadADAudiounce() and then branches on the view id.
 */
package com.beltanor.collageeditor.Louisville;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.amdavad.AdAdapter;
import com.beltanor.collageeditor.amreli.POJO;
import com.beltanor.collageeditor.baroda.Chicago;
import com.beltanor.collageeditor.exit.services.ConnectionDetector;
import com.beltanor.collageeditor.vadodara.InterstitialAds;

import java.util.ArrayList;

/**
 * Acts as the click listener for all eight tappable images and as the listener for its own three
 * animations, so the two callbacks below hold the screen's logic.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, Animation.AnimationListener {

    /**
     * The six grid images; onClick maps each id to one fragment that replaces the main container.
     */
    ImageView img1,img2,img3,img4,img5,img6;
    public static Activity activity;
    ImageView img_MyWork,ivPrivacy;
    /**
     * Scratch params reused by setPosition, where each block builds a fresh instance before
     * setting it on a view, so this field ends up holding only the last one built.
     */
    RelativeLayout.LayoutParams layoutParams;// make layout params instance
    /**
     * Screen size in pixels, read in FindControls; setPosition scales every size and offset as a
     * percentage of these two values.
     */
    int dispWidth,dispHeight;//Display
    Display display;
    private RecyclerView rvApps;
    private LinearLayout featureLinear;
    /**
     * Filled by setData and handed to the adapter in setupControls, so it has to be filled before
     * that call.
     */
    private ArrayList<POJO> pojos = new ArrayList<>();
    private ImageView ivIcon;
    /**
     * Loaded in setupControls; onAnimationEnd tells them apart by reference, so each must remain
     * the same instance that was started on the views.
     */
    private Animation animSlideUp,animFadeOut,animFadein;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up below, and its topRelative view must have an
        // AnimationDrawable background for the cast in createBG to succeed.
        View view = inflater.inflate(R.layout.fragment_main_1, container, false);
        FindControls(view);
        // Runs before setupControls because the adapter there is built from pojos.
        setData();
        setupControls(view);
        return view;
    }

    private void FindControls(View view) {
        img1 = view.findViewById(R.id.img1);
        img_MyWork = view.findViewById(R.id.img_MyWork);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);
        img5 = view.findViewById(R.id.img5);
        img6 = view.findViewById(R.id.img6);
        ivPrivacy = view.findViewById(R.id.ivPrivacy);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);
        ivPrivacy.setOnClickListener(this);
        img_MyWork.setOnClickListener(this);

        // The size is read once per view creation; setPosition's percentages all use these pixel
        // values.
        display = getActivity().getWindowManager().getDefaultDisplay();
        dispHeight = display.getHeight();
        dispWidth = display.getWidth();
    }
    /**
     * Fills pojos with 24 pairs of store link and icon URL, in the order the horizontal list shows
     * them.
     */
    private void setData() {
        // Each entry is a store link paired with a 512 px icon URL. The list is kept with the
        // fragment, so it is emptied first when Back recreates the view.
        pojos.clear();
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.new_dslr", "https://lh3.googleusercontent.com/-ZURXguV3P9UOUn-MHmMl99880NX2OagZzmRlOO-nPMl5MgWufrr9-9LM2FSivTZ6Q=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.dslrblureffect", "https://lh3.googleusercontent.com/ydO-hkSNkWlgDmaaebpGNrrRg_QlawErzNA1bzEk4juLapTUAW3ZxVFrLozzZ7oKclI=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.classicthreedphotocollage", "https://lh3.googleusercontent.com/Hw188Jg-9f2fAMNkazomWsSXnPu9Qr3sKpHaJzWmiJ6IQWScla0MSgiY3t0rzVAmdnwW=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.photoeffects.oilpaintphotoeditor", "https://lh3.googleusercontent.com/O5UtmK9gPFRvpTFW_Xg865shDlLhG1y-mfH7BDb2j3r_yGBzmtFgxVkz5ogwuVuh6sM=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.photoartist.typographyphoto", "https://lh3.googleusercontent.com/f21XDmUcD0EFhTuaBye6rmFqz7atV-q9YdJ_Cw3X0TTU35Q_QJ9yMIiKm7tknmDBA5TM=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.filterselfiephotoeditor", "https://lh3.googleusercontent.com/xjet4HxLvRU5huia04f_E4lOIbyaVj5qCc7f92gPrTrYOr6MKIya6m1MKSWjlOnAeIQ=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.nameart", "https://lh3.googleusercontent.com/jyiAnLHJ8dRNoLxf7Lm0tYiN6KfzlgSuSCC_9xfd5ZUXszeiP-_u-Pl_B1aXcP-M9A=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.prophotoeffects", "https://lh3.googleusercontent.com/T6fjrq_Jp3FAfnRpyU4Al9bHANngymu9Vbq_mivCZqjRA8E8lXEgtHP1fbGfg4X0dm-s=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.photovideo.ly", "https://lh3.googleusercontent.com/9QvqFmYSiCN4g2joaGBVQRsOXucolHkdtUwnskMPQmeY4xKvXjbnq0rpErO--3WV1ZM=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.magiceffects.lightningsticker", "https://lh3.googleusercontent.com/oxXxzPopolUyCu2hr1Q7XN5uwKUf2c24N9ow7iPIGNN8X2XCuXH9mXldmjhKb5EHDvrG=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.pixelrphoto.pictureeditorpro", "https://lh3.googleusercontent.com/shMp5RQckV9bsbWbBDKXpKWFGCAM84jlk6NE9akQ4Itt-2aZSk0kbEFlqcLwkAHapHU=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.squarepixelart", "https://lh3.googleusercontent.com/6OlOPkTRHkm5bHCpziJxwiXylvkXDqB9oJEwxY4VusgZjHlYL0jnD7NiylqPZ3jbGv8=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.photostudio.photlab", "https://lh3.googleusercontent.com/6-bmi3jYcbV_I7O4rqwQimcXlaIiFT35ZJmTT-pvtNRz6_uAfO5M-LORWpTBTZQFmYk=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.pixelexplosion.photoeffects", "https://lh3.googleusercontent.com/VINXjziUOW25OIlLZ7VyEhvFg03OlWdfoahrYumh1-VEDnZGGQjlg3ogGJUnMXZ74ttm=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.colorpaint.picksartphotoeditor", "https://lh3.googleusercontent.com/XuZEAVg2FOcjGpDwwTu5ehIpAenHmfxKY_IlghC8X4Pfv8Pf007ElYOEZcmx4xETAPmJ=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.instanteffects.lomoeffects", "https://lh3.googleusercontent.com/hojiIUAnbC-fuj9AKlLppk4_T-AiVdsy3o0B4GdDN7V2BksWhzHTv3NZwNGqKwgjmwc=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.horroreffect.photocreations", "https://lh3.googleusercontent.com/sl_04_TB-dT923PYHcQyyxdNJBjd29Bj3SBOKuWL7L02dwifE_GzmcUCL23f7ljZi8Yg=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.gloryphotoeffects", "https://lh3.googleusercontent.com/ZfgF5nHxqlaAxNMQ0bE7NEBbpdrZ719eRcgByRNAdTX2-EkDXVm47Ey35vpv3S-Sadig=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.photoeditor.colortuneup", "https://lh3.googleusercontent.com/odtED8qXOEei55_ykBBd3PoBMIRXrkX02e1fvgk0iWJ4LupZwmL1nYnwTx72BCNryA=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.photolabeffectpro", "https://lh3.googleusercontent.com/-SIRyd3cM_f64NYf8tLFUKtQgRVraay633i-ndc5Lrh9T8P25uorburXHULy8G1k0w=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.funnyfacechanger", "https://lh3.googleusercontent.com/xJqoHuCfUm1rs4LEw1Od-8TnGm0D5lOetJXZAjIDTN9FIxB9iRWXCaj6WQvEUpCCPuk=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.funnyfacechanger", "https://lh3.googleusercontent.com/NCwYwJU4wJTxbo07xcbKlwZcKPw6tmI-1od9do0jqWREu7aTvHef2y3k5K6kcMnZ6Q=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.shimmerphotoeffect", "https://lh3.googleusercontent.com/JlDRo7MGMtoORQtId-iaatXDgvusIKMOZIz6wQLa8u2adWdv9woewiV6WVe2czMEWZ9a=s512"));
        pojos.add(new POJO("https://play.google.com/store/apps/details?id=com.example.photoartwork.photoartistfree", "https://lh3.googleusercontent.com/S2lroXI79Y6g76UVjZrJAG8Yshgvk20bAAyrvXtbgu9xmaCFG7TEC7cJsApoajwbH5qp=s512"));
    }
    /**
     * Has to run after FindControls and setData, since it reads pojos for the adapter and wires
     * the animations whose end reveals the list.
     */
    public void setupControls(View view) {
        rvApps = view.findViewById(R.id.recycler_view);
        featureLinear = view.findViewById(R.id.featureLinear);
        ivIcon=view.findViewById(R.id.ivIcon);

        // Both stay hidden until the icon's slide-up ends; INVISIBLE rather than GONE keeps their
        // space in the layout, so revealing them later does not shift other views.
        rvApps.setVisibility(View.INVISIBLE);
        featureLinear.setVisibility(View.INVISIBLE);

        animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_app_icon_anim);
        animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // Horizontal and not reversed, so the first entry of pojos sits at the start edge and the
        // rest follow in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvApps.setLayoutManager(linearLayoutManager);
        AdAdapter rcAdapter = new AdAdapter(getActivity(), pojos);
        rvApps.setAdapter(rcAdapter);

        // All three listeners point back to this fragment, so the end of any of the three
        // animations arrives in onAnimationEnd.
        animSlideUp.setAnimationListener(this);
        animFadein.setAnimationListener(this);
        animFadeOut.setAnimationListener(this);

        // The background starts at once, while the icon waits two seconds in animateAppIcon.
        createBG(view);
        animateAppIcon();

    }
    private void animateAppIcon() {
        // A Handler made without a looper argument binds to the calling thread, here the main
        // thread during onCreateView, so the slide-up starts there 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivIcon.startAnimation(animSlideUp);
            }
        }, 2000);
    }
    /**
     * Starts the animated background of the top layout; it needs the inflated root so it can find
     * topRelative.
     */
    private void createBG(View view) {
        RelativeLayout relativeLayout = view.findViewById(R.id.topRelative);
        // animated background of the top layout
        AnimationDrawable animationDrawable = (AnimationDrawable) relativeLayout.getBackground();

        // enter fade duration: 1 second
        animationDrawable.setEnterFadeDuration(1000);

        // exit fade duration: 4 seconds
        animationDrawable.setExitFadeDuration(4000);

        // Which frames play and whether they loop come from the drawable resource; start() only
        // begins playback with the fades set above.
        animationDrawable.start();
    }

    /**
     * Start and repeat events carry no work; only onAnimationEnd drives the chain.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Trace of the chain: slide-up ends, both views appear and fade in; fade-in ends, the list
        // fades out; fade-out ends, the list fades in again; fade-in ends, it fades out again, so
        // the list keeps pulsing while the screen is shown.
        if (animation == animSlideUp) {
            featureLinear.setVisibility(View.VISIBLE);
            rvApps.setVisibility(View.VISIBLE);
            // The same animFadein instance is started on both views, so one object serves the
            // feature row and the list.
            featureLinear.startAnimation(animFadein);
            rvApps.startAnimation(animFadein);
        }
        else if (animation == animFadeOut) {
            // Clears the finished fade-out before starting the fade-in, so the list does not keep
            // the old animation attached.
            rvApps.clearAnimation();
            rvApps.startAnimation(animFadein);
        }
        else if (animation == animFadein) {
            // After this step the feature row stays still and only the list goes on alternating
            // between animFadeOut and animFadein.
            rvApps.clearAnimation();
            featureLinear.clearAnimation();
            rvApps.startAnimation(animFadeOut);
        }
    }
    /**
     * Places the MyWork button and the six grid images at fixed fractions of the screen.
     * Multiplication runs before integer division, so with dispWidth 480 and dispHeight 800, img1
     * lands at x = 480*10/100 = 48 and y = 800*27/100 = 216, sized 144 by 240.
     */
    private void setPosition() {
        // The width threshold is in pixels, so a 480-pixel-wide screen takes this branch and a
        // 1080-pixel one takes the other.
        if (dispWidth <= 500) {
            //Applying Layout Params
            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 15 / 100, dispWidth * 15 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Pinned to the parent's right edge with a top margin of 2% and a right margin of 15%
            // of the width; for 480 that is 960/100 = 9 and 72 pixels.
            layoutParams.setMargins(0, dispWidth * 2 / 100, dispWidth * 15 / 100, 0);
            img_MyWork.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 15 / 100, dispWidth * 15 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, dispWidth * 2 / 100, dispWidth * 2 / 100, 0);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 60 / 100, dispHeight * 20 / 100);

            //Applying Layout Params
            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            // setX and setY move the view by setting its translation, so the grid position is
            // measured from the parent's left and top edges rather than set by layout rules.
            img1.setX(dispWidth * 10 / 100);
            img1.setY(dispHeight * 27 / 100);
            img1.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            // The grid uses three columns at 10%, 36% and 66% of the width and rows near 27-28%,
            // 39%, 48% and 60% of the height, each cell 30% by 30% of the screen.
            img2.setX(dispWidth * 66 / 100);
            img2.setY(dispHeight * 28 / 100);
            img2.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img3.setX(dispWidth * 36 / 100);
            img3.setY(dispHeight * 39 / 100);
            img3.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img4.setX(dispWidth * 10 / 100);
            img4.setY(dispHeight * 48 / 100);
            img4.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img5.setX(dispWidth * 66 / 100);
            img5.setY(dispHeight * 48 / 100);
            img5.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img6.setX(dispWidth * 36 / 100);
            img6.setY(dispHeight * 60 / 100);
            img6.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 28 / 100, dispHeight * 5 / 100);
        } else {
            //Applying Layout Params
            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 15 / 100, dispWidth * 15 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, dispWidth * 2 / 100, dispWidth * 15 / 100, 0);
            img_MyWork.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 15 / 100, dispWidth * 15 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, dispWidth * 2 / 100, dispWidth * 2 / 100, 0);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 60 / 100, dispHeight * 20 / 100);

            //Applying Layout Params
            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            // Uses the same percentages as the first branch; with a width of 1080 and height of
            // 1920, img1 sits at x = 108 and y = 518.
            img1.setX(dispWidth * 10 / 100);
            img1.setY(dispHeight * 27 / 100);
            img1.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img2.setX(dispWidth * 66 / 100);
            img2.setY(dispHeight * 28 / 100);
            img2.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img3.setX(dispWidth * 36 / 100);
            img3.setY(dispHeight * 39 / 100);
            img3.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img4.setX(dispWidth * 10 / 100);
            img4.setY(dispHeight * 48 / 100);
            img4.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img5.setX(dispWidth * 66 / 100);
            img5.setY(dispHeight * 48 / 100);
            img5.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 30 / 100, dispHeight * 30 / 100);
            img6.setX(dispWidth * 36 / 100);
            img6.setY(dispHeight * 60 / 100);
            img6.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(dispWidth * 28 / 100, dispHeight * 5 / 100);
        }
    }
    @Override
    public void onClick(View v) {
        // Called before the id switch, so it runs on every click, including ids with no case
        // below.
        InterstitialAds.loadADAudiounce();
        // The manager that holds this fragment; the frame cases below replace the content of
        // MainContainer through it.
        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {
            case R.id.ivPrivacy:
                // Connectivity is checked first; when offline only a long toast is shown and no
                // intent is started.
                if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                    // ACTION_VIEW with an http URI lets the system choose an app that can open the
                    // page.
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse("http://privacy-policy.example/2018/08/3d-photo-collage-maker-2018.html"));
                    startActivity(privacyIntent);
                } else {
                    Toast.makeText(getActivity(), "Please check Internet!!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.img1:
                // replace swaps this fragment out of MainContainer and addToBackStack records the
                // transaction, so Back reverses it and this fragment builds its view again through
                // onCreateView.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new OneFrameFragment()).addToBackStack(null).commit();
                break;
            case R.id.img2:
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new TwoFrameFragment()).addToBackStack(null).commit();
                break;
            case R.id.img3:
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new ThreeFrameFragment()).addToBackStack(null).commit();
                break;
            case R.id.img4:
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new FourFrameFragment()).addToBackStack(null).commit();
                break;
            case R.id.img5:
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new FiveFrameFragment()).addToBackStack(null).commit();
                break;
            case R.id.img6:
                fragmentManager.beginTransaction().replace(R.id.MainContainer, new SixFrameFragment()).addToBackStack(null).commit();
                break;
            case R.id.img_MyWork:
                // overridePendingTransition has to follow startActivity directly for right_in and
                // left_out to apply to this launch.
                startActivity(new Intent(getActivity(), Chicago.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            // Unknown ids do nothing beyond the call at the top of onClick.
            default: {
            }
        }

    }
}
