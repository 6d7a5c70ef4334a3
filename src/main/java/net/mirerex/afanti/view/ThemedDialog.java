/*
 * Dialog whose only addition is a constructor that passes a theme resource id to Dialog.
 */
package net.mirerex.afanti.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 主题对话框
 */
public class ThemedDialog extends Dialog {

	public ThemedDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	

}
