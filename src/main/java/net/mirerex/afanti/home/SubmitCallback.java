/*
 * Declares one callback that receives three counts as strings.
 */
package net.mirerex.afanti.home;

public interface SubmitCallback {
   void onCountsLoaded(String serviceCount,String orderCount,String evaluateCount);
}
