/*
 * Captures the Map<String, List<CityBean>> type for Gson, keeping its generic arguments.
 */
package com.melrerex.kara.util;

import com.google.gson.reflect.TypeToken;
import com.melrerex.kara.model.CityBean;

import java.util.List;
import java.util.Map;

final class CityMapToken extends TypeToken<Map<String, List<CityBean>>> {
}
