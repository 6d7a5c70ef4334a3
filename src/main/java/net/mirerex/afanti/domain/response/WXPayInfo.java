/*
 * Wraps the prepay reply in the generic Response type with PayBody as its body. PayBody has
 * getters only, so its values come from deserialization.
 */
package net.mirerex.afanti.domain.response;

import java.io.Serializable;

/**
 * The server's WeChat prepay reply: header plus the fields a PayReq is built from.
 */
public class WXPayInfo extends Response<WXPayInfo.PayBody> {

    public static class PayBody implements Serializable {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * Named packagevalue because package is a Java keyword and cannot be a field name.
         */
        private String packagevalue;
        private String timestamp;
        /**
         * Passed on as received; nothing here computes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
