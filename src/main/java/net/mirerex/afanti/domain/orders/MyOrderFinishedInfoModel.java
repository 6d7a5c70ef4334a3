/*
 * Models one page of a user's finished orders: a list of orderRecordInfo rows plus total_page, the
 * number of pages. Each row has the service type, amounts, order number, pay status and time, and
 * the flow or monthly-card values for those services. A gasoline row can also hold oilRecordInfo
 * entries giving brand, product, spec, quantity and service point. Every value is a string except
 * total_page, an int.
 */
package net.mirerex.afanti.domain.orders;

import java.io.Serializable;
import java.util.List;

public class MyOrderFinishedInfoModel implements Serializable {

    /**
     * Fixed, so serialized forms stay compatible between builds that keep the same fields;
     * changing it makes data serialized earlier fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = -6521511479283681605L;
    /**
     * Public and also reachable through getOrders and setOrders; setOrders keeps the caller's list
     * reference, so later changes to that list show here.
     */
    public List<orderRecordInfo> orders;
    /**
     * An int, so it reads 0 until setTotal_page is called; a model filled only with setOrders
     * reports zero pages while still holding rows.
     */
    private int total_page;                     // 总页数
    /**
     * A non-static inner class, so a Header can only be created through an enclosing
     * MyOrderFinishedInfoModel instance, for example model.new Header().
     */
    public class Header {

        public String msg;                      // 页面数据信息
        public String statusCode;               // 返回状态码
        public String getMsg() {
            return msg;
        }
        public String getStatusCode() {
            return statusCode;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

    }

    public List<orderRecordInfo> getOrders() {
        return orders;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setOrders(List<orderRecordInfo> orders) {
        this.orders = orders;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * A single order row. The lower-case class name is kept as it is. This class is
     * Serializable, so a non-empty orders list can be serialized with the model.
     */
    public static class orderRecordInfo implements Serializable {

        /**
         * Per the field notes, FLOW belongs to flow orders, MONTHLY and R_MONTH to monthly-card
         * orders, and PRICE and oilOrders to gasoline orders. Which of these a row fills therefore
         * depends on its service type.
         */
        private String COST_TYPE;            // 服务类型
        private String FLOW;                 // 流量服务为下单生成的流量
        private String ID;                   // 记录的ID
        private String MONTHLY;              // 月卡服务为下单生成的月卡时间
        private String ORDER_MONRY;          // 订单金额
        private String ORDER_SN;             // 订单号
        private String PAY_STATUS;           // 订单支付状态
        private String PAY_TIME;             // 订单支付时间
        private String PRICE;                // 汽油原价
        private String R_MONTH;              // 月卡服务订单预约时间
        /**
         * Public, and null until it is assigned directly or through setOilOrders, so a reader
         * should check for null before iterating it.
         */
        public List<oilRecordInfo> oilOrders;     // 汽油类型的订单附加信息
        // COST_TYPE : 服务类型
        // FLOW : 流量服务为下单生成的流量
        // ID : 记录的ID
        // MONTHLY : 月卡服务为下单生成的月卡时间
        // ORDER_MONRY : 订单金额
        // ORDER_SN : 订单号
        // PAY_STATUS : 订单支付状态
        // PAY_TIME : 订单支付时间
        // PRICE : 汽油原价
        // R_MONTH : 月卡服务订单预约时间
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

        public List<oilRecordInfo> getOilOrders() {
            return oilOrders;
        }

        public String getPAY_STATUS() {
            return PAY_STATUS;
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
         * Stores the given list reference as is, with no copy and no null check.
         */
        public void setOilOrders(List<oilRecordInfo> oilOrders) {
            this.oilOrders = oilOrders;
        }

        public void setPAY_STATUS(String PAY_STATUS) {
            this.PAY_STATUS = PAY_STATUS;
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
         * The per-item details of a gasoline order. This class is also Serializable.
         */
        public static class oilRecordInfo implements Serializable {
            /**
             * The six fields are plain strings. GOODS_NUMBER holds a quantity as text, so any
             * arithmetic on it needs the caller to parse it first.
             */
            private String B_NAME ;              // 品牌名称
            private String D_ICON;               // 品牌图标连接
            private String GOODS_NUMBER;         // 汽油数量
            private String G_NAME;               // 汽油名称
            private String G_SPEC;               // 汽油规格
            private String NAME;                 // 服务点名称
            // B_NAME : 品牌名称
            // D_ICON : 品牌图标连接
            // GOODS_NUMBER : 汽油数量
            // G_NAME : 汽油名称
            // G_SPEC : 汽油规格
            // NAME : 服务点名称
            public String getB_NAME() {
                return B_NAME;
            }
            public String getD_ICON() {
                return D_ICON;
            }
            public String getGOODS_NUMBER() {
                return GOODS_NUMBER;
            }
            public String getG_NAME() {
                return G_NAME;
            }
            public String getG_SPEC() {
                return G_SPEC;
            }

            public String getNAME() {
                return NAME;
            }

            /**
             * The parameter is named b_NAME, but this still sets the B_NAME field that getB_NAME
             * returns.
             */
            public void setB_NAME(String b_NAME) {
                B_NAME = b_NAME;
            }

            public void setD_ICON(String d_ICON) {
                D_ICON = d_ICON;
            }

            public void setGOODS_NUMBER(String GOODS_NUMBER) {
                this.GOODS_NUMBER = GOODS_NUMBER;
            }

            public void setG_NAME(String g_NAME) {
                G_NAME = g_NAME;
            }

            public void setG_SPEC(String g_SPEC) {
                G_SPEC = g_SPEC;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }
        }
    }

}
