package net.mirerex.afanti.view;

/**
 * Wheel item selection listener.
 */
public interface OnWheelItemSelectedListener {

    /**
     * Callback method to be invoked when current item changed.
     * @param wheel the wheel view whose state has changed.
     * @param item the current item.
     */
    void onItemSelected(WheelView wheel, int item);

}
