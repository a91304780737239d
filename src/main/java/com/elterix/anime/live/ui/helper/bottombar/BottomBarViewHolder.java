/*
 * Looks up the views of one inflated bottom bar item once, so BottomAdapter can bind them directly
 * on each rebind.
 */
package com.elterix.anime.live.ui.helper.bottombar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.anime.live.R;

public class BottomBarViewHolder extends RecyclerView.ViewHolder {
    /**
     * This view receives the click listener, while parent receives the computed item width.
     */
    public RelativeLayout itemParent;
    public RelativeLayout parent;
    public ImageView icon;
    public CardView notificationBadge;

    public BottomBarViewHolder(View itemView) {
        super(itemView);

        itemParent = itemView.findViewById(R.id.bottom_item_parent);
        parent = itemView.findViewById(R.id.bottom_parent);
        icon = itemView.findViewById(R.id.bottom_icon);
        notificationBadge = itemView.findViewById(R.id.bottom_notification);
    }
}
