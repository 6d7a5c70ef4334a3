/*
 * On the UI thread, shows the brands parsed by the background task and then closes the loading
 * dialog.
 */
package net.mirerex.afanti.activity;

import net.mirerex.afanti.util.DialogUtils;

class CarModelUiRunnable implements Runnable {
    final CarModelSaveRunnable task;

    CarModelUiRunnable(CarModelSaveRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.activity.showBrands(task.owner.activity.brands);
        DialogUtils.dismissLoadingDialog();
    }
}
