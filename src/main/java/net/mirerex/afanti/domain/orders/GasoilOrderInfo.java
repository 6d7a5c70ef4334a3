/*
 * Holds the priced details of a gasoline recharge order as strings filled by setters: unit price,
 * original price, discount, instant reduction, coupon and U-coin deductions, month and actual paid
 * price. It answers the IMakeGasolineRequest methods from only three of them: orderNum, orderId
 * and actualPayPrice. No price field is computed from another here, so whoever fills the object
 * must keep the amounts consistent.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;

import net.mirerex.afanti.domain.request.IMakeGasolineRequest;

public class GasoilOrderInfo implements Serializable , IMakeGasolineRequest {

    /**
     * Unlike the other fields it starts with a capital, but through getCouponDeduction and
     * setCouponDeduction its JavaBean property name is still couponDeduction.
     */
    private String CouponDeduction ;      //优惠券抵扣
    private String actualPayPrice ;       //实际支付价格
    private String discount;              //折扣
    private String discountPrice ;        //立减优惠
    private String month ;                //充值月份
    private String orderId ;              // 订单ID
    private String orderNum ;             // 订单号
    private String originalprice ;        // 原价
    private String ubDeduction ;          // 赠送U币
    private String unitPrice ;            //单价

    public String getActualPayPrice() {
        return actualPayPrice;
    }

    public String getCouponDeduction() {
        return CouponDeduction;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getMonth() {
        return month;
    }

    public String getOrderNum() {
        return orderNum;
    }

    @Override
    public String getOrderNumber() {
        return orderNum;
    }

    /**
     * The amount reported through the interface is actualPayPrice, not originalprice or unitPrice.
     * Setting only originalprice leaves this getter returning null.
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

    public String getUbDeduction() {
        return ubDeduction;
    }

    public String getUnitPrice() {
        return unitPrice;
    }


    /**
     * Overrides the interface method, while getOrderid is the class's own accessor. The two names
     * differ only in case, and both read orderId, which only setOrderId sets.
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

    public void setCouponDeduction(String couponDeduction) {
        CouponDeduction = couponDeduction;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setMonth(String month) {
        this.month = month;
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

    public void setUbDeduction(String ubDeduction) {
        this.ubDeduction = ubDeduction;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
