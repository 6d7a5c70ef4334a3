/*
 * Declares two int accessors, one for a start value and one for an end value.
 */
package net.mirerex.afanti.activity;

interface RangeProvider {
    public abstract int getStart();

    public abstract int getEnd();
}
