/*
 * A balance reply that adds one fractional fcoin amount to BaseResponse.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class MoneyBean extends BaseResponse {
    private double fcoin;

    public double getFcoin() {
        return fcoin;
    }
}
