package net.mirerex.afanti.adapter;

/**
 * Declares a package-private class with no fields or methods.
 */
class EmptyPlaceholderB {
}
