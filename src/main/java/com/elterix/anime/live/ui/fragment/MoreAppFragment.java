/*
 * Shows a screen listing other apps. onCreateView inflates the layout, binds the list, gives it a
 * vertical linear layout and fills it once from the ad entries held by the config manager
 * singleton. The list is built only when the view is created, so entries that change later appear
 * only after the view is recreated.
 */
package com.elterix.anime.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;
import com.elterix.anime.live.config.moreapp.AppNativeAds;
import com.elterix.anime.live.ui.adapter.MoreAppAdapter;

import java.util.ArrayList;

public class MoreAppFragment extends BaseFragment {

    RecyclerView lvMoreApp;

    private MoreAppAdapter adapter;

    public static MoreAppFragment newInstance() {
        return new MoreAppFragment();
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        lvMoreApp.setLayoutManager(manager);

        // The config manager's list at this moment is handed straight to the adapter.
        ArrayList<AppNativeAds> adsList = ConfigManager.getInstance().getMoreAppAds();
        adapter = new MoreAppAdapter(getContext(), adsList);
        lvMoreApp.setAdapter(adapter);

        return view;
    }
}
