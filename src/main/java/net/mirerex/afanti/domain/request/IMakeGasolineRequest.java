/*
 * Empty extension of IMakeRequest; implementers supply only the inherited methods.
 */
package net.mirerex.afanti.domain.request;

public interface IMakeGasolineRequest extends IMakeRequest {
}
