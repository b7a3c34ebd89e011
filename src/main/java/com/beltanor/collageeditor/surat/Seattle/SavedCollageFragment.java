/*
 * Displays the finished collage bitmap from Globals.FinalBitmap and writes it as a PNG file into
 * folder() the first time this fragment instance builds its view. The saved file is kept in a
 * field, so a later rebuild of the view shows the same path and does not write again. If writing
 * fails, an error message is shown instead of the path. FinalBitmap must be set before the view is
 * created, since it is compressed directly.
 */
package com.beltanor.collageeditor.surat.Seattle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.vadodara.Globals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the finished collage and keeps it, once, as an image file in the app's folder.
 */
public class SavedCollageFragment extends Fragment {
    /**
     * Stays null until a write succeeds; once set, this instance never writes another file.
     */
    private File savedFile;

    /** The app's folder on external storage, where the finished collages are kept. */
    public static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "CollageEditor");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clg_fragment_saved, container, false);
        ((ImageView) view.findViewById(R.id.imgFinal)).setImageBitmap(Globals.FinalBitmap);
        TextView txtSavedPath = (TextView) view.findViewById(R.id.txtSavedPath);
        try {
            if (savedFile == null) {
                // The name includes the current time in milliseconds, so writes made at different
                // moments get different names.
                File file = new File(folder(), "Collage_" + System.currentTimeMillis() + ".png");
                // The result of mkdirs is ignored; if the folder still cannot be made, opening the
                // stream throws an IOException that reaches the catch below.
                folder().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 does not change the output.
                Globals.FinalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // Set only after compress and close succeed, so a failed write leaves it null and
                // the next view creation tries again.
                savedFile = file;
            }
            txtSavedPath.setText("Saved to " + savedFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            txtSavedPath.setText("Could not save the collage");
        }
        return view;
    }
}
