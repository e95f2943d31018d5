/*
 * Renders rich-content chat messages in one of five layouts, chosen from the JSON in the message's
 * extra field: a date card, a call-back button, a game card, a book card, or the plain title,
 * content and image bubble. newView inflates a single layout that holds every variant and caches
 * its views in a ViewHolder. bindView parses the extra, picks a variant through getItemViewType,
 * shows only that variant's container and fills it, with the bubble background chosen by message
 * direction. Tapping the call-back container posts a call-invite event; tapping the item opens the
 * message URL in an in-app web view.
 */
package com.melrerex.kara.message.im.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrerex.kara.R;
import com.melrerex.kara.config.ProfileDataUtil;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.event.CallInviteEvent;
import com.melrerex.kara.event.RxBus;
import com.melrerex.kara.model.CallUserInfo;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import org.json.JSONException;
import org.json.JSONObject;

@ProviderTag(messageContent = RichContentMessage.class, showReadState = true)
public class MyRichContentMessageItemProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {
    /**
     * Layout variants returned by getItemViewType and switched on in bindView. TYPE_DEFAULT covers
     * every extra without a recognised marker.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_DATE = 1;
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_CHESS = 3;
    private static final int TYPE_BOOK = 4;

    // 请求语音聊天入口标记
    private static final String DIAL_BACK_FLAG = "audio_talk_delay";

    // 约会入口标记
    private static final String DATE_FLAG = "invitedate";

    // 游戏入口标记
    private static final String CHESS_FLAG = "chess_card";

    // 小说入口标记
    private static final String BOOK_FLAG = "bookstore_extend";


    /**
     * Maps the extra's "extratype" string to a layout constant by exact match. A null object, a
     * missing or JSON-null "extratype", or an unknown value all give TYPE_DEFAULT, so every
     * non-default branch in bindView receives a non-null extra.
     */
    private int getItemViewType(JSONObject extraObj) {
        if (extraObj != null && !extraObj.isNull("extratype")) {
            String type = extraObj.optString("extratype");
            if (TextUtils.equals(type, DATE_FLAG)) {
                return TYPE_DATE;
            } else if (TextUtils.equals(type, DIAL_BACK_FLAG)) {
                return TYPE_VOICE;
            } else if (TextUtils.equals(type, CHESS_FLAG)) {
                return TYPE_CHESS;
            } else if (TextUtils.equals(type, BOOK_FLAG)) {
                return TYPE_BOOK;
            }
        }
        return TYPE_DEFAULT;
    }

