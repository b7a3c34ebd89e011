/*
 * Binds each StoredApp of a list to an inflated app_item row and loads its icon through one Volley
 * queue, which is made with the adapter and shared by every row. A tap sends the user to the
 * store's details page for that package.
 */
package com.beltanor.collageeditor.amreli;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.amdavad.AdAdapter;
import com.beltanor.collageeditor.bhavnagar.StoredApp;

import java.util.ArrayList;

/**
 * Grid of stored apps: name and icon; a tap opens the app's store page.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<StoredApp> apps;
    private final RequestQueue queue;

    public AppGridAdapter(Context context, ArrayList<StoredApp> apps) {
        this.context = context;
        // The list is kept by reference, so changes to it show only after a notify call on this
        // adapter.
        this.apps = apps;
        queue = Volley.newRequestQueue(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StoredApp app = apps.get(position);
        holder.txtAppName.setText(app.getAppName());
        AdAdapter.loadIcon(queue, app.getIconPath(), holder.imgAppIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets values.
            imgAppIcon = (ImageView) itemView.findViewById(R.id.imgAppIcon);
            txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
        }
    }
}
