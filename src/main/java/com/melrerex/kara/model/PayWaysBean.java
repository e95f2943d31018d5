/*
 * Holds a set of pay-way switches. Most kinds come as a boolean plus a channel string and an icon
 * string, for example upi_type with channel_upi and icon_upi. google_pay has only its boolean, and
 * payWay stands alone as a string. Nothing links a switch to its strings, so a true switch can
 * still arrive with a null channel or icon.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class PayWaysBean extends BaseResponse {

    /**
     * Booleans default to false, so any switch whose key is absent reads as false.
     */
    private boolean net_bank_type;
    private boolean doky_pt;
    private boolean google_in_app;
    private String channel_net_bank;
    private String channel_doky_pt;
    private String channel_google_in_app;
    private String icon_nb;
    /**
     * The icon names are shortened (icon_nb, icon_pt) while the switch names are not; each field
     * must keep its exact spelling to match the key it is read under.
     */
    private String icon_pt;
    private String icon_google_in_app;
    private boolean upi_type;
    /**
     * The only switch here with no matching channel or icon field.
     */
    private boolean google_pay;
    private String channel_upi;
    private String icon_upi;
    /**
     * A String here, while PayWayListBean.DataEntity holds payWay as an int, so values passed
     * between the two need converting.
     */
    private String payWay;

    public boolean isNet_bank_type() {
        return net_bank_type;
    }

    public void setNet_bank_type(boolean net_bank_type) {
        this.net_bank_type = net_bank_type;
    }

    public boolean isDoky_pt() {
        return doky_pt;
    }

    public void setDoky_pt(boolean doky_pt) {
        this.doky_pt = doky_pt;
    }

    public boolean isGoogle_in_app() {
        return google_in_app;
    }

    public void setGoogle_in_app(boolean google_in_app) {
        this.google_in_app = google_in_app;
    }

    public String getChannel_net_bank() {
        return channel_net_bank;
    }

    public void setChannel_net_bank(String channel_net_bank) {
        this.channel_net_bank = channel_net_bank;
    }

    public String getChannel_doky_pt() {
        return channel_doky_pt;
    }

    public void setChannel_doky_pt(String channel_doky_pt) {
        this.channel_doky_pt = channel_doky_pt;
    }

    public String getChannel_google_in_app() {
        return channel_google_in_app;
    }

    public void setChannel_google_in_app(String channel_google_in_app) {
        this.channel_google_in_app = channel_google_in_app;
    }

    public String getIcon_nb() {
        return icon_nb;
    }

    public void setIcon_nb(String icon_nb) {
        this.icon_nb = icon_nb;
    }

    public String getIcon_pt() {
        return icon_pt;
    }

    public void setIcon_pt(String icon_pt) {
        this.icon_pt = icon_pt;
    }

    public String getIcon_google_in_app() {
        return icon_google_in_app;
    }

    public void setIcon_google_in_app(String icon_google_in_app) {
        this.icon_google_in_app = icon_google_in_app;
    }

    public boolean isUpi_type() {
        return upi_type;
    }

    public boolean isGoogle_pay() {
        return google_pay;
    }

    public void setGoogle_pay(boolean google_pay) {
        this.google_pay = google_pay;
    }

    public void setUpi_type(boolean upi_type) {
        this.upi_type = upi_type;
    }

    public String getChannel_upi() {
        return channel_upi;
    }

    public void setChannel_upi(String channel_upi) {
        this.channel_upi = channel_upi;
    }

    public String getIcon_upi() {
        return icon_upi;
    }

    public void setIcon_upi(String icon_upi) {
        this.icon_upi = icon_upi;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
