/*
 * AlertDialog that shows a view given by the caller and can force the window width.
 */
package net.mirerex.afanti.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * 显示给定布局的对话框; width不为0时作为窗口宽度(如 LayoutParams.FILL_PARENT)
 */
public class LoadingDialog extends AlertDialog {

    private final int width;
    private final View contentView;

    public LoadingDialog(Context context, int width, View contentView) {
        super(context);
        this.width = width;
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set in onCreate, so it appears on first show.
        setContentView(contentView);
        // 0 keeps the window's default layout. Any other value, such as MATCH_PARENT (-1), becomes
        // the width, and the height always wraps the content.
        if (width != 0) {
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
