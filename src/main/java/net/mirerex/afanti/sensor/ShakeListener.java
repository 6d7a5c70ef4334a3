/*
 * Callback receiving the orientation X value that ShakeDetector reports as a shake.
 */
package net.mirerex.afanti.sensor;

public interface ShakeListener {
    void onShake(float direction);
}
