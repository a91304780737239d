/*
 * Broadcast receiver whose onReceive returns without acting on the context or intent it gets.
 */
package com.elterix.anime.live.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
