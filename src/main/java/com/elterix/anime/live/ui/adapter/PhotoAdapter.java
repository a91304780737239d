/*
 * Shows photos as RecyclerView rows and filters them by tag text. The full list and the displayed
 * list start out as the same object; the filter replaces only the displayed list, and getItemCount
 * and bind both read it, so positions always refer to the filtered result. Each row marks recent
 * and premium photos, loads the thumbnail with Glide, and reports taps to the optional Listener.
 */
package com.elterix.anime.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.elterix.anime.live.R;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.util.LogDebug;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> implements Filterable {

    private final String tag = this.getClass().getSimpleName();

    /**
     * photos is the full source list; filteredPhotos is what is displayed, and publishResults
     * swaps it out.
     */
    private ArrayList<Photo> photos;
    private ArrayList<Photo> filteredPhotos;
    private Listener listener;

    public PhotoAdapter(ArrayList<Photo> photos, Listener listener) {
        this.photos = photos;
        this.filteredPhotos = photos;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return filteredPhotos.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on each photo's tag string; for
                // example, the query "Cat" matches the tags "cute,cat,night". An empty query
                // restores the full list object itself, not a copy.
                String query = charSequence.toString();
                ArrayList<Photo> matched;

                if (query.isEmpty()) {
                    matched = photos;
                } else {
                    ArrayList<Photo> filteredList = new ArrayList<>();
                    for (Photo photo : photos) {
                        String tags = photo.getTags();
                        if (tags.toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(photo);
                        }
                    }

                    matched = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matched;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, so the displayed list is swapped there
                // before the RecyclerView is told to rebind every row.
                filteredPhotos = (ArrayList<Photo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the position is passed on; the holder looks up the photo in filteredPhotos itself.
        holder.bind(position);
    }

    public interface Listener {
        void onPhotoClick(Photo photo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvDuration;
        MaterialCardView labelNew;
        ImageView icDiamond;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Any exception thrown while binding is caught and dropped, and the row keeps whatever
            // it already showed.
            try {
                final Photo photo = filteredPhotos.get(position);

                // Both visibilities are set on every path because a recycled holder keeps the
                // previous row's state.
                if (photo.getCreatedAt() != null) {
                    // Photos created within the last two days get the "new" label
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date today = new Date();
                    // The cutoff is now minus 172,800,000 ms. Dates parse to local midnight, so at
                    // 10:00 on the 10th the cutoff is 10:00 on the 8th: a photo dated the 9th gets
                    // the label, while one dated the 8th (midnight, before the cutoff) does not.
                    Date expiredRange = new Date(today.getTime() - (1000 * 60 * 60 * 24 * 2));
                    Date date = null;
                    try {
                        date = format.parse(photo.getCreatedAt());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // An unparseable date leaves date null, which hides the label.
                    if (date != null && (date.after(expiredRange))) {
                        labelNew.setVisibility(View.VISIBLE);
                    } else {
                        labelNew.setVisibility(View.GONE);
                    }
                } else {
                    labelNew.setVisibility(View.GONE);
                }

                // Only a premium value of exactly 1 shows the diamond; any other value hides it.
                if(photo.getPremium() == 1){
                    icDiamond.setVisibility(View.VISIBLE);
                } else {
                    icDiamond.setVisibility(View.GONE);
                }

                tvDuration.setText(photo.getDuration());

                // The listener captures this bind's photo and replaces the one set by any earlier
                // bind of this recycled view.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LogDebug.logVerbose(tag, "click: " + photo.getTags() + " "
                                + photo.getThumbnail() + " " + photo.getOriginalPath());

                        // Without a Listener, a tap is only logged.
                        if (listener != null) {
                            listener.onPhotoClick(photo);
                        }
                    }
                });

                // DATA caches the fetched source data on disk rather than the resized result; the
                // placeholder shows until the thumbnail loads, which then cross-fades in.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                Glide.with(itemView.getContext()).load(photo.getThumbnail())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(imageView);
            } catch (Exception ignored) {
            }
        }
    }

}
