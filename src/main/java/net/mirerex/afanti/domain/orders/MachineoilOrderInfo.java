/*
 * Carries the details of an engine-oil mobile refuelling order as strings. These are the amounts
 * (original, actual paid, coupon deduction, received coupon and instant cash-back), the counts of
 * two special-offer items with the first item's name, and the user's name, phone and address.
 * Setters fill it, and the IMakeMachineOilRequest methods expose orderNum, orderId and
 * actualPayPrice. No field is derived from another, so every amount is whatever the caller stored.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;

import net.mirerex.afanti.domain.request.IMakeMachineOilRequest;

public class MachineoilOrderInfo implements Serializable , IMakeMachineOilRequest {

    private String actualPayPrice ;         // 实际支付金额
    private String couponsValue ;           // 优惠券抵扣金额
    /**
     * Only the first special-offer item has a name field; the second has just its count in
     * secondGoodCount.
     */
    private String firstGoodCount ;         // 第一件特价商品数量
    private String firstGoodsName ;         // 第一件特价商品名称
    private String orderId ;                // 机油移动加油的订单ID
    private String orderNum ;               // 订单号
    private String originalprice ;          // 原价
    private String receiveCouponsValue ;    // 领取优惠券的金额
    private String returnDiscount ;         // 立即返现抵扣金额
    private String secondGoodCount ;        // 第二件特价商品数量
    private String userAddressDetail ;      // 用户地址详细记录
    private String userName ;               // 用户名称
    private String userPhoneNumber ;        // 用户手机号

    public String getActualPayPrice() {
        return actualPayPrice;
    }

    public String getCouponsValue() {
        return couponsValue;
    }

    public String getFirstGoodCount() {
        return firstGoodCount;
    }

    public String getFirstGoodsName() {
        return firstGoodsName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    @Override
    public String getOrderNumber() {
        return orderNum;
    }

    /**
     * Reports actualPayPrice as stored; nothing is subtracted here. Storing an original price of
     * 100 and a coupon value of 10 does not give 90: this getter still returns whatever
     * setActualPayPrice last set, or null.
     */
    @Override
    public String getOrderPayMoney() {
        return actualPayPrice;
    }

    public String getOrderid() {
        return orderId;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public String getReceiveCouponsValue() {
        return receiveCouponsValue;
    }

    public String getReturnDiscount() {
        return returnDiscount;
    }

    public String getSecondGoodCount() {
        return secondGoodCount;
    }

    public String getUserAddressDetail() {
        return userAddressDetail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    /**
     * Interface form of getOrderid; both return orderId, which only setOrderId sets.
     */
    @Override
    public String getorderid() {
        return orderId;
    }

    @Override
    public String makeRequest() {
        return null;
    }

    public void setActualPayPrice(String actualPayPrice) {
        this.actualPayPrice = actualPayPrice;
    }

    public void setCouponsValue(String couponsValue) {
        this.couponsValue = couponsValue;
    }

    public void setFirstGoodCount(String firstGoodCount) {
        this.firstGoodCount = firstGoodCount;
    }

    public void setFirstGoodsName(String firstGoodsName) {
        this.firstGoodsName = firstGoodsName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public void setReceiveCouponsValue(String receiveCouponsValue) {
        this.receiveCouponsValue = receiveCouponsValue;
    }

    public void setReturnDiscount(String returnDiscount) {
        this.returnDiscount = returnDiscount;
    }

    public void setSecondGoodCount(String secondGoodCount) {
        this.secondGoodCount = secondGoodCount;
    }

    public void setUserAddressDetail(String userAddressDetail) {
        this.userAddressDetail = userAddressDetail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}
