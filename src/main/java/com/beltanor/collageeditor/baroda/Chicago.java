/*
 * Lists the files of the saved-collage folder and sorts them by last change, latest first. It then
 * adds one thumbnail per file to listWork. With no files it shows txtEmpty instead.
 */
package com.beltanor.collageeditor.baroda;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.surat.Seattle.SavedCollageFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * "My work": the kept collages, newest first, as thumbnails.
 */
public class Chicago extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        File[] files = SavedCollageFragment.folder().listFiles();
        // listFiles gives null when the folder is missing or cannot be read, and that case is
        // handled like an empty folder.
        if (files == null || files.length == 0) {
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        LinearLayout listWork = (LinearLayout) findViewById(R.id.listWork);
        // Each thumbnail is a square half the screen wide, so a 1080-pixel screen gives 540 by
        // 540. inSampleSize 2 decodes at half width and half height.
        int size = getResources().getDisplayMetrics().widthPixels / 2;
        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            listWork.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        }
    }
}
