/*
 * Declares no fields, so it holds only what BaseResponse provides.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class BuryPointsBean extends BaseResponse {
}
