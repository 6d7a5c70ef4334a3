/*
 * When run, makes the messages screen's pull-to-refresh layout start a refresh by itself, passing
 * false to autoRefresh.
 */
package net.mirerex.afanti.activity.selfcenter;

class MyMessageAutoRefreshTask implements Runnable{
    final MyMessageActivity activity;

    MyMessageAutoRefreshTask(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(false);
    }
    
}
