package com.elterix.anime.live.ui.helper.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elterix.anime.live.R;

/**
 * It shows dialog to ask your Google Play rate.
 */
public class FiveStarsDialog {
    /**
     * Tag apprears in logs
     */
    private static final String TAG = "FiveStarsDialog";

    /**
     * If it's true, the store opens as soon as the rating reaches the threshold,
     * and the OK button no longer opens it.
     */
    private boolean rateInStoreOnly = false;

    /**
     * App context
     */
    private final Context context;

    /**
     * App Activity context
     */
    private Activity activity;

    /**
     * Rating dialog
     */
    private AlertDialog dialog;

    /**
     * Custom layout View
     */
    private View dialogView;

    /**
     * Base Title View
     */
    private TextView titleView;

    /**
     * Base content (message) View
     */
    private TextView messageView;

    /**
     * OK Button View
     */
    private TextView okButton;

    /**
     * Never Button View
     */
    private TextView neverButton;

    /**
     * Not Now Button View
     */
    private TextView notNowButton;

    /**
     * Bar to rate app
     */
    private RatingBar ratingBar;

    /**
     * Dialog title text
     */
    private String title = null;

    /**
     * App support email. It sends feedback to this email.
     */
    private String supportEmail;

    /**
     * Dialog message text
     */
    private String message = null;

    /**
     * Set the minimum rating to store. The default value is 4.
     */
    private int threshold = 4;

    /**
     * SharedPreferences to store user interaction
     */
    SharedPreferences prefs;

    /**
     * Custom star color.
     */
    private int customColor;

    /**
     * Only the negative and review listeners are null-checked. The Not Now and Never listeners
     * must be set before those buttons are pressed.
     */
    private NegativeReviewListener negativeReviewListener;
    private ReviewListener reviewListener;
    private NeverRateAppListener neverRateAppListener;
    private NotNowListener notNowListener;

