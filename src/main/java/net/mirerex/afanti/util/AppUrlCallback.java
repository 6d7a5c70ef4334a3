/*
 * Receives the APK URL found by a version check, or an empty string when no newer version exists.
 */
package net.mirerex.afanti.util;

public interface AppUrlCallback
{
    public void onVersionUrl(String url);
}
