/*
 * Renders plain-text chat messages with decoration driven by the JSON in the message's extra
 * field: highlighted phrases, video and voice call icons before or after the text, and gift
 * messages drawn as a prefix plus a gift image. bindView may first force an old own message to
 * READ, then handleSpannable edits the message's SpannableStringBuilder before the base text
 * provider binds the view. Gift images come from app resources, an in-memory BitmapCache, or a
 * background Glide download that fills the cache and posts a BitmapLoadedEvent. getContentSummary
 * builds the list preview from the text or, for gifts, a fixed label.
 */
package com.melrerex.kara.message.im.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrerex.kara.R;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.event.BitmapLoadedEvent;
import com.melrerex.kara.event.RxBus;
import com.melrerex.kara.util.BitmapCache;
import com.melrerex.kara.util.ImageUtils;
import com.melrerex.kara.util.JsonUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageItemProvider extends io.rong.imkit.widget.provider.TextMessageItemProvider{

    private final static String TAG = MyTextMessageItemProvider.class.getSimpleName();

    /**
     * Set by handlePresentText to the builder returned by the message, and overwritten on each
     * gift bind.
     */
    SpannableStringBuilder spanBuilder;


    /**
     * Starts a new thread on every call. The thread downloads path through Glide, decodes it
     * sampled to width by height, and stores the bitmap in BitmapCache under path. It then posts a
     * BitmapLoadedEvent tagged with this class's simple name; any failure is only printed, leaving
     * nothing cached for that path.
     */
    private void getCacheBitmap(final String path,final int width,final int height){

        // A one-element array lets the anonymous Runnable assign a result through a captured final
        // local.
        final Bitmap[] temp = {null};
        new Thread(new Runnable() {
            @Override
            public void run() {
                Future<File> future = Glide.with(MyApplication.application).load(path).downloadOnly(width,height);
                try {
                    // Blocks the worker thread, not the caller, until Glide finishes or throws.
                    File file = future.get();
                    if(file!=null && file.exists()) {
                        temp[0] = ImageUtils.decodeSampledBitmap(file.getPath(),width,height);
                        if(temp[0] !=null){
                            BitmapCache.getInstance().put(path,temp[0]);
                            RxBus.getInstance().post(new BitmapLoadedEvent(TAG));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void handlePresentText(String url, UIMessage message, View view) {
        // A null text is replaced with an empty string before the builder is fetched.
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            if (textMessage.getContent() == null)
                textMessage.setContent("");
        }
        spanBuilder = message.getTextMessageContent();
        if (spanBuilder == null) return;
        // Removes both text and spans, so the gift line replaces whatever the builder held,
        // including highlights or call icons added earlier in handleSpannable.
        spanBuilder.clear();
        spanBuilder.clearSpans();

        // Sent and received messages each get their own prefix string; any other direction gets
        // none.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            spanBuilder.append(MyApplication.application.getResources().getString(R.string.conversation_item_you_send));
        } else if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            spanBuilder.append(MyApplication.application.getResources().getString(R.string.conversation_item_my_send));
        }

        ImageSpan span;
        BitmapDrawable drawable;
        Bitmap bitmap = null;
        TextView textView = null;

        // Only direct children are searched, and if several are AutoLinkTextView the last one
        // wins. Without one, nothing is appended after the prefix.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View currentView = ((ViewGroup) view).getChildAt(i);
                if(currentView instanceof AutoLinkTextView){
                    textView = (TextView) currentView;
                }

            }
        }
        if (textView == null) return;

        // The text size in pixels is the target size for gift images smaller than the text.
        int adjustValue = (int) textView.getTextSize();

        try {
            if(!TextUtils.isEmpty(url)){
                Uri uri = Uri.parse(url);
                List<String> list = uri.getPathSegments();
                // The resource name is the last path segment up to its first dot, e.g.
                // /gifts/rose.png gives rose. A segment without a dot, or a URL with no path,
                // throws and is logged, and the cache and download steps are tried next.
                String lastSegment = list.get(list.size() - 1);

                String path = lastSegment.substring(0, lastSegment.indexOf("."));
                bitmap = ImageUtils.getBitmapByName(path,view.getContext());
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Lookup order: bundled resource, then the cache keyed by the full URL, then a download,
        // then the bundled present_icon_def image.
        if(bitmap ==null){
            bitmap = BitmapCache.getInstance().get(url);
        }
        if(bitmap == null){
            // The download runs in the background at 180x180, so it only helps a later bind; this
            // bind falls through to the default image.
            getCacheBitmap(url, 180, 180);
        }
        if (bitmap == null) {
            //使用默认图片
            try {
                bitmap = ImageUtils.getBitmapByName("present_icon_def",MyApplication.application);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        if (bitmap == null) return;

        drawable = new BitmapDrawable(bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 图片比文字小时放大，否则保持原尺寸
        if (width < adjustValue && height < adjustValue) {
            // Both sides are smaller than the text, so the smaller factor is used, which brings
            // the longer side up to the text size. For example, a 21x14 bitmap with text size 42
            // gives factors 2 and 3, so it is drawn at 42x28.
            float factorWidth = adjustValue * 1.0f / width;
            float factorHeight = adjustValue * 1.0f / height;
            if (factorWidth < factorHeight) {
                width = adjustValue;
                height = (int) (height * factorWidth);
            } else {
                width = (int) (width * factorHeight);
                height = adjustValue;
            }
        }
        drawable.setBounds(0, 0, width, height);

        span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        // Three spaces are appended and the image span covers only the last one, leaving two plain
        // spaces between the prefix and the gift.
        spanBuilder.append("   ");
        spanBuilder.setSpan(span, spanBuilder.length() - 1, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void handleSpannable(View view, TextMessage content, UIMessage message) {
        // Extras that JsonUtils does not accept as JSON leave the text undecorated.
        if(!JsonUtils.isJson(content.getExtra())) return;
        try {
            // Each step below is guarded by isNull, which skips a key that is missing or set to
            // JSON null.
            JSONObject extraObj = new JSONObject(content.getExtra());

            // 高亮显示文字
            if (!extraObj.isNull("extratext")) {
                String extraText = extraObj.optString("extratext");
                // Uses #5b7993 when "textcolor" is missing, null or not a color.
                String extraTextColor = !extraObj.isNull("textcolor")?extraObj.optString("textcolor"):"#5b7993";
                handleTextColor(extraText,extraTextColor,message);
            }

            // 视频角标显示
            if (!extraObj.isNull("extracall")) {
                String extraCall = extraObj.optString("extracall");
                handleVideoCallText(extraCall, message, view.getContext());
            }

            // 语音角标显示
            if (!extraObj.isNull("extratalk")) {
                String extraTalk = extraObj.optString("extratalk");
                handleTalkCallText(extraTalk, message, view.getContext());
            }

            //礼物
            if (!extraObj.isNull("presentSrc")) {
                // Must stay after the other steps: handlePresentText clears the builder, so
                // earlier highlights and icons do not survive when presentSrc is set.
                String presentSrc = extraObj.optString("presentSrc");
                handlePresentText(presentSrc,message,view);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音角标显示
     */
    private void handleTalkCallText(String extraTalk, UIMessage message, Context context) {
        // Edits the message's builder in place. The contains check stops repeated binds of the
        // same message from inserting the marker twice.
        SpannableStringBuilder stringBuilder = message.getTextMessageContent();
        String content = stringBuilder.toString();
        // 是否包含标记文字
        if (!content.contains(extraTalk)) {
            // Sent messages get a tab and the marker at the end; received messages get the marker
            // and a tab at the start.
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                stringBuilder.append("\t" + extraTalk);
            } else {
                stringBuilder.insert(0, extraTalk + "\t");
            }
        }
        content = stringBuilder.toString();
        // The marker characters are then covered by the call icon: at the start if the text begins
        // with the marker, otherwise at the end. If the marker only occurs in the middle, no icon
        // is set.
        if (content.startsWith(extraTalk)) {
            stringBuilder.setSpan(new ImageSpan(context, R.drawable.rc_voip_audio_left_cancel),
                    0, extraTalk.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (content.endsWith(extraTalk)) {
            stringBuilder.setSpan(new ImageSpan(context, R.drawable.rc_voip_audio_left_cancel),
                    content.length() - extraTalk.length(), content.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 视频角标显示
     */
    private void handleVideoCallText(String extraCall, UIMessage message, Context context) {
        // Same scheme as the voice marker, but with no tab and with a different icon at each side:
        // left icon at the start, right icon at the end.
        SpannableStringBuilder stringBuilder = message.getTextMessageContent();
        String content = stringBuilder.toString();
        // 是否包含标记文字
        if (!content.contains(extraCall)) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                stringBuilder.append(extraCall);
            } else {
                stringBuilder.insert(0, extraCall);
            }
        }
        content = stringBuilder.toString();
        if (content.startsWith(extraCall)) {
            stringBuilder.setSpan(new ImageSpan(context, R.drawable.icon_video_call_left), 0,
                    extraCall.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (content.endsWith(extraCall)) {
            stringBuilder.setSpan(new ImageSpan(context, R.drawable.icon_video_call_right),
                    content.length() - extraCall.length(), content.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 文字颜色
     */
    private void handleTextColor(String extraText,String textColor, UIMessage message) {
        SpannableStringBuilder spannableStringBuilder = message.getTextMessageContent();
        String content = spannableStringBuilder.toString();
        // Pattern.quote makes the phrase literal, so characters such as . or + are not treated as
        // regex syntax. Every occurrence is coloured; for example, "ok" in "ok, ok" gets spans
        // starting at 0 and 4.
        if (content.contains(extraText)) {
            ArrayList<Integer> indexList = new ArrayList<Integer>();
            Pattern pattern = Pattern.compile(Pattern.quote(extraText));
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                indexList.add(matcher.start());
            }

            if (indexList.size() > 0) {
                int color;
                try {
                    // Color.parseColor throws an IllegalArgumentException, a RuntimeException, on
                    // any unparseable value, and #5b7993 is used instead.
                    color = Color.parseColor(textColor);
                } catch (RuntimeException e) {
                    color = Color.parseColor("#5b7993");
                }
                for (int i = 0; i < indexList.size(); i++) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color),
                            indexList.get(i), indexList.get(i) + extraText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    @Override
    public Spannable getContentSummary(Context context,TextMessage data) {

        if (data == null) return null;

        String content = data.getContent();
        // Non-empty text is cut to at most 100 characters (a 150-character text shows its first
        // 100) and passed through AndroidEmoji.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 100)
                content = content.substring(0, 100);

            return new SpannableString(AndroidEmoji.ensure(content));
        }

        // Empty text falls back to the extra: a non-null presentSrc gives the gift label, while
        // any other extra or invalid JSON gives null.
        String extra = data.getExtra();

        if(!TextUtils.isEmpty(extra)){

            JSONObject extraObj;

            try {
                extraObj = new JSONObject(extra);

                if(extraObj.isNull("presentSrc")) return null;

                return new SpannableString(MyApplication.application.getResources().getString(R.string.conversation_item_gift));

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    @Override
    public void bindView(View v, int position, TextMessage textMessage, UIMessage message) {

        boolean readReceiptEnabled = RongContext.getInstance().getResources().getBoolean(R.bool.rc_read_receipt);
        long currentMillis = System.currentTimeMillis();
        // Age since the message's sent time, in milliseconds.
        long messageMillis = currentMillis - message.getSentTime();
        //强制更新一下状态
        if (readReceiptEnabled && message.getSentStatus() == Message.SentStatus.SENT && TextUtils.equals(message.getSenderUserId(), "" + UserData.getInstance().getUserId()) && messageMillis >30000) {
            // Forced to READ only when read receipts are enabled, the status is SENT, the sender
            // equals the stored user id as a string, and the age is over 30000 ms.
            message.setSentStatus(Message.SentStatus.READ);
        }

        // Decorates the message's text builder before the base provider binds the view.
        handleSpannable(v, textMessage, message);

        super.bindView(v, position, textMessage, message);
    }
}
