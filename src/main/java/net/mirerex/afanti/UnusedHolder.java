/*
 * Declares a final class with no members in its body.
 */
package net.mirerex.afanti;

public final class UnusedHolder {
}
