/*
 * Runs the main photo grid. onCreateView binds the grid, sets three columns and subscribes to the
 * data-fetch observable. loadPhotos rebuilds the adapter from the database on every onResume and
 * on every update notification. The subscription made in onCreateView is dropped in onDestroyView,
 * so each view instance registers once and no notification reaches a fragment whose view is gone.
 * Tapping a photo opens the live photo viewer with that photo.
 */
package com.elterix.anime.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.observables.DataFetchObservable;
import com.elterix.anime.live.ui.activity.LivePhotoViewActivity;
import com.elterix.anime.live.ui.adapter.PhotoAdapter;
import com.elterix.anime.live.util.LogDebug;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class HomeFragment extends BaseFragment implements Observer {

    private final String tag = getClass().getSimpleName();

    RecyclerView lvPhotos;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataFetchObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogDebug.logVerbose(tag, "onResum()");
        loadPhotos();
    }

    /**
     * Queries the photo list once for the logged count and again for the adapter. Any exception
     * while loading is caught and reported only as a short toast, which leaves the previous
     * adapter in place.
     */
    public void loadPhotos() {
        try {
            ArrayList<Photo> photos = DBHelper.getInstance().getPhotoList();
            LogDebug.logVerbose(tag, "photos_size: " + photos.size());
            PhotoAdapter photoAdapter = new PhotoAdapter(DBHelper.getInstance().getPhotoList(), new PhotoAdapter.Listener() {
                @Override
                public void onPhotoClick(Photo photo) {
                    Intent intent = new Intent(HomeFragment.this.getContext(), LivePhotoViewActivity.class);
                    intent.putExtra("extra_photo", photo);
                    HomeFragment.this.startActivity(intent);
                }
            });
            lvPhotos.setAdapter(photoAdapter);
        }
        catch (Exception e) {
            Toast.makeText(getContext(), getString(R.string.toast_error_set_wallpaper), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the thread that called notifyObservers, because java.util.Observable delivers
     * notifications synchronously. The reload then sets the adapter from that same thread.
     */
    @Override
    public void update(Observable observable, Object o) {
        loadPhotos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // reload the list whenever new data is fetched
        DataFetchObservable.getInstance().addObserver(this);

        //listView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        lvPhotos.setLayoutManager(gridLayoutManager);

        return view;
    }
}
