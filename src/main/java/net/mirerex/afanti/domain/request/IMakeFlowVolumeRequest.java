/*
 * Marker subtype of IMakeRequest that declares nothing beyond the parent contract.
 */
package net.mirerex.afanti.domain.request;

public interface IMakeFlowVolumeRequest extends IMakeRequest {

}
