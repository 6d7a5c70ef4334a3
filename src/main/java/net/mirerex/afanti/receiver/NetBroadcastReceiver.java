/*
 * Passes connectivity-change broadcasts to every NetworkChangeListener in the static listeners
 * list and ignores all other actions. The list is public and static, so callers register by adding
 * to it directly, and it outlives any receiver instance.
 */
package net.mirerex.afanti.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络改变的广播，通知所有的监听者
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public static List<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // A listener that changes listeners inside onNetworkChanged would break this for-each
            // loop with ConcurrentModificationException.
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkChanged();
            }
        }
    }
}
