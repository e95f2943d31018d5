/*
 * Holds pay-option fields: doky_pt and google_in_app switches with their channel strings, a
 * coda_pay list of integers with channel_coda_pt, and two icon strings. Several names match fields
 * in PayWaysBean, but the two are separate types with no shared code, so a change to one is not
 * seen by the other. Every field is stored as given, and strings and the list stay null when
 * absent.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

import java.util.List;

public class ShareContentBean extends BaseResponse {

    private boolean doky_pt;
    private String channel_doky_pt;
    private boolean google_in_app;
    private String channel_google_in_app;
    /**
     * A list of boxed Integers: the list stays null when absent and can hold null elements, so
     * each element needs a null check before it is unboxed to an int.
     */
    private List<Integer> coda_pay;
    /**
     * Spelled channel_coda_pt beside coda_pay, and it must keep this exact spelling to match the
     * key it is read under.
     */
    private String channel_coda_pt;
    private String icon_google_in_app;
    private String icon_pt;

    public String getChannel_coda_pt() {
        return channel_coda_pt;
    }

    public void setChannel_coda_pt(String channel_coda_pt) {
        this.channel_coda_pt = channel_coda_pt;
    }

    public boolean isDoky_pt() {
        return doky_pt;
    }

    public void setDoky_pt(boolean doky_pt) {
        this.doky_pt = doky_pt;
    }

    public String getChannel_doky_pt() {
        return channel_doky_pt;
    }

    public void setChannel_doky_pt(String channel_doky_pt) {
        this.channel_doky_pt = channel_doky_pt;
    }

    public boolean isGoogle_in_app() {
        return google_in_app;
    }

    public void setGoogle_in_app(boolean google_in_app) {
        this.google_in_app = google_in_app;
    }

    public String getChannel_google_in_app() {
        return channel_google_in_app;
    }

    public void setChannel_google_in_app(String channel_google_in_app) {
        this.channel_google_in_app = channel_google_in_app;
    }

    public List<Integer> getCoda_pay() {
        return coda_pay;
    }

    public void setCoda_pay(List<Integer> coda_pay) {
        this.coda_pay = coda_pay;
    }

    public String getIcon_google_in_app() {
        return icon_google_in_app;
    }

    public void setIcon_google_in_app(String icon_google_in_app) {
        this.icon_google_in_app = icon_google_in_app;
    }

    public String getIcon_pt() {
        return icon_pt;
    }

    public void setIcon_pt(String icon_pt) {
        this.icon_pt = icon_pt;
    }
}
