/*
 * A reply holding the bound phone number as text, or null when it is not filled.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class MyMobileBean extends BaseResponse {
    private String bound_phone_number;

    public String getBound_phone_number() {
        return bound_phone_number;
    }
}
