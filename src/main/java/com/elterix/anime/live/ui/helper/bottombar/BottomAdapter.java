/*
 * Binds bottom bar items into a RecyclerView, giving every row the fixed width it was built with
 * and drawing the row whose id matches the selected id with its selected icon, a visible badge and
 * a theme-dependent tint. A click reports the item id to the callback, stores it as the new
 * selection and rebinds every row, so the previous selection goes back to its normal look.
 */
package com.elterix.anime.live.ui.helper.bottombar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.anime.live.R;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * Adapter for the bottom bar. An item is drawn as selected when its id equals selectedId, so
 * selection follows item ids, not adapter positions.
 */
public class BottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BottomItem> items;
    private int itemWidth;
    /**
     * Holds an item id, not a position, and is replaced on each click.
     */
    private int selectedId;
    private BottomItemClickInterface clickInterface;

    public interface BottomItemClickInterface {
        void onItemClick(int itemId);
    }

    public BottomAdapter(int selectedId, ArrayList<BottomItem> items, int itemWidth, BottomItemClickInterface clickInterface) {
        this.items = items;
        this.itemWidth = itemWidth;
        this.selectedId = selectedId;
        this.clickInterface = clickInterface;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void applyItemWidth(RelativeLayout item) {
        item.getLayoutParams().width = itemWidth;
    }

    private void setIconResource(ImageView image, int icon) {
        image.setImageResource(icon);
    }

    /**
     * The selected row shows the badge and the selected icon, tinted white when the theme_dark
     * preference is true and black otherwise. Any other row hides the badge with GONE, so it takes
     * no space, and shows the normal icon in a fixed colour.
     */
    private void updateItemState(final CardView notification, ImageView image, int id, int icon, int selectedIcon) {
        if (id == selectedId) {
            notification.setVisibility(View.VISIBLE);
            image.setImageResource(selectedIcon);
            if (SharedPreferenceUtil.getInstance().getBoolean("theme_dark")){
                image.setColorFilter(Color.WHITE);
            }else {
                image.setColorFilter(Color.BLACK);
            }
        } else {
            notification.setVisibility(View.GONE);
            image.setImageResource(icon);
            image.setColorFilter(Color.parseColor("#A3A4A7"));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BottomBarViewHolder instances.
        final BottomBarViewHolder viewHolder = (BottomBarViewHolder) holder;

        applyItemWidth(viewHolder.parent);

        // updateItemState replaces this icon straight away with the normal or selected one.
        setIconResource(viewHolder.icon, items.get(position).getIcon());

        updateItemState(viewHolder.notificationBadge, viewHolder.icon, items.get(position).getId(), items.get(position).getIcon(), items.get(position).getSelectedIcon());

        bindClickListener(viewHolder.itemParent, viewHolder.notificationBadge, viewHolder.icon, position, items.get(position).getId(), items.get(position).getIcon(),  items.get(position).getSelectedIcon());
    }

    /**
     * position is the adapter position and itemId is the item id. The callback gets the id before
     * the selection changes.
     */
    private void bindClickListener(RelativeLayout parent, final CardView notification, final ImageView image, final int position, final int itemId,final int normalIcon, final int selectedIcon) {
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first; only after it does the clicked row take the selection
                // and redraw itself directly.
                clickInterface.onItemClick(itemId);
                selectedId = itemId;
                items.get(position).setSelected(false);
                updateItemState(notification, image, itemId, normalIcon, selectedIcon);
                // Rebinding every row is what clears the previously selected item, since only the
                // clicked row was redrawn above.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root view layout params, which
        // applyItemWidth then edits in place.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_bar_item, parent, false);
        return new BottomBarViewHolder(view);
    }
}
