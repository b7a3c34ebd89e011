/*
 * Hosts CollageFragment in ClgMainContainer. Back first pops any back stack entry, such as the
 * saved-collage screen. Only with an empty stack does it start a new Houston and finish the
 * editor.
 */
package com.beltanor.collageeditor.surat.Florida;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.surat.Seattle.CollageFragment;

/**
 * The editor: shows CollageFragment in ClgMainContainer. Back from the editor opens a fresh home.
 */
public class Indiana extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        getSupportFragmentManager().beginTransaction().replace(R.id.ClgMainContainer, new CollageFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // SaveImage in CollageFragment adds SavedCollageFragment to this back stack, so back
        // returns from it to the editor.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, Houston.class));
            finish();
        }
    }
}
