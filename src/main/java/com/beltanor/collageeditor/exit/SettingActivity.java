package com.beltanor.collageeditor.exit;

import android.os.Bundle;

import com.beltanor.collageeditor.Louisville.MoreAppsFragment;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.baroda.Houston;

/**
 * The exit screen: a home whose MainContainer shows MoreAppsFragment, with the Yes/No panel when it was
 * started with the "Exit Dialog" extra.
 */
public class SettingActivity extends Houston {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = new Bundle();
        arguments.putString("Dialog", getIntent().hasExtra("Exit Dialog") ? "onBack" : "moreApps");
        MoreAppsFragment moreApps = new MoreAppsFragment();
        moreApps.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, moreApps).commit();
    }
}
