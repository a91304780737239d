/*
 * Lists every photo from the local database in a three-column grid and narrows the list through
 * the adapter's filter as the user types. Tapping a photo opens LivePhotoViewActivity with the
 * photo as "extra_photo". Banner and popup ads are shown on creation. loadPhotos must run before
 * any text change, because the delayed filter uses the adapter field it sets.
 */
package com.elterix.anime.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.elterix.anime.live.R;
import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.ui.adapter.PhotoAdapter;
import com.elterix.anime.live.util.LogDebug;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    ClearableEditText edtSearch;

    RecyclerView lvPhotos;

    /**
     * Replaced on each loadPhotos call; a delayed filter run uses whichever adapter is current
     * when it fires.
     */
    PhotoAdapter adapter;

    private final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        ViewGroup bannerContainer = findViewById(R.id.banner);
        AdsManager.getInstance().showBanner(SearchActivity.this, bannerContainer);

        AdsManager.getInstance().showPopup(SearchActivity.this, new PopupAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });

        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 3);
        lvPhotos.setLayoutManager(gridLayoutManager);

        loadPhotos();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Filter shortly after typing
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each keystroke posts its own run 300 ms later. Because the Editable
                            // reflects live text, quickly typing "abc" filters three times, each
                            // with "abc". Any exception from filtering is swallowed.
                            adapter.getFilter().filter(editable.toString());
                        } catch (Exception ex) {
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * Load photo list
     */
    public void loadPhotos() {
        // This list is read only to log its size; the adapter receives a second getPhotoList
        // result.
        ArrayList<Photo> photos = DBHelper.getInstance().getPhotoList();
        LogDebug.logVerbose(tag, "photos_size: " + photos.size());

        adapter = new PhotoAdapter(DBHelper.getInstance().getPhotoList(),
                new PhotoAdapter.Listener() {
                    @Override
                    public void onPhotoClick(final Photo photo) {
                        Intent intent = new Intent(SearchActivity.this, LivePhotoViewActivity.class);
                        // The Photo object travels in the intent extras, so it must be Parcelable
                        // or Serializable.
                        intent.putExtra("extra_photo", photo);
                        startActivity(intent);
                    }
                });

        lvPhotos.setAdapter(adapter);
    }

    /**
     * Reached from the back button click wired in the view binder.
     */
    public void finishActivity() {
        finish();
    }
}
