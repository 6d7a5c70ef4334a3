/*
 * Mutable event wrapping a single result string that is set at construction and can be replaced
 * through the setter.
 */
package net.mirerex.afanti.event;

public class PayResultEvent {

    private String payResult;

    public PayResultEvent(String result) {
        payResult = result;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
