/*
 * Converts org.json objects that arrive with IM messages into the app's User, MessageExtra, Goods
 * and QuestionOption models. Each public method is a static, stateless parser that reads known
 * keys one by one and fills a fresh model through its setters. A key missing from the JSON either
 * leaves the model's default or gets a fixed fallback. jsonToSendMessageExtra reads the shared
 * fields first, then fields chosen by the "extratype" string. jsonToUser reads a nested "user"
 * object plus a sibling "equipment" array.
 */
package com.melrerex.kara.message.im;

import android.text.TextUtils;

import com.melrerex.kara.message.im.policy.MessageExtra;
import com.melrerex.kara.message.im.policy.QuestionOption;
import com.melrerex.kara.model.Goods;
import com.melrerex.kara.model.User;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToObj {
    /**
     * Returns null when the key is missing or holds JSON null, or when getString throws, since
     * that exception is swallowed. Otherwise it returns the value as text, because getString turns
     * numbers and booleans into their string form. Unlike optString, which falls back to an empty
     * string, this keeps "no value" distinguishable.
     */
    private static String getJsonString(JSONObject jobj, String param) {
        // 判断key是否存在
        String value = null;
        try {
            if (!jobj.isNull(param)) {
                value =  jobj.getString(param);
            }
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * Each field is set only when its key is present and not JSON null, so the returned User keeps
     * its own defaults for anything the extra leaves out. The call type goes into the vip call
     * type, and the virtual_* keys fill the id, name, sex, age, head image and city.
     */
    public static User jsonToAgoraExtra(JSONObject jobj) {
        User user = new User();
        if (!jobj.isNull("call_type")) {
            user.setVip_call_type(jobj.optInt("call_type" ));
        }
        if (!jobj.isNull("virtual_id")) {
            user.setUserId(jobj.optLong("virtual_id" ));
        }
        if (!jobj.isNull("virtual_nickname")) {
            user.setName(jobj.optString("virtual_nickname" ));
        }
        if (!jobj.isNull("virtual_sex")) {
            user.setSex(jobj.optInt("virtual_sex" ));
        }
        if (!jobj.isNull("virtual_age")) {
            user.setAge(jobj.optInt("virtual_age" ));
        }
        if (!jobj.isNull("virtual_head_img")) {
            user.setHeadUrl(jobj.optString("virtual_head_img" ));
        }
        if (!jobj.isNull("virtual_loc_city")) {
            user.setCity(jobj.optString("virtual_loc_city" ));
        }
        return user;
    }

    /**
     * Reads the extra of a message. Fields read for every type come first, then fields
     * that depend on "extratype".
     */
    public static MessageExtra jsonToSendMessageExtra(JSONObject jobj) {
        MessageExtra messageExtra = new MessageExtra();
        messageExtra.setExtraType(jobj.optString("extratype" ));
        messageExtra.setReplayExtra(jobj.optString("replayextra" ));
        messageExtra.setHelloContent(jobj.optString("hello_content" ));
        // An absent or null next_step is stored as null rather than the 0 that optInt would give,
        // so readers can tell "no next step" from step 0.
        if (!jobj.isNull("next_step")) {
            messageExtra.setNextStep(jobj.optInt("next_step" ));
        } else {
            messageExtra.setNextStep(null);
        }
        // Each element of the replaycontent array becomes one QuestionOption with its id, content
        // and title, kept in array order. When the key is missing, the reply content is never set.
        if (!jobj.isNull("replaycontent")) {
            List<QuestionOption> list = new ArrayList<>();
            JSONArray array = jobj.optJSONArray("replaycontent");
            for (int i = 0; i < array.length(); i++) {
                JSONObject optionObj = array.optJSONObject(i);
                QuestionOption questionOption = new QuestionOption();
                questionOption.setOptionId(optionObj.optLong("id" ));
                questionOption.setOptionContent(optionObj.optString("content" ));
                questionOption.setTitle(optionObj.optString("title" ));
                list.add(questionOption);
            }
            messageExtra.setReplayContent(list);
        }
        // The branches below compare extratype exactly and case-sensitively, so at most one of
        // them matches. An unknown or missing type keeps only the shared fields above.
        if (TextUtils.equals(jobj.optString("extratype" ) , "sayhello")) {
            // fromtype_isrbt falls back to 2 when absent, so {"extratype":"sayhello"} gives isrbt
            // 2 and strategy type 0.
            messageExtra.setIsrbt(jobj.optInt("fromtype_isrbt" ,2 ));
            messageExtra.setStrategyType(jobj.optInt("strategy_type" ));
        }
        if (TextUtils.equals(jobj.optString("extratype" ) , "hello_gift")) {
            // The gift is built from top-level keys of this same object, not from a nested one. A
            // missing price_coin or price_fcoin becomes NaN through optDouble.
            Goods goods = new Goods();
            goods.setId(jobj.optLong("id" ));
            goods.setName(jobj.optString("gift_name" ));
            goods.setLevel(jobj.optInt("gift_level" ));
            goods.setImgUrl(jobj.optString("gift_img" ));
            goods.setPriceCoin(jobj.optDouble("price_coin" ));
            goods.setPriceFcoin(jobj.optDouble("price_fcoin" ));
            messageExtra.setGift(goods);

            messageExtra.setSendUserName(jobj.optString("send_user_name" ));
            messageExtra.setEndTimgStamp(jobj.optLong("end_timgstamp" ));
        }
        if (TextUtils.equals(jobj.optString("extratype" ) , "agreereply")) {
            messageExtra.setDateId(jobj.optLong("date_id"));
        }
        // Like agreereply, this reads date_id, and like sayhello it defaults fromtype_isrbt to 2.
        if (TextUtils.equals(jobj.optString("extratype" ) , "invitedate")) {
            messageExtra.setDateId(jobj.optLong("date_id" ));
            messageExtra.setIsrbt(jobj.optInt("fromtype_isrbt" ,2 ));
        }
        if (TextUtils.equals(jobj.optString("extratype" ) , "addreply")) {
            messageExtra.setDateId(jobj.optLong("date_id" ));
            messageExtra.setReplyid(jobj.optLong("reply_id" ));
            messageExtra.setSendUserId(jobj.optLong("send_user_id" ));
        }
        if (TextUtils.equals(jobj.optString("extratype" ) , "invitetheme")) {
            messageExtra.setThemeId(jobj.optLong("themeid" ));
        }
        return messageExtra;
    }

    public static User jsonToUser(JSONObject jobj) {
        // Returns null when there is no user object, so callers must check the result before using
        // it.
        if (jobj.isNull("user")) {
            return null;
        }
        JSONObject userobj = jobj.optJSONObject("user");
        User user = new User();
        user.setUserId(userobj.optLong("user_id"));
        user.setName(getJsonString(userobj, "name" ));
        if (!userobj.isNull("sex")) {
            user.setSex(userobj.optInt("sex" ));
        }
        Logger.e("xxx", "xxx    " + getJsonString(userobj, "head_url" ));
        user.setHeadUrl(getJsonString(userobj, "head_url" ));
        user.setHeadUrlSrc(getJsonString(userobj, "head_url_src" ));
        // Missing, null or non-numeric coin values become 0. For example, "coin":"abc" makes
        // optDouble return NaN, and the user gets 0.0. Fcoin below follows the same rule.
        if (userobj.isNull("coin") || Double.isNaN(userobj.optDouble("coin"))) {
            user.setCoin(Double.valueOf("0"));
        } else {
            user.setCoin(userobj.optDouble("coin" ));
        }
        if (userobj.isNull("Fcoin") || Double.isNaN(userobj.optDouble("Fcoin"))) {
            user.setFcoin(Double.valueOf("0"));
        } else {
            user.setFcoin(userobj.optDouble("Fcoin"));
        }
        user.setBirthday(userobj.optString("birthday" ));
        user.setSignature(userobj.optString("signature" ));
        user.setEmotionalState(userobj.optInt("emotional_state" ));
        user.setTemperament(userobj.optInt("temperament" ));
        if (!userobj.isNull("vip_level")) {
            user.setVipLevel(userobj.optInt("vip_level" ));
        } else {
            user.setVipLevel(0);
        }
        // A worth level of 0, which is also what optInt gives for a missing key, is raised to 1.
        // The stored level is therefore at least 1 unless the JSON holds a negative number.
        if (userobj.optInt("worth_level" ) == 0) {
            user.setWorthLevel(1);
        } else {
            user.setWorthLevel(userobj.optInt("worth_level" ));
        }
        user.setFollowsNo(userobj.optInt("follows_no" ));
        user.setFansNo(userobj.optInt("fans_no" ));
        user.setCredit(userobj.optInt("credit" ));
        if (!userobj.isNull("height")) {
            user.setHeight(userobj.optDouble("height" ));
        }
        if (!userobj.isNull("weight")) {
            user.setWeight(userobj.optDouble("weight" ));
        }
        user.setJob(userobj.optString("job" ));
        user.setProvince(userobj.optString("province" ));
        user.setCity(userobj.optString("city" ));
        user.setHobby(userobj.optString("hobby" ));
        user.setDateAddress(userobj.optString("date_address" ));
        user.setAge(userobj.optInt("age" ));
        // 价值数据
        user.setWorthDefault(userobj.optLong("worth_default" ));
        user.setWorthEquip(userobj.optLong("worth_equip" ));
        user.setWorthPackage(userobj.optLong("worth_package" ));
        // 当前等级和下一个等级所需要的经验数据
        user.setLevelEx(userobj.optLong("level_ex" ));
        user.setLevelNextEx(userobj.optLong("level_next_ex" ));
        //用户当前等级
        user.setVipLevel(userobj.optInt("vip_level" ));
        user.setAmReleaseLimit(userobj.optInt("date_num" ));
        //用户好友码
        user.setInvitationCode(userobj.optString("invitation" ));
        // 装备数据
        JSONArray eqArray = jobj.optJSONArray("equipment" );
        ConcurrentHashMap<Integer, Goods> equip = new ConcurrentHashMap<>();
        if (eqArray != null && eqArray.length() > 0) {
            for (int i = 0; i < eqArray.length(); i++) {
                JSONObject eqObj = eqArray.optJSONObject(i);
                Goods g = new Goods();
                g.setId(eqObj.optLong("id" ));
                g.setName(eqObj.optString("name" ));
                g.setImgUrl(eqObj.optString("img_url" ));
                g.setAddWorth(eqObj.optInt("add_worth" ));
                g.setAddGlamour(eqObj.optInt("add_glamour" ));
                g.setLimitWorth(eqObj.optInt("limit_worth" ));
                g.setLimitGlamour(eqObj.optInt("limit_glamour" ));
                g.setCategory(eqObj.optInt("category" ));
                g.setPayType(eqObj.optInt("pay_type" ));
                if (eqObj.isNull("price")) {
                    g.setPrice(Double.valueOf("0"));
                } else {
                    g.setPrice(eqObj.optDouble("price"));
                }
                // The map is keyed by category, so when two items share a category, the later one
                // in the array replaces the earlier. An empty or missing array yields an empty
                // map, never null.
                equip.put(g.getCategory(), g);
            }
        }
        user.setEquipment(equip);
        return user;
    }
}
