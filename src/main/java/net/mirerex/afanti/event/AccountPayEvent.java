/*
 * Event object carrying one IMakeRequest, which is fixed at construction and returned unchanged by
 * getAccountPayInfo since there is no setter.
 */
package net.mirerex.afanti.event;

import net.mirerex.afanti.domain.request.IMakeRequest;

/**
 * 余额支付事件
 */
public class AccountPayEvent {

    private IMakeRequest requestInfo;

    public AccountPayEvent(IMakeRequest requestInfo) {
        this.requestInfo = requestInfo;
    }

    public IMakeRequest getAccountPayInfo() {
        return requestInfo;
    }
}
