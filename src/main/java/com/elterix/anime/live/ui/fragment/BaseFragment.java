/*
 * Empty Fragment subclass that several of the app's screens extend as a common base.
 */
package com.elterix.anime.live.ui.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
