package net.mirerex.afanti.view;

/**
 * Implemented by whoever owns the edit text to hear backspace presses.
 */
public interface OnBackspaceListener {
    /**
     * Event backspace key clicked
     */
    void onBackspace();
}
