/*
 * Single static check built on the platform ConnectivityManager; a caller can pass any Context,
 * because only its system-service lookup is used.
 */
package com.elterix.anime.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether the active network, if any, is connected.
 */
public class InternetConnection
{
    public static boolean isConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the null check returns false
        // before isConnected is ever called.
        return networkInfo != null && networkInfo.isConnected();
    }
}
