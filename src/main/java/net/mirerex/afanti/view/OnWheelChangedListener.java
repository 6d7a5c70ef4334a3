package net.mirerex.afanti.view;

/**
 * 滑块改变监听器
 */
public interface OnWheelChangedListener {
    /**
     * 当前值变了更新监听器
     * @param wheel 滑块轮
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
