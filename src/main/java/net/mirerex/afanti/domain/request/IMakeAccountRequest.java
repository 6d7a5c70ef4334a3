/*
 * Marker subtype of IMakeRequest that adds no members of its own.
 */
package net.mirerex.afanti.domain.request;

public interface IMakeAccountRequest extends IMakeRequest {

}
