package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class CheckStrategyBean extends BaseResponse {
    // The switches of the user's city, 1 = on (read by ConfigRepository.getCheckStrategy).
    public int hide_vip;
    public int recall_strategy;
    public int content_audit;
    public int voice_no_vip_service;
}
