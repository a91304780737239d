/*
 * Backs a fragment pager with a caller-supplied fragment list and gives the first two pages titles
 * from string resources. The page count follows the list size, while titles come from the position
 * alone.
 */
package com.elterix.anime.live.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elterix.anime.live.R;

import java.util.ArrayList;

public class PremiumPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public PremiumPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled subscription and position 1 buy coins; any other position gets an
        // empty title, even when the list has more pages.
        switch (position) {
            case 0:
                return context.getString(R.string.subscription);
            case 1:
                return  context.getString(R.string.buy_coins);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
