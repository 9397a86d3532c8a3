/* Stand-in for QuickSDK's OrderInfo: the order that SDKFunc.pay hands to Payment. */
package com.quicksdk.entity;

public class OrderInfo extends Fields {
    public void setCpOrderID(String value) {
        put("cpOrderID", value);
    }

    public void setGoodsName(String value) {
        put("goodsName", value);
    }

    public void setCount(int value) {
        put("count", value);
    }

    public void setAmount(double value) {
        put("amount", value);
    }

    public void setGoodsID(String value) {
        put("goodsID", value);
    }

    public void setGoodsDesc(String value) {
        put("goodsDesc", value);
    }

    public void setPrice(double value) {
        put("price", value);
    }

    public void setExtrasParams(String value) {
        put("extrasParams", value);
    }
}
