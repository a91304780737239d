/*
 * Applies the stored light or dark theme, runs fullscreen and holds a progress dialog for its
 * subclasses. It observes ThemeChangeObservable from onCreate to onDestroy. When that observable
 * notifies, the activity recreates itself, and onCreate reads the theme preference again.
 */
package com.elterix.anime.live.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elterix.anime.live.R;
import com.elterix.anime.live.observables.ThemeChangeObservable;
import com.elterix.anime.live.ui.dialog.CustomProgressDialog;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.util.Observable;
import java.util.Observer;

public class BaseActivity extends AppCompatActivity implements Observer {

    private final String tag = getClass().getSimpleName();

    private CustomProgressDialog progressDialog;

    public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogDebug.logDebug(tag, e.getMessage());
            }
        }
    }

    public void showProgress() {
        // Works only after onCreate, which creates progressDialog.
        progressDialog.show(getSupportFragmentManager(), "progress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ThemeChangeObservable.getInstance().addObserver(this);
        // Subclasses that set their layout after calling super.onCreate get this theme.
        if (SharedPreferenceUtil.getInstance().getBooleanWithDefault("theme_dark", false)) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.LightTheme);
        }

        progressDialog = new CustomProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the shared observable from holding this destroyed activity
        // or calling recreate on it.
        ThemeChangeObservable.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ThemeChangeObservable) {
            recreate();
        }
    }
}
