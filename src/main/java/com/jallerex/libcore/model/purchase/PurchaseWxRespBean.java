/*
 * Holds payment parameters: an aliPayInfo string and a nested WxPayAppVOBean with app id, partner
 * id, prepay id, package, nonce, timestamp and sign. Both top-level fields stay null when absent,
 * and every field is read-only.
 */
package com.jallerex.libcore.model.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付参数
 */
public class PurchaseWxRespBean implements Serializable {

    private String aliPayInfo;
    private WxPayAppVOBean wxPayAppVO;

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public WxPayAppVOBean getWxPayAppVO() {
        return wxPayAppVO;
    }

    @Override
    public String toString() {
        // WxPayAppVOBean overrides no toString, so wxPayAppVO prints as its class name and hash
        // rather than its fields, and as null when absent.
        return "PurchaseWxRespBean{aliPayInfo='" + aliPayInfo + '\''
                + ", wxPayAppVO=" + wxPayAppVO
                + '}';
    }

    public static class WxPayAppVOBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key "package" to this field because package is a Java keyword and
         * cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is kept as a String, so it passes on exactly as received with no number
         * conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
