/*
 * Holds one engine-oil order as listed in the user's orders. It keeps delivery details (address,
 * recipient, phone, courier name and tracking number), money fields (original price, order amount,
 * freight, cash-back, rebate deduction and discount) and a list of EngineOilInfo for the oil items
 * in the order. Each scalar is a string whose upper-case name matches its accessors, and the
 * object only stores what its setters are given. Unlike the other order classes in this package,
 * it implements no request interface, so its order number and amount are read only through
 * getORDER_SN and getORDER_MONRY.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.domain.EngineOilInfo;

public class MyOrderEngineOilOrderInfo implements Serializable {

    private String ADDRESS;
    private String CARTYPE;
    /**
     * Cash-back amount; with the C_PRICE name its accessors are getC_PRICE and setC_PRICE, whose
     * parameter is named c_PRICE.
     */
    private String C_PRICE;
    private String EXPRESS_NAME;
    private String EXPRESS_SN;
    private String FREIGHT;
    private String ID;
    /**
     * Oil count held as text and stored apart from engineOil, so nothing here keeps it equal to
     * that list's size.
     */
    private String M_COUNT;
    private String ORDER_MONRY;
    private String ORDER_SN;
    private String PAY_STATUS;
    private String PAY_TIME;
    private String PAY_TYPE;
    private String PEOPLE;
    private String PHONE;
    private String PRICE;
    private String REBATES_MONEY;
    private String SERVERSTIME;
    private String TOTAL;
    /**
     * Public and also reachable through getEngineOil and setEngineOil, so code can read or replace
     * it directly as well as through the accessors.
     */
    public List<EngineOilInfo> engineOil;   // 订单中机油的当前状态
    // ADDRESS : 收货地址
    // CARTYPE : 车型
    // C_PRICE : 返现金额
    // EXPRESS_NAME : 快递公司名称
    // EXPRESS_SN : 快递单号
    // FREIGHT : 运费
    // ID : 订单ID
    // M_COUNT : 机油的数量
    // ORDER_MONRY : 订单金额
    // ORDER_SN : 订单号
    // PAY_STATUS : 支付状态
    // PAY_TIME : 订单的支付时间/下单时间
    // PAY_TYPE : 支付类型
    // PEOPLE : 收货人
    // PHONE : 用户手机号
    // PRICE : 原价
    // REBATES_MONEY : 优惠买单抵扣的金额
    // SERVERSTIME : 服务点的名称
    // TOTAL : 折扣
    public String getADDRESS() {
        return ADDRESS;
    }

    public String getCARTYPE() {
        return CARTYPE;
    }

    public String getC_PRICE() {
        return C_PRICE;
    }

    public String getEXPRESS_NAME() {
        return EXPRESS_NAME;
    }

    public String getEXPRESS_SN() {
        return EXPRESS_SN;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this order's contents.
     */
    public List<EngineOilInfo> getEngineOil() {
        return engineOil;
    }

    public String getFREIGHT() {
        return FREIGHT;
    }

    public String getID() {
        return ID;
    }

    public String getM_COUNT() {
        return M_COUNT;
    }

    public String getORDER_MONRY() {
        return ORDER_MONRY;
    }

    public String getORDER_SN() {
        return ORDER_SN;
    }

    public String getPAY_STATUS() {
        return PAY_STATUS;
    }

    public String getPAY_TIME() {
        return PAY_TIME;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public String getPEOPLE() {
        return PEOPLE;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public String getREBATES_MONEY() {
        return REBATES_MONEY;
    }

    public String getSERVERSTIME() {
        return SERVERSTIME;
    }

    public String getTOTAL() {
        return TOTAL;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setCARTYPE(String CARTYPE) {
        this.CARTYPE = CARTYPE;
    }

    public void setC_PRICE(String c_PRICE) {
        C_PRICE = c_PRICE;
    }

    public void setEXPRESS_NAME(String EXPRESS_NAME) {
        this.EXPRESS_NAME = EXPRESS_NAME;
    }

    public void setEXPRESS_SN(String EXPRESS_SN) {
        this.EXPRESS_SN = EXPRESS_SN;
    }

    /**
     * Replaces the whole list reference without copying it; passing null clears it, and
     * getEngineOil then returns null.
     */
    public void setEngineOil(List<EngineOilInfo> engineOil) {
        this.engineOil = engineOil;
    }

    public void setFREIGHT(String FREIGHT) {
        this.FREIGHT = FREIGHT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setM_COUNT(String m_COUNT) {
        M_COUNT = m_COUNT;
    }

    public void setORDER_MONRY(String ORDER_MONRY) {
        this.ORDER_MONRY = ORDER_MONRY;
    }

    public void setORDER_SN(String ORDER_SN) {
        this.ORDER_SN = ORDER_SN;
    }

    public void setPAY_STATUS(String PAY_STATUS) {
        this.PAY_STATUS = PAY_STATUS;
    }

    public void setPAY_TIME(String PAY_TIME) {
        this.PAY_TIME = PAY_TIME;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public void setPEOPLE(String PEOPLE) {
        this.PEOPLE = PEOPLE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public void setREBATES_MONEY(String REBATES_MONEY) {
        this.REBATES_MONEY = REBATES_MONEY;
    }

    public void setSERVERSTIME(String SERVERSTIME) {
        this.SERVERSTIME = SERVERSTIME;
    }

    public void setTOTAL(String TOTAL) {
        this.TOTAL = TOTAL;
    }
}
