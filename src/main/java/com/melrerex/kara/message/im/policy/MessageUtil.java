/*
 * Reads the extra string from incoming Rong IM text, image, voice or rich-content messages and
 * routes it. manageExtra is the entry point: it ignores JSON extras that have a jumptype key,
 * turns those with an extratype key into a MessageExtraEvent on the RxBus, and sends those with a
 * dataChangeType key to onDataChange. onDataChange updates the shared UserData payment state and
 * posts a PaySuccessEvent. manageExtra is synchronized on the class, so concurrent callers handle
 * one message at a time.
 */
package com.melrerex.kara.message.im.policy;

import android.text.TextUtils;

import com.melrerex.kara.app.UserData;
import com.melrerex.kara.event.MessageExtraEvent;
import com.melrerex.kara.event.PaySuccessEvent;
import com.melrerex.kara.event.RxBus;
import com.melrerex.kara.util.CommonUtils;
import com.melrerex.kara.message.im.JsonToObj;

import com.orhanobut.logger.Logger;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtil {

    /**
     * Returns null for any other content type, so callers must treat null like an empty extra.
     */
    public static String getMessageExtra(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage)
            return ((TextMessage) content).getExtra();
        if (content instanceof ImageMessage)
            return ((ImageMessage) content).getExtra();
        if (content instanceof VoiceMessage)
            return ((VoiceMessage) content).getExtra();
        if (content instanceof RichContentMessage)
            return ((RichContentMessage) content).getExtra();
        return null;
    }

    public static synchronized void manageExtra(Message message) {
        String extra = getMessageExtra(message);
        // A null result from getMessageExtra also stops here, because TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(extra)){
            return;
        }
        if (CommonUtils.isJson(extra)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A non-null jumptype takes precedence: the message is left unprocessed even if it
            // also has extratype or dataChangeType.
            if (!jsonObject.isNull("jumptype"))
                return;
            // Because of the else-if, extratype wins over dataChangeType when both keys are
            // present.
            if (!jsonObject.isNull("extratype")) {
                Logger.d("targetId:" + message.getSenderUserId() + " extra :" + jsonObject.toString());
                MessageExtraEvent messageExtraEvent = new MessageExtraEvent(MessageUtil.class.getName());
                messageExtraEvent.setTargetId(message.getSenderUserId());
                messageExtraEvent.setMessageId(message.getMessageId());
                messageExtraEvent.setExtra(JsonToObj.jsonToSendMessageExtra(jsonObject));
                RxBus.getInstance().post(messageExtraEvent);
            }else if(!jsonObject.isNull("dataChangeType")){
                onDataChange(jsonObject);
            }
        }
    }

    /**
     * Each recognized dataChangeType first updates the UserData singleton. A PaySuccessEvent is
     * then posted for every value, including unrecognized ones, so listeners should check the
     * label.
     */
    private static void onDataChange(JSONObject jsonObject){
        Logger.i("PaySuccessNotification:收到推送"+jsonObject.toString(), new Object[0]);
        String payType = jsonObject.optString("dataChangeType");
        if(TextUtils.equals(payType,"VIPSuccess")){//更新vip状态
            String dateTime = jsonObject.optString("VIPTime");
            UserData.getInstance().setVipLevel(1);
            UserData.getInstance().setVipEndTime(dateTime);
        }else if(TextUtils.equals(payType,"buyCoinSuccess")){//更新恋币数量
            // A missing or zero remainFCoin leaves the stored balance unchanged. For example,
            // {"remainFCoin":12.5} stores 12.5, but an explicit 0 is treated the same as an absent
            // key.
            double remainFCoin = jsonObject.optDouble("remainFCoin", 0);
            if(remainFCoin!=0){
                UserData.getInstance().setFcoin(remainFCoin);
            }
        }else if(TextUtils.equals(payType,"buyStampSuccess")){
            double remainStamp = jsonObject.optDouble("remainStamp");
        }
        PaySuccessEvent paySuccessEvent = new PaySuccessEvent(MessageUtil.class.getName());
        // optInt yields 0 when payType is missing or not numeric, so a type of 0 means no usable
        // payType arrived.
        paySuccessEvent.setType(jsonObject.optInt("payType"));
        paySuccessEvent.setLabel(payType);
        RxBus.getInstance().post(paySuccessEvent);
    }
}
