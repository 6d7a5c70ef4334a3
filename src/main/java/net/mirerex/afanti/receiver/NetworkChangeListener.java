/*
 * Callback that NetBroadcastReceiver calls on every connectivity change, without any detail about
 * the new network state.
 */
package net.mirerex.afanti.receiver;

/**
 * 网络改变的监听
 */
public interface NetworkChangeListener {

    void onNetworkChanged();
}
