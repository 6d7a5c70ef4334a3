/*
 * Package-private class with no fields or methods.
 */
package net.mirerex.afanti.adapter;

class EmptyHolder {

}
