/*
 * Shows a list of promoted apps in a RecyclerView, one item_moreapp card per entry, and sends the
 * user to an app's store listing when its install card is tapped. The adapter keeps the caller's
 * list and a Context. onCreateViewHolder inflates a row, the holder's constructor binds its views
 * with ButterKnife, and onBindViewHolder hands the entry at that position to the holder's bind.
 * The holder is an inner class so that bind can use the adapter's context and log tag.
 */
package com.elterix.anime.live.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.elterix.anime.live.R;
import com.elterix.anime.live.config.moreapp.AppNativeAds;
import com.elterix.anime.live.util.LogDebug;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {

    private final String tag = this.getClass().getSimpleName();
    private Context context;
    private ArrayList<AppNativeAds> apps = new ArrayList<>();

    public MoreAppAdapter(Context context, ArrayList<AppNativeAds> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.apps.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself;
        // the parent is still passed so the row's layout params are applied.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moreapp, parent, false);
        return new ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView imgIcon;
        ImageView imgMain;
        MaterialCardView btnInstall;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final AppNativeAds app) {

            // Every bind resets the title, both images and the click listener, so a recycled
            // holder shows only the new entry's data.
            tvTitle.setText(app.getTitle());
            Glide.with(context).load(app.getIconUrl()).into(imgIcon);
            Glide.with(context).load(app.getMainImageUrl()).into(imgMain);

            // The rating is only logged, never shown in the row.
            LogDebug.logInfo(tag, "rating: " + app.getRating());

            btnInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + app.getActionUrl());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY drops the store screen from the back stack once the user leaves
                    // it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + app.getActionUrl())));
                    }
                }
            });
        }
    }

}
