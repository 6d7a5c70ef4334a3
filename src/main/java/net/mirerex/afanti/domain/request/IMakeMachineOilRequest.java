/*
 * Another empty IMakeRequest subtype with no added methods or constants.
 */
package net.mirerex.afanti.domain.request;

public interface IMakeMachineOilRequest extends IMakeRequest {
}
