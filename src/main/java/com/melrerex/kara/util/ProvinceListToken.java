/*
 * Captures the List<ProvinceBean> type so Gson can deserialize the generic list.
 */
package com.melrerex.kara.util;

import com.google.gson.reflect.TypeToken;
import com.melrerex.kara.model.ProvinceBean;

import java.util.List;

final class ProvinceListToken extends TypeToken<List<ProvinceBean>> {
}
