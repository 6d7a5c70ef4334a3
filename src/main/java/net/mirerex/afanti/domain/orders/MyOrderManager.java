/*
 * Holds one entry of the user's order list: service type, flow, monthly-card number, amounts,
 * order number, order time and start time as strings, plus a public orders list of OilOrderList
 * entries. Setters only store values, and getters return them as stored.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.domain.OilOrderList;

public class MyOrderManager implements Serializable {

    private String COST_TYPE;     // 服务类型
    private String FLOW;          // 流量
    private String ID;            // 订单id
    private String MONTHLY;       // 月卡卡号
    private String ORDER_MONRY;   // 订单金额
    private String ORDER_SN;      // 订单号
    private String PAY_TIME;      // 下单时间
    private String PRICE;         // 汽油原价
    private String R_MONTH;       // 开始做卡时间


    public String getCOST_TYPE() {
        return COST_TYPE;
    }

    public String getFLOW() {
        return FLOW;
    }

    public String getID() {
        return ID;
    }

    public String getMONTHLY() {
        return MONTHLY;
    }

    public String getORDER_MONRY() {
        return ORDER_MONRY;
    }

    public String getORDER_SN() {
        return ORDER_SN;
    }

    /**
     * Reads the orders field declared at the end of the class; Java lets a method use a field
     * declared later in the class body.
     */
    public List<OilOrderList> getOrders() {
        return orders;
    }

    public String getPAY_TIME() {
        return PAY_TIME;
    }

    public String getPRICE() {
        return PRICE;
    }

    public String getR_MONTH() {
        return R_MONTH;
    }

    public void setCOST_TYPE(String COST_TYPE) {
        this.COST_TYPE = COST_TYPE;
    }

    public void setFLOW(String FLOW) {
        this.FLOW = FLOW;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMONTHLY(String MONTHLY) {
        this.MONTHLY = MONTHLY;
    }

    public void setORDER_MONRY(String ORDER_MONRY) {
        this.ORDER_MONRY = ORDER_MONRY;
    }

    public void setORDER_SN(String ORDER_SN) {
        this.ORDER_SN = ORDER_SN;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through getOrders.
     */
    public void setOrders(List<OilOrderList> orders) {
        this.orders = orders;
    }

    public void setPAY_TIME(String PAY_TIME) {
        this.PAY_TIME = PAY_TIME;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public void setR_MONTH(String r_MONTH) {
        R_MONTH = r_MONTH;
    }

    /**
     * Public and also set through setOrders; it stays null until one of them assigns it. Java
     * serialization of this object also serializes the list and its OilOrderList elements.
     */
    public List<OilOrderList> orders;

}
