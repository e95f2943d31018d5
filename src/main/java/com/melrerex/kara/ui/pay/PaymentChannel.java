/*
 * Mutable holder for one payment attempt: the channel name, order number and notify URL, set in
 * the constructor and changeable through setters, plus string and int constants for payment types.
 */
package com.melrerex.kara.ui.pay;

public class PaymentChannel {
    private String channel;
    private String orderNo;
    private String notifyUrl;
    //支付类型
    public static final String DOKY_PT = "doky_pt";
    public static final String UPI_PT = "upi_pt";
    public static final String SHARE_IT = "share_it";
    public static final String CODA_PT = "coda_pt";
    /**
     * The int codes sit beside the string channel names; this class never maps one to the other.
     */
    public static final int PAY_CODE_1 = 1;
    public static final int PAY_CODE_16 = 16;
    public static final int PAY_CODE_17 = 17;
    public static final int PAY_CODE_18 = 18;
    public static final String GOOGLE_IN_APP = "google_in_app";
    public static final String NET_BANKING = "net_banking";

    /**
     * No check is made that channel matches one of the constants above, and null values are stored
     * as given.
     */
    public PaymentChannel(String channel, String orderNo, String notifyUrl) {
        this.channel = channel;
        this.orderNo = orderNo;
        this.notifyUrl = notifyUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