    @Override
    public android.view.View newView(Context context, android.view.ViewGroup group) {
        // Every variant lives in this one layout, and bindView only switches which container is
        // visible.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_rich_content_message_copy, null);

        // Each child is looked up once per inflated view. bindView, which runs again every time
        // the view is recycled, then reads them from the tag instead of searching the tree.
        ViewHolder holder = new ViewHolder();

        holder.dateTitleTv = (TextView) view.findViewById(R.id.rc_item_rich_content_date_title_tv);
        holder.dateImgIv = (AsyncImageView) view.findViewById(R.id.rc_item_rich_date_content_image_iv);
        holder.dateRatingBar = (RatingBar) view.findViewById(R.id.rc_item_rich_content_date_rating_bar);
        holder.dateEndTv = (TextView) view.findViewById(R.id.rc_item_rich_content_date_end_tv);
        holder.dateConditionTv = (TextView) view.findViewById(R.id.rc_item_rich_content_date_condition_tv);
        holder.dateLogoIv = (ImageView) view.findViewById(R.id.rc_item_rich_content_date_logo_iv);
        holder.dateTipsTv = (TextView) view.findViewById(R.id.rc_item_rich_content_date_tips_tv);
        holder.mDateLayout = (RelativeLayout) view.findViewById(R.id.rc_item_rich_content_date_layout);

        holder.dialBackTv = (TextView) view.findViewById(R.id.rc_item_rich_content_voice_call_dial_back_tv);
        holder.mVoiceCallLayout = (RelativeLayout) view.findViewById(R.id.rc_item_rich_content_voice_call_layout);

        holder.chessHeadIv = (AsyncImageView) view.findViewById(R.id.rc_item_rich_content_chess_head_iv);
        holder.chessTitleTv = (TextView) view.findViewById(R.id.rc_item_rich_content_chess_title_tv);
        holder.chessContentTv = (TextView) view.findViewById(R.id.rc_item_rich_content_chess_content_tv);
        holder.chessImgIv = (AsyncImageView) view.findViewById(R.id.rc_item_rich_chess_content_image_iv);
        holder.mChessLayout = (RelativeLayout) view.findViewById(R.id.rc_item_rich_content_chess_layout);

        holder.bookTitleTv = (TextView) view.findViewById(R.id.rc_item_rich_content_bookstore_title_tv);
        holder.bookContentTv = (TextView) view.findViewById(R.id.rc_item_rich_content_bookstore_content_tv);
        holder.mBookBtn = (LinearLayout) view.findViewById(R.id.rc_item_rich_content_bookstore_btn);
        holder.mBookLayout = (RelativeLayout) view.findViewById(R.id.rc_item_rich_content_bookstore_layout);

        holder.title = (TextView) view.findViewById(R.id.rc_title);
        holder.content = (TextView) view.findViewById(R.id.rc_content);
        holder.img = (AsyncImageView) view.findViewById(R.id.rc_img);
        holder.mLayout = (RelativeLayout) view.findViewById(R.id.rc_layout);
        // bindView casts this tag straight back to ViewHolder, so every view this provider binds
        // must come from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(android.view.View view, int i, final RichContentMessage content, UIMessage message) {
        // The view is reused across messages, so each branch below sets the visibility of all five
        // containers instead of relying on the previous bind.
        ViewHolder holder = (ViewHolder) view.getTag();
        final JSONObject finalExtraObj;
        JSONObject extraObj = null;
        // A missing extra, or one that is not valid JSON, leaves extraObj null, which routes the
        // item to the default layout.
        try {
            extraObj = content.getExtra() == null ? null : new JSONObject(content.getExtra());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into a final local because the anonymous click listener in the voice branch
        // captures it.
        finalExtraObj = extraObj;
        switch (getItemViewType(extraObj)) {
            case TYPE_DATE:
                // 约会
                holder.mDateLayout.setVisibility(View.VISIBLE);
                holder.mVoiceCallLayout.setVisibility(View.GONE);
                holder.mChessLayout.setVisibility(View.GONE);
                holder.mBookLayout.setVisibility(View.GONE);
                holder.mLayout.setVisibility(View.GONE);

                holder.dateTitleTv.setText(content.getTitle());
                // With an image URL, the picture loads at 55 dp square. Without one, the icon
                // looked up by the extra's "datetype_id" is shown at 35 dp square; optInt gives 0
                // when that key is missing.
                if (!TextUtils.isEmpty(content.getImgUrl())) {
                    holder.dateImgIv.setResource(content.getImgUrl(),0);
                    holder.dateImgIv.getLayoutParams().width = holder.dateImgIv.getLayoutParams().height
                            = MyApplication.phoneInfo.dpToPx(55);
                } else {
                    int typeId = extraObj.optInt("datetype_id");
                    holder.dateImgIv.setResource("",ProfileDataUtil.getIconResources().get(typeId));
                    holder.dateImgIv.getLayoutParams().width = holder.dateImgIv.getLayoutParams().height
                            = MyApplication.phoneInfo.dpToPx(35);
                }
                // A missing or non-positive "star" is shown as one star: star 0 shows 1, and star
                // 4 shows 4.
                int rating = extraObj.optInt("star");
                holder.dateRatingBar.setRating(rating > 0 ? rating : 1);
                holder.dateEndTv.setText(extraObj.optString("date_end"));
                holder.dateConditionTv.setText(extraObj.optString("extratext"));

                // Shows the application's own launcher icon as the card logo.
                holder.dateLogoIv.setImageResource(view.getContext().getApplicationInfo().icon);
                // Sent cards get the right-side bubble and the conversation_item_date_my_date
                // caption. Received cards get the left bubble and the
                // conversation_item_date_her_date caption.
                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.dateTipsTv.setText(MyApplication.application.getResources().getString(R.string.conversation_item_date_my_date));
                    holder.mDateLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_right_rich_content);
                } else {
                    holder.dateTipsTv.setText(MyApplication.application.getString(R.string.conversation_item_date_her_date));
                    holder.mDateLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
                }
                break;
            case TYPE_VOICE:
                // 回电
                holder.mDateLayout.setVisibility(View.GONE);
                holder.mChessLayout.setVisibility(View.GONE);
                holder.mVoiceCallLayout.setVisibility(View.VISIBLE);
                holder.mBookLayout.setVisibility(View.GONE);
                holder.mLayout.setVisibility(View.GONE);

                // The listener is replaced on every bind, so it always captures the extra of the
                // message currently displayed.
                holder.mVoiceCallLayout.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        CallUserInfo callUserInfo = null;
                        if(finalExtraObj!=null){
                            // Gson maps matching JSON fields of the extra onto CallUserInfo.
                            // Unmatched keys are ignored, and absent fields keep their defaults.
                            callUserInfo = new Gson().fromJson(finalExtraObj.toString(),CallUserInfo.class);
                        }
                        // Only an id greater than 10000 posts the event: 10001 posts, 10000 does
                        // not.
                        if(callUserInfo !=null && callUserInfo.getId() >10000l){
                            // The event carries this provider's class name as its source, along
                            // with the parsed user, and is posted on the shared RxBus.
                            CallInviteEvent event = new CallInviteEvent(MyRichContentMessageItemProvider.class.getName());
                            event.setUserInfo(callUserInfo);
                            RxBus.getInstance().post(event);
                        }
                    }
                });
                break;
            case TYPE_CHESS:
                // 游戏
                holder.mDateLayout.setVisibility(View.GONE);
                holder.mChessLayout.setVisibility(View.VISIBLE);
                holder.mVoiceCallLayout.setVisibility(View.GONE);
                holder.mBookLayout.setVisibility(View.GONE);
                holder.mLayout.setVisibility(View.GONE);

                // optString returns "" when "headimg" is missing, and then the head image is
                // cleared, as is the picture without an image URL, so a recycled view shows none.
                String headimg = extraObj.optString("headimg");
                if (!TextUtils.isEmpty(headimg)) {
                    holder.chessHeadIv.setResource(headimg,0);
                } else {
                    holder.chessHeadIv.setImageDrawable(null);
                }
                holder.chessTitleTv.setText(content.getTitle());
                holder.chessContentTv.setText(content.getContent());
                if (!TextUtils.isEmpty(content.getImgUrl())) {
                    holder.chessImgIv.setResource(content.getImgUrl(),0);
                } else {
                    holder.chessImgIv.setImageDrawable(null);
                }
                // Same direction rule as the other variants: right-side bubble for sent messages,
                // left bubble for received ones.
                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.mChessLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_right_rich_content);
                } else {
                    holder.mChessLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
                }
                break;
            case TYPE_BOOK:
                // 小说
                holder.mDateLayout.setVisibility(View.GONE);
                holder.mChessLayout.setVisibility(View.GONE);
                holder.mVoiceCallLayout.setVisibility(View.GONE);
                holder.mBookLayout.setVisibility(View.VISIBLE);
                holder.mLayout.setVisibility(View.GONE);

                // The book card sets only title and content; no image is set here.
                holder.bookTitleTv.setText(content.getTitle());
                holder.bookContentTv.setText(content.getContent());
                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.mBookLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_right_rich_content);
                } else {
                    holder.mBookLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
                }
                break;
            default:
                holder.mDateLayout.setVisibility(View.GONE);
                holder.mVoiceCallLayout.setVisibility(View.GONE);
                holder.mChessLayout.setVisibility(View.GONE);
                holder.mBookLayout.setVisibility(View.GONE);
                holder.mLayout.setVisibility(View.VISIBLE);

                // Used for unknown or missing markers and for extras that failed to parse as JSON.
                holder.title.setText(content.getTitle());
                holder.content.setText(content.getContent());
                // Only null is tested here, so an empty URL string is still passed to setResource.
                if (content.getImgUrl() != null) {
                    holder.img.setResource(content.getImgUrl(),0);
                }

                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_right_rich_content);
                } else {
                    holder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
                }
        }
    }

    @Override
    public Spannable getContentSummary(RichContentMessage data) {
        // Every rich-content message gets the same fixed preview string, whatever its title or
        // extra.
        return new SpannableString(RongContext.getInstance().getResources().getString(R.string.rc_message_content_rich_text));
    }

    @Override
    public void onItemClick(android.view.View view, int i, RichContentMessage content, UIMessage message) {
        // An implicit intent for the web-view action carries the message URL under "url".
        // setPackage limits it to activities in this app.
        Intent intent = new Intent("io.rong.imkit.intent.action.webview");
        // NEW_TASK lets startActivity succeed even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", content.getUrl());
        intent.setPackage(view.getContext().getPackageName());
        view.getContext().startActivity(intent);
    }

    /**
     * 消息单元布局展示
     */
    private static class ViewHolder {

        // 默认布局
        TextView title;
        TextView content;
        AsyncImageView img;
        /**
         * Each variant group below ends with its container. After any bind, exactly one of the
         * five containers is visible and the rest are GONE.
         */
        RelativeLayout mLayout;

        // 约会布局
        TextView dateTitleTv;
        AsyncImageView dateImgIv;
        RatingBar dateRatingBar;
        TextView dateEndTv;
        TextView dateConditionTv;
        ImageView dateLogoIv;
        TextView dateTipsTv;
        RelativeLayout mDateLayout;

        // 语音通话布局
        TextView dialBackTv;
        RelativeLayout mVoiceCallLayout;

        // 游戏布局
        AsyncImageView chessHeadIv;
        TextView chessTitleTv;
        TextView chessContentTv;
        AsyncImageView chessImgIv;
        RelativeLayout mChessLayout;

        // 小说布局
        TextView bookTitleTv;
        TextView bookContentTv;
        LinearLayout mBookBtn;
        RelativeLayout mBookLayout;
    }
}
