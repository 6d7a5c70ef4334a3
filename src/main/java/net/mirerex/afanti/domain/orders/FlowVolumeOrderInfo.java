/*
 * Models a reply about flow top-up orders that came with coupons. It pairs a ResponseHeader with a
 * ResponseBody, whose list holds one FlowVolumeOrderBean per order. Each bean only stores strings
 * through its setters, and it answers the IMakeRequest methods from three of them: ORDER_SN,
 * ORDER_MONRY and ID. Every level implements Serializable, but Java serialization also needs the
 * header object and the list to be serializable for the whole object to serialize.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.domain.response.ResponseHeader;

/**
 * 充值流量赠送优惠券
 */
public class FlowVolumeOrderInfo implements Serializable{

    /**
     * Null until setBody is called, since nothing here creates a default body, so a caller of
     * getBody().getList() must allow for null at either step.
     */
    private ResponseBody body;
    private ResponseHeader header;

    public ResponseBody getBody() {
        return body;
    }

    public ResponseHeader getHeader() {
        return header;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public static class ResponseBody implements Serializable {

        /**
         * setList stores the caller's list reference and getList returns that same reference, so
         * changes made to the list afterwards show through this body.
         */
        private List<FlowVolumeOrderBean> list;

        public List<FlowVolumeOrderBean> getList() {
            return list;
        }

        public void setList(List<FlowVolumeOrderBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so a bean can be created without a ResponseBody or FlowVolumeOrderInfo
         * instance. Its upper-case fields and the same-named accessors give JavaBean property
         * names such as COST_TYPE and ORDER_SN.
         */
        public static class FlowVolumeOrderBean implements Serializable,IMakeRequest {

            private String COST_TYPE ;     //赠送优惠券类型
            private String ORDER_SN ;      //订单号
            private String PAY_TIME ;      //赠送时间
            private String PRICE ;         //商品原价
            private String PAY_STATUS ;    //支付状态
            private String COUPON_CONTENT; //优惠券内容
            private String C_PRICE ;       //返现优惠券金额
            private String ORDER_MONRY ;   //实际支付金额
            private String PHONE ;         //手机号码
            private String ID ;            //订单ID
            private String FLOW ;          //赠送流量

            public String getCOST_TYPE() {
                return COST_TYPE;
            }

            public String getCOUPON_CONTENT() {
                return COUPON_CONTENT;
            }

            public String getC_PRICE() {
                return C_PRICE;
            }

            public String getFLOW() {
                return FLOW;
            }

            public String getID() {
                return ID;
            }

            public String getORDER_MONRY() {
                return ORDER_MONRY;
            }

            public String getORDER_SN() {
                return ORDER_SN;
            }

            /**
             * Interface view of ORDER_SN, returning the same value as getORDER_SN, so setORDER_SN
             * changes both.
             */
            @Override
            public String getOrderNumber() {
                return ORDER_SN;
            }

            /**
             * Returns ORDER_MONRY, the amount actually paid, not PRICE, the original price, or
             * C_PRICE, the cash-back coupon amount.
             */
            @Override
            public String getOrderPayMoney() {
                return ORDER_MONRY;
            }

            public String getPAY_STATUS() {
                return PAY_STATUS;
            }

            public String getPAY_TIME() {
                return PAY_TIME;
            }

            public String getPHONE() {
                return PHONE;
            }

            public String getPRICE() {
                return PRICE;
            }

            /**
             * Returns ID, the order id, not the order number held in ORDER_SN.
             */
            @Override
            public String getorderid() {
                return ID;
            }

            @Override
            public String makeRequest() {
                return null;
            }

            public void setCOST_TYPE(String COST_TYPE) {
                this.COST_TYPE = COST_TYPE;
            }

            public void setCOUPON_CONTENT(String COUPON_CONTENT) {
                this.COUPON_CONTENT = COUPON_CONTENT;
            }

            public void setC_PRICE(String c_PRICE) {
                C_PRICE = c_PRICE;
            }

            public void setFLOW(String FLOW) {
                this.FLOW = FLOW;
            }

            public void setID(String ID) {
                this.ID = ID;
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

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }
        }
    }

}
