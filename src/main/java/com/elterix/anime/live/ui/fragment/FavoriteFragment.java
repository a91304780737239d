/*
 * Runs the favourites screen. onCreateView binds the views and gives the grid three columns. Every
 * onResume then reads the favourites from the database and installs a fresh adapter, so changes
 * made on other screens appear on return. Tapping a photo opens the live photo viewer with that
 * photo in the intent.
 */
package com.elterix.anime.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.ui.activity.LivePhotoViewActivity;
import com.elterix.anime.live.ui.adapter.PhotoAdapter;
import com.elterix.anime.live.util.LogDebug;

import java.util.ArrayList;

public class FavoriteFragment extends BaseFragment {

    private final String tag = getClass().getSimpleName();

    RecyclerView lvPhotos;
    TextView tvFavorite;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogDebug.logVerbose(tag, "onResum()");
        loadPhotos();
    }

    /**
     * Rebuilds the whole adapter on each call instead of updating it. The empty-state label is
     * shown only when the query returns no photos, and in that case the grid still gets an empty
     * adapter.
     */
    public void loadPhotos() {
        ArrayList<Photo> photos = DBHelper.getInstance().getFavourites();
        LogDebug.logVerbose(tag, "photos_size: " + photos.size());
        if (photos.size() == 0) {
            tvFavorite.setVisibility(View.VISIBLE);
        } else {
            tvFavorite.setVisibility(View.GONE);
        }
        PhotoAdapter photoAdapter = new PhotoAdapter(photos, new PhotoAdapter.Listener() {
            @Override
            public void onPhotoClick(Photo photo) {
                Intent intent = new Intent(FavoriteFragment.this.getContext(), LivePhotoViewActivity.class);
                // The receiving activity must read the photo back with this same "extra_photo"
                // key.
                intent.putExtra("extra_photo", photo);
                FavoriteFragment.this.startActivity(intent);
            }
        });
        lvPhotos.setAdapter(photoAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, view);

        //listView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        lvPhotos.setLayoutManager(gridLayoutManager);

        return view;
    }
}
