/*
 * Declares accessors for order number, order id and pay amount, plus makeRequest returning a
 * String.
 */
package net.mirerex.afanti.domain.request;

public interface IMakeRequest {

    String getOrderNumber();
    String getorderid();
    String makeRequest();
    String getOrderPayMoney();
}
