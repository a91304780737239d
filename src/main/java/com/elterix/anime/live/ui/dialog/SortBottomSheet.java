/*
 * Offers four sort orders in a bottom sheet that opens fully expanded, marks the one stored under
 * sort_type, and passes a tapped choice to its listener before closing. onCreateView binds the
 * rows and ticks, builds the tick array, shows the saved tick and then installs one click listener
 * per row. Each listener reports its number, moves the tick with showTick and dismisses.
 */
package com.elterix.anime.live.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elterix.anime.live.R;
import com.elterix.anime.live.util.SharedPreferenceUtil;

public class SortBottomSheet extends BottomSheetDialogFragment {
    RelativeLayout rowNewest;

    RelativeLayout rowOldest;

    RelativeLayout rowRandom;

    RelativeLayout rowPremium;

    ImageView tickNewest;

    ImageView tickOldest;

    ImageView tickRandom;

    ImageView tickPremium;

    public interface OnSortListener {
        void onSortSelected(int sortOption);
    }

    private OnSortListener sortListener;
    /**
     * Filled in onCreateView after binding, in option order 0 to 3; showTick walks it to leave one
     * tick visible.
     */
    private ImageView[] tickViews;

    /**
     * The system rebuilds the sheet through this form after a rotation or a process restore; with
     * no listener to take the choice, onCreate then dismisses it.
     */
    public SortBottomSheet() {
    }

    public SortBottomSheet(OnSortListener listener) {
        this.sortListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sortListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    private void showCurrentSortTick() {
        // Values 0 to 3 select newest, oldest, random and premium; with no stored value the
        // default 0 ticks newest, and any other value ticks nothing. This method only makes a tick
        // visible and hides none.
        int currentSort = SharedPreferenceUtil.getInstance().getIntWithDefault("sort_type", 0);
        switch (currentSort) {
            case 0:
                tickNewest.setVisibility(View.VISIBLE);
                break;
            case 1:
                tickOldest.setVisibility(View.VISIBLE);
                break;
            case 2:
                tickRandom.setVisibility(View.VISIBLE);
                break;
            case 3:
                tickPremium.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sort_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // The dialog already exists when onCreateView runs, so the show listener can be set here;
        // on show it finds the sheet container by the library's design_bottom_sheet id and expands
        // it, so the sheet opens at full height rather than peeking.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        tickViews = new ImageView[]{tickNewest, tickOldest, tickRandom, tickPremium};

        showCurrentSortTick();

        rowNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears the choice before dismiss runs; the sheet itself never saves
                // it under sort_type.
                sortListener.onSortSelected(0);
                showTick(tickNewest);
                dismiss();
            }
        });

        rowOldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortListener.onSortSelected(1);
                showTick(tickOldest);
                dismiss();
            }
        });

        rowRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortListener.onSortSelected(2);
                showTick(tickRandom);
                dismiss();
            }
        });

        rowPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortListener.onSortSelected(3);
                showTick(tickPremium);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Compares by view id, so the four tick ids must differ; the tapped tick becomes visible and
     * the other three are set to GONE. For tickRandom, only the third entry stays shown.
     */
    private void showTick(ImageView tick) {
        for (ImageView view : tickViews) {
            if (view.getId() == tick.getId()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
