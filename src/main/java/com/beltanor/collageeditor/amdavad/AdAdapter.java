/*
 * Binds a list of POJO entries to square icon views. Each bind shows a placeholder image, then
 * asks Volley for the icon bitmap and swaps it in when the response arrives. A tap starts an
 * ACTION_VIEW intent for that entry's store link. One RequestQueue, created in the constructor,
 * serves every bind.
 */
package com.beltanor.collageeditor.amdavad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.beltanor.collageeditor.R;
import com.beltanor.collageeditor.amreli.POJO;

import java.util.ArrayList;

/**
 * Home's row of other apps: each icon is loaded from its address, and a tap opens its store link.
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<POJO> pojos;
    private final RequestQueue queue;

    public AdAdapter(Context context, ArrayList<POJO> pojos) {
        this.context = context;
        this.pojos = pojos;
        queue = Volley.newRequestQueue(context);
    }

    /** Shows the placeholder icon until the one at the address arrives. */
    public static void loadIcon(RequestQueue queue, String url, final ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_app);
        // Width and height limits of 0 make Volley decode the bitmap at full size. The error
        // listener does nothing, so a failed load leaves the placeholder showing.
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // 56 dp converted to pixels. For example, density 2.0 gives a 112 px square with 14 px
        // padding on each side.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures the entry bound at this position, and the next bind of this holder
        // replaces it.
        final POJO pojo = pojos.get(position);
        loadIcon(queue, pojo.getIconUrl(), holder.icon);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws ActivityNotFoundException when no app handles the link.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pojo.getStoreLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list, so changes to it show only after a notify call.
        return pojos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ViewHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
