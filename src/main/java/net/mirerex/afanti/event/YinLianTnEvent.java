/*
 * Event that holds one tn string, set only in the constructor and never changed afterwards.
 */
package net.mirerex.afanti.event;

/**
 * Carries the UnionPay transaction number (tn) the server gave for an order.
 */
public class YinLianTnEvent {

    private String tn;

    public YinLianTnEvent(String tn) {
        this.tn = tn;
    }

    public String getTn() {
        return tn;
    }
}
