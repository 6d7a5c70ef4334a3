package net.mirerex.afanti.config;

/**
 * 订单状态枚举
 */
public enum OrderStatus {
    /**
     * 订单提交
     */
    SUBMITTED,
    /**
     * 未收费
     */
    UNCHARGED,
    /**
     * 已收费
     */
    CHARGED
}
