/*
 * Adds nothing to BaseResponse, so it carries only the base response fields.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class VideoAndPicBean extends BaseResponse {
}
