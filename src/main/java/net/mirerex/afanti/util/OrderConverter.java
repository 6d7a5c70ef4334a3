/*
 * Copies order records into other model types. Engine-oil orders become a BrandGoodsInfo or a
 * MachineoilOrderInfo, phone-fee orders become a FlowVolumeOrderBean, and gasoline orders become a
 * GasoilOrderInfo. Most fields are copied unchanged as strings; only the gasoline discount price
 * and the engine-oil coupon total are computed. The engine-oil methods read engineOil entry 0
 * directly, so they need a non-empty list.
 */
package net.mirerex.afanti.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.domain.BrandGoodsDetailInfo;
import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;

/**
 * 用于类型之间的转换.
 */
public class OrderConverter {
    public static BrandGoodsInfo toBrandGoodsInfo(MyOrderEngineOilOrderInfo f) {
        BrandGoodsInfo temp = new BrandGoodsModel().new BrandGoodsInfo();
        // Name and photo come from the first engine-oil entry only, with the brand name directly
        // followed by the goods name and no separator.
        temp.G_NAME = f.engineOil.get(0).getB_NAME() + f.engineOil.get(0).getG_NAME();
        temp.G_PHOTO = f.engineOil.get(0).getD_ICON();
        List<BrandGoodsDetailInfo> item = new ArrayList<BrandGoodsDetailInfo>();
        // Adds one BrandGoodsDetailInfo per entry, in list order, carrying its price, coupon,
        // spec, goods id, rebate, quantity, test and title fields.
        for (int i = 0; i < f.engineOil.size(); i++) {
            BrandGoodsDetailInfo info = new BrandGoodsDetailInfo();
            info.setC_PRICE(f.engineOil.get(i).getC_PRICE());
            info.setG_PRICE(f.engineOil.get(i).getG_PRICE());
            info.setG_SPEC(f.engineOil.get(i).getG_SPEC());
            info.setG_ID(f.engineOil.get(i).getGOODS_ID());
            info.setREBATE_MONEY(f.engineOil.get(i).getREBATE_MONEY());
            info.setGoodNumber(f.engineOil.get(i).getGOODS_NUMBER());
            info.setG_TEST(f.engineOil.get(i).getG_TEST());
            info.setC_TITLE(f.engineOil.get(i).getC_TITLE());

            item.add(info);
        }

        temp.setItem(item);
        return temp;
    }

    public static FlowVolumeOrderBean toFlowVolumeOrder(PhoneFeeOrderInfo f) {
        FlowVolumeOrderBean temp = new FlowVolumeOrderBean();
        temp.setC_PRICE(f.getC_PRICE());
        temp.setFLOW(f.getFLOW());
        temp.setID(f.getID());
        temp.setORDER_MONRY(f.getORDER_MONRY());
        temp.setORDER_SN(f.getORDER_SN());
        temp.setPAY_STATUS(f.getPAY_STATUS());
        temp.setPAY_TIME(f.getPAY_TIME());
        temp.setPHONE(f.getPHONE());
        temp.setPRICE(f.getPRICE());
        temp.setCOUPON_CONTENT(f.getCOUPON_CONTENT());
        return temp;
    }

    public static GasoilOrderInfo toGasoilOrder(GasolionAndAccountOrderInfo f) {
        GasoilOrderInfo temp = new GasoilOrderInfo();
        temp.setOrderId(f.getID());
        temp.setOrderNum(f.getORDER_SN());
        temp.setOriginalprice(f.getPRICE());
        // The discounted price is PRICE × R_DISCOUNT × 10 / 100: for PRICE "200" and R_DISCOUNT
        // "9.5" that gives 200 × 95 / 100 = 190.0, stored by string concatenation. Either value
        // failing to parse as a double throws out of the method.
        temp.setDiscountPrice("" + (Double.parseDouble(f.getPRICE()) * ((Double.parseDouble(f
                .getR_DISCOUNT())) * 10) / 100));
        temp.setDiscount(f.getR_DISCOUNT());
        temp.setUbDeduction(f.getUUB());
        temp.setCouponDeduction(f.getC_PRICE());
        temp.setActualPayPrice(f.getORDER_MONRY());
        temp.setMonth(f.getR_MONTH());
        temp.setUnitPrice(f.getMONTHLY());
        return temp;
    }

    public static MachineoilOrderInfo toMachineoilOrder(MyOrderEngineOilOrderInfo f) {
        MachineoilOrderInfo temp = new MachineoilOrderInfo();
        temp.setOrderId(f.getID());
        temp.setOrderNum(f.getORDER_SN());
        temp.setOriginalprice(f.getPRICE());
        // 各商品优惠券金额乘以数量之和
        int receiveCoupon = 0;
        // Only the first two entries are looked at. With more than two, entries from index 2
        // onward add no coupon and no count.
        if (f.engineOil.size() > 1) {
            temp.setFirstGoodCount(f.engineOil.get(0).getGOODS_NUMBER());
            temp.setSecondGoodCount(f.engineOil.get(1).getGOODS_NUMBER());
            if (TextUtils.isEmpty(f.engineOil.get(0).getC_PRICE())) {
                receiveCoupon = 0;
            } else {
                // The coupon total is C_PRICE × GOODS_NUMBER per entry, as integers. For example,
                // C_PRICE "5" with GOODS_NUMBER "2" plus C_PRICE "3" with GOODS_NUMBER "1" gives
                // 5×2 + 3×1 = 13. An empty C_PRICE counts as 0, but a non-integer C_PRICE or
                // GOODS_NUMBER throws NumberFormatException.
                receiveCoupon = Integer.parseInt(f.engineOil.get(0).getC_PRICE())
                        * Integer.parseInt((f.engineOil.get(0).getGOODS_NUMBER()));
            }
            if (TextUtils.isEmpty(f.engineOil.get(1).getC_PRICE())) {
                receiveCoupon = receiveCoupon + 0;
            } else {
                receiveCoupon = receiveCoupon + Integer.parseInt(f.engineOil.get(1).getC_PRICE())
                        * Integer.parseInt((f.engineOil.get(1).getGOODS_NUMBER()));
            }

        } else {
            if (TextUtils.isEmpty(f.engineOil.get(0).getC_PRICE())) {
                receiveCoupon = 0;
            } else {
                receiveCoupon = Integer.parseInt(f.engineOil.get(0).getC_PRICE())
                        * Integer.parseInt((f.engineOil.get(0).getGOODS_NUMBER()));
            }
            temp.setFirstGoodCount(f.engineOil.get(0).getGOODS_NUMBER());
            // With a single entry the second count is set explicitly to "0" rather than left
            // unset.
            temp.setSecondGoodCount("0");
        }
        // ReceiveCouponsValue is the per-item coupon total computed above, whereas CouponsValue
        // copies the order-level C_PRICE as given.
        temp.setReceiveCouponsValue(receiveCoupon + "");
        temp.setCouponsValue(f.getC_PRICE());
        temp.setUserAddressDetail(f.getADDRESS());
        temp.setUserPhoneNumber(f.getPHONE());
        temp.setUserName(f.getPEOPLE());
        temp.setReturnDiscount(f.getREBATES_MONEY());
        temp.setActualPayPrice(f.getORDER_MONRY());
        // The first goods name is brand, goods name, a slash, the spec and a literal L. For
        // example, B_NAME "X", G_NAME "Oil" and G_SPEC "4" give "XOil/4L".
        temp.setFirstGoodsName(f.engineOil.get(0).getB_NAME() + f.engineOil.get(0).getG_NAME()
                + "/" + f.engineOil.get(0).getG_SPEC() + "L");
        return temp;
    }
}
