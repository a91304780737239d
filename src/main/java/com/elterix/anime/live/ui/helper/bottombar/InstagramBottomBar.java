/*
 * Builds a horizontal bottom bar in the RecyclerView found in the given parent view. addItem
 * collects items, and show passes them to a new BottomAdapter along with a width computed at that
 * moment, so every item must be added before show is called. The adapter keeps the same list
 * object.
 */
package com.elterix.anime.live.ui.helper.bottombar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.anime.live.R;

import java.util.ArrayList;

public class InstagramBottomBar {
    private RecyclerView recyclerView;
    private ArrayList<BottomItem> items;
    private Context context;
    private BottomAdapter.BottomItemClickInterface clickInterface;

    public InstagramBottomBar(View parent, Context context, BottomAdapter.BottomItemClickInterface clickInterface) {
        this.context = context;
        this.clickInterface = clickInterface;

        bindViews(parent);
    }

    /**
     * Splits the screen width among one more slot than there are items, e.g. 4 items on a 1080 px
     * display give 1080 / 5 = 216 px each, with any remainder dropped.
     */
    private int computeItemWidth() {
        int count = items.size() + 1;

        return context.getResources().getDisplayMetrics().widthPixels / count;
    }

    private void setupAdapter(int selectedId) {
        BottomAdapter adapter = new BottomAdapter(selectedId, items, computeItemWidth(), clickInterface);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View parent) {
        recyclerView = parent.findViewById(R.id.recyclerView);
        items = new ArrayList<>();
    }

    public void addItem(BottomItem item) {
        // Once five items are held, further calls add nothing.
        if (items.size() != 5)
            items.add(item);
    }

    public void show(int selectedId) {
        setupAdapter(selectedId);
    }
}
