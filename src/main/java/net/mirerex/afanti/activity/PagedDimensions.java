/*
 * Interface exposing two int values: an item span and an item count.
 */
package net.mirerex.afanti.activity;

interface PagedDimensions {
    int getItemSpan();

    int getItemCount();
}
