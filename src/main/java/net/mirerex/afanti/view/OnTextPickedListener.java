/*
 * Callback contract for handing back a string chosen from a dropdown list.
 */
package net.mirerex.afanti.view;

public interface OnTextPickedListener {
	
	/**
	 * 从下拉列表选择结果的回调
	 */
	public void onTextPicked(String text);

}
