/*
 * Adds one integer stat to BaseResponse for an order query; its codes are not interpreted here.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class CheckOrderStateBean extends BaseResponse {
    private int stat;

    public int getStat() {
        return stat;
    }
}
