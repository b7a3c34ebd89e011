/*
 * Loads every device image path from MediaStore, newest first, into a grid. Taps toggle a path in
 * the selected list within the limits of the static PickerConfig. Done turns the selection, in
 * pick order, into file Uris. Uris passed in under the same key preselect those photos.
 */
package com.beltanor.collageeditor.surat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltanor.collageeditor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo picker over the device's images. Done returns the picked photos as file Uris in
 * "image_uris"; Back cancels.
 */
public class Baltimore extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * The config is static, so setConfig must run before the activity starts, and its values hold
     * for every later instance. The default config has both limits at 0, which allows no pick.
     */
    private static PickerConfig config = new PickerConfig();
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView txtCount;

    public static void setConfig(PickerConfig pickerConfig) {
        config = pickerConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The DATA column gives a file system path, which the grid decodes and Done turns
                // into a file Uri.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // Only Uris whose path is among the listed images are preselected, never more than the
        // limit, and the others are dropped.
        ArrayList<Uri> handedIn = getIntent().getParcelableArrayListExtra("image_uris");
        if (handedIn != null) {
            for (Uri uri : handedIn) {
                if (paths.contains(uri.getPath()) && selected.size() < config.selectionLimit) {
                    selected.add(uri.getPath());
                }
            }
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(Baltimore.this) : (ImageView) convertView;
                // Each cell is a third of the screen width tall, for example 360 pixels on a
                // 1080-pixel screen. inSampleSize 4 decodes a quarter of each side.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 3));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
                // Selection is shown by the background colour and an image alpha of 160 out of
                // 255.
                boolean isSelected = selected.contains(paths.get(position));
                imageView.setBackgroundColor(getResources().getColor(isSelected ? R.color.selected : R.color.unselected));
                imageView.setImageAlpha(isSelected ? 160 : 255);
                return imageView;
            }
        };
        GridView photoGrid = (GridView) findViewById(R.id.photoGrid);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(this);
        txtCount = (TextView) findViewById(R.id.txtCount);
        findViewById(R.id.btnDone).setOnClickListener(this);
        showCount();
    }

    private void showCount() {
        txtCount.setText(selected.size() + " / " + config.selectionLimit);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        // remove returns true for a picked path, so a second tap deselects it, and only a new pick
        // is checked against the limit. With a limit of 3 and 3 picked, tapping a new photo only
        // shows the toast.
        if (!selected.remove(path)) {
            if (selected.size() >= config.selectionLimit) {
                Toast.makeText(this, "You can pick up to " + config.selectionLimit + " photos", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        // The whole grid is redrawn so every cell's selection look updates.
        adapter.notifyDataSetChanged();
        showCount();
    }

    @Override
    public void onClick(View v) {
        // Only btnDone has this listener. With fewer picks than selectionMin, the activity stays
        // open.
        if (selected.size() < config.selectionMin) {
            Toast.makeText(this, "Please pick " + config.selectionMin + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : selected) {
            uris.add(Uri.fromFile(new File(path)));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", uris));
        finish();
    }
}
