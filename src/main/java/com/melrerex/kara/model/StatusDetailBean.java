/*
 * Holds one post typed as MyStatusBean.DynamicBean, not as StatusBean.DynamicBean from this
 * package.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class StatusDetailBean extends BaseResponse {
    private MyStatusBean.DynamicBean dynamic;

    public MyStatusBean.DynamicBean getDynamic() {
        return dynamic;
    }
}
