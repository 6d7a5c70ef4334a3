/*
 * Shared string keys and codes: the reply's status fields, the ids and package name passed on
 * after ordering, and the two coupon type values sent with an order.
 */
package net.mirerex.afanti.util;

/**
 * 常量
 */
public class Constants {

    /** 返回头里的状态码和信息 */
    public static final String RESULT_CODE_KEY = "statusCode";
    public static final String RESULT_MSG_KEY = "msg";

    /** 下单返回的订单id, 传给下一页 */
    public static final String ID_KEY = "id";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String PACKGEA_NAME = "package_name";

    /** 下单时的优惠券类型: 流量减免, 流量折扣 */
    public static final String COUPON_TYPE_NO_PAY = "4";
    public static final String COUPON_TYPE_DISCOUNT = "5";
}