    /**
     * Constructor with an Activity context and the support email.
     *
     * @param context of app
     */
    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        // The context must be an Activity, since the cast throws otherwise. Every button finishes
        // this activity.
        this.activity = (Activity) context;
        // The file is named after the package. disableRating writes to the same file, so the
        // "disabled" flag is seen here.
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.supportEmail = supportEmail;
    }

    /**************************************************************
     * Private Methods                                            *
     **************************************************************/

    private void showDialogIfEnabled() {
        // "disabled" is set by a nonzero rating confirmed with OK or by Never. Once set, this path
        // no longer shows the dialog.
        if (!prefs.getBoolean("disabled", false)) {
            buildDialog();
            dialog.show();
        }
    }

    /**
     * Each call replaces dialogView, the button fields, ratingBar and dialog.
     */
    private void buildDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RoundDialogTheme);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null);

        final String dlgTitle = (title != null) ? title : "Rate this app";
        final String dlgMessage = (message != null) ? message : "How much do you love our app?";

        messageView = dialogView.findViewById(R.id.text_content);
        titleView = dialogView.findViewById(R.id.text_title);

        okButton = dialogView.findViewById(R.id.btn_ok);
        neverButton = dialogView.findViewById(R.id.btn_never);
        notNowButton = dialogView.findViewById(R.id.btn_not_now);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ratings are floats, so 3.5 with threshold 4 counts as negative, and the listener
                // receives (int) 3. Without a negative listener, a feedback email is sent instead.
                // In store-only mode the store already opened when the rating changed, so OK does
                // not open it.
                if (ratingBar.getRating() < threshold) {
                    if (negativeReviewListener == null) {
                        sendFeedbackEmail();
                    } else {
                        negativeReviewListener.onNegativeReview((int) ratingBar.getRating());
                    }
                } else if (!rateInStoreOnly) {
                    openStore(); // Redirect to Google Play
                }
                // A zero rating, where OK is pressed without choosing stars, leaves the dialog
                // enabled so it can appear again.
                if (ratingBar.getRating() > 0) {
                    disableRating();
                }
                if (reviewListener != null) {
                    reviewListener.onReview((int) ratingBar.getRating());
                }
                // Finishes the host activity as well as closing the dialog.
                activity.finish();
                dialog.dismiss();
            }
        });

        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = prefs.edit();
                // Resets the launch counter, so the dialog returns only after another `launches`
                // calls to appLaunched.
                editor.putInt("numOfAccess", 0);
                editor.apply();
                notNowListener.onNotNow();
                activity.finish();
                dialog.dismiss();
            }
        });

        neverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                neverRateAppListener.onNeverRateApp();
                disableRating();
                activity.finish();
                dialog.dismiss();
            }
        });

        titleView.setText(dlgTitle);
        messageView.setText(dlgMessage);

        // Assigned after the OK listener is created. Clicks can only arrive after show(), by which
        // time this is set.
        ratingBar = dialogView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
                Log.d(TAG, "Rating changed : " + rating);
                // Every change at or above threshold opens the store again. reviewListener can
                // fire here and again from OK.
                if (rateInStoreOnly && rating >= threshold) {
                    openStore(); // Redirect to Google Play
                    if (reviewListener != null) {
                        reviewListener.onReview((int) ratingBar.getRating());
                    }
                }
            }
        });

        // Passing -1 to setThemeColor skips the tint. The cast requires the progress drawable to
        // be a LayerDrawable.
        if (customColor != -1) {
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            // Layers 1 and 2 are the secondary and primary progress stars. Layer 0, the empty-star
            // background, keeps its color.
            stars.getDrawable(1).setColorFilter(customColor, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(customColor, PorterDuff.Mode.SRC_ATOP);
        }

        dialog = builder
                .setView(dialogView)
                .create();

        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Disables dialog
     */
    private void disableRating() {
        // Same preference file as the constructor's prefs.
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("disabled", true);
        editor.apply();
    }

    private void openStore() {
        String link;
        final String appPackageName = context.getPackageName();
        try {
            link = "market://details?id=" + appPackageName;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException anfe) {
            link = "https://play.google.com/store/apps/details?id=" + appPackageName;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /**
     * Opens a chooser addressed to supportEmail, with the package name in the subject and an empty
     * body.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**************************************************************
     * Public Methods                                             *
     **************************************************************/

    /**
     * It shows dialog to ask your Google Play rate.
     *
     * @param launches Visible Activity number to show dialog.
     */
    public void appLaunched(int launches) {
        // Builds the dialog even when it will not be shown. showDialogIfEnabled then builds it
        // again.
        buildDialog();
        SharedPreferences.Editor editor = prefs.edit();
        int currentLaunchCount = prefs.getInt("numOfAccess", 0);
        // The pre-increment means the new count is both stored and compared. With launches = 3,
        // the third call shows the dialog, and so does every later call until it is disabled or
        // Not Now resets the count.
        editor.putInt("numOfAccess", ++currentLaunchCount);
        editor.apply();
        if (currentLaunchCount >= launches) {
            showDialogIfEnabled();
        }
    }

    /**
     * If it's true, the store opens as soon as the rating reaches the threshold.
     *
     * @param rateInStoreOnly If it's true, the store opens directly on rating.
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setRateInStoreOnly(boolean rateInStoreOnly) {
        this.rateInStoreOnly = rateInStoreOnly;
        return this;
    }

    /**
     * Set listener to receive negative review
     *
     * @param negativeReviewListener to get negative reviews
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener negativeReviewListener) {
        this.negativeReviewListener = negativeReviewListener;
        return this;
    }

    /**
     * Set listener to receive never rate app
     *
     * @param neverRateAppListener to get never rate app actions
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setNeverRateAppListener(NeverRateAppListener neverRateAppListener) {
        this.neverRateAppListener = neverRateAppListener;
        return this;
    }

    public FiveStarsDialog setNotNowListener(NotNowListener notNowListener) {
        this.notNowListener = notNowListener;
        return this;
    }

    /**
     * It sets message. Default is "how much do you love our app?".
     *
     * @param message Changes main message of popup.
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set listener to receive every review
     *
     * @param reviewListener to get every review
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
        return this;
    }

    /**
     * Custom star color.
     *
     * @param color Color of the stars.
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setThemeColor(int color) {
        this.customColor = color;
        return this;
    }

    /**
     * It sets title. Default is "Rate this app"
     *
     * @param title Changes title of popup.
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set the minimum rating to store. The default value is 4.
     *
     * @param threshold Threshold to go to Google Play.
     * @return FiveStarsDialog
     */
    public FiveStarsDialog setThreshold(int threshold) {
        // Compared against the float rating, so with 4 any rating of 4.0 or more counts as
        // positive.
        this.threshold = threshold;
        return this;
    }
}
