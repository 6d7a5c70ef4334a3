/*
 * Package-private class that declares no fields or methods.
 */
package net.mirerex.afanti.util;

class EmptyMarker {

}
