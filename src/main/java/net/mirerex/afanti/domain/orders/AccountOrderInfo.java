/*
 * Holds a recharge order's id, order number and amount as strings filled by setters. It answers
 * the IMakeAccountRequest methods from the same three fields, so getOrderNumber and getOrderNum
 * both read orderNum, getorderid and getOrderid both read orderId, and getOrderPayMoney reads
 * RechargeMoney.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;

import net.mirerex.afanti.domain.request.IMakeAccountRequest;

public class AccountOrderInfo implements Serializable , IMakeAccountRequest {

    /**
     * Kept as a string and never parsed here, so getOrderPayMoney passes on exactly what
     * setRechargeMoney stored.
     */
    private String RechargeMoney;
    private String orderId ;          // 订单的ID
    private String orderNum ;         // 订单号


    public String getOrderNum() {
        return orderNum;
    }

    @Override
    public String getOrderNumber() {
        return orderNum;
    }

    @Override
    public String getOrderPayMoney() {
        return RechargeMoney;
    }

    public String getOrderid() {
        return orderId;
    }

    public String getRechargeMoney() {
        return RechargeMoney;
    }

    @Override
    public String getorderid() {
        return orderId;
    }

    @Override
    public String makeRequest() {
        return null;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRechargeMoney(String rechargeMoney) {
        RechargeMoney = rechargeMoney;
    }
}
