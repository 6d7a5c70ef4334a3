/*
 * Dialog button listener that, when clicked, shows a toast dialog on the controller's application
 * context with a string read from the jar resources; it keeps the controller only to reach that
 * context.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.jar.JarUtils;

import net.mirerex.afanti.R;

class LoadEmptyToastListener implements BNDialog.OnNaviClickListener {
    final RouteGuideController controller;

    LoadEmptyToastListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick() {
        TipTool.onCreateToastDialog(this.controller.appContext, JarUtils.getResources().getString(R.string.cube_views_load_more_loaded_empty));
    }
}
