/*
 * Holds the user's account configuration: VIP state, balances, sign-in and log flags, contact
 * data, call and gift switches, and the IM token.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class MyDataConfigBean extends BaseResponse {
    // The user's stored settings (read by ConfigRepository.loadConfig).
    public int vip_level;
    public String vip_end_time;
    /**
     * fcoin is the only fractional amount here, and the fields are public, so readers use them
     * directly.
     */
    public double fcoin;
    public int stamp;
    public int reward_coin;
    public int is_sign;
    public int is_open_log;
    public String log_start;
    public String log_time;
    public int save_email;
    public String service_number;
    public int open_agora;
    public int talk_pay_fcoin;
    public int talk_pay_time_unit;
    public String agora_account;
    public int open_gift;
    public int free_chat_count;
    /** The IM token (RongIMUtils.connectByInterface). */
    public String rctoken;
}
