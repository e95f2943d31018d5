/*
 * Builder gathers the layout, size and animation, and build passes it to the private constructor.
 * The constructor inflates the layout and wires the four-column gift grid, the balance text and
 * the send and recharge buttons. Gift data arrives through setData and the balance through
 * setBalance, and neither of these touches the listener. Each click goes to the single
 * GiftClickListener. Gift taps also pass the position and the adapter, which lets the listener
 * change items and refresh the grid.
 */
package com.melrerex.kara.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrerex.kara.R;
import com.melrerex.kara.model.GiftBean;
import com.melrerex.kara.widget.imageloader.ImageLoader;

import java.util.List;

/**
 * The gift panel of a call: a grid of gifts (the selected one marked), the balance, a send button
 * and a recharge link; all choices go to the GiftClickListener.
 */
public class GiftPopupWindow extends PopupWindow {

    public interface GiftClickListener {
        void onGiftItemClickListener(int position, BaseQuickAdapter<?, ?> adapter);

        void onSendGiftListener();

        void onReturnRecharge();
    }

    private final TextView balance;
    private final GiftAdapter adapter = new GiftAdapter();
    private GiftClickListener listener;

    private GiftPopupWindow(Builder builder) {
        // The layout is inflated with no parent, so its own root size is ignored and the builder's
        // width and height size the popup; the final true makes the popup focusable.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutId, null), builder.width, builder.height, true);
        // A background is set so that, with outside touches allowed, a touch outside the popup
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // 0 is the Builder default, so the window's default animation stays when no style was set.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        View root = getContentView();
        RecyclerView list = root.findViewById(R.id.rv_gift);
        list.setLayoutManager(new GridLayoutManager(builder.context, 4));
        list.setAdapter(adapter);
        // Clicks that come before setListener are dropped by the null checks here and below.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (listener != null) {
                listener.onGiftItemClickListener(position, quickAdapter);
            }
        });
        balance = root.findViewById(R.id.tv_gift_balance);
        root.findViewById(R.id.tv_gift_send).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSendGiftListener();
            }
        });
        root.findViewById(R.id.tv_gift_recharge).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReturnRecharge();
            }
        });
    }

    public void setListener(GiftClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<GiftBean.PresentListBean> data) {
        adapter.setNewData(data);
    }

    public void setBalance(String value) {
        balance.setText(value);
    }

    private static class GiftAdapter extends BaseQuickAdapter<GiftBean.PresentListBean, BaseViewHolder> {
        GiftAdapter() {
            super(R.layout.item_gift);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftBean.PresentListBean item) {
            helper.setText(R.id.tv_gift_name, item.getName());
            helper.setText(R.id.tv_gift_price, String.valueOf(item.getF_coin()));
            // The selected state comes from the item's isSelector, so the highlight changes only
            // when the data changes and the adapter redraws.
            helper.itemView.setSelected(item.isSelector());
            ImageLoader.getInstance().load(item.getImg_url()).into((ImageView) helper.getView(R.id.iv_gift_icon));
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width;
        private int height;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        /**
         * Any size that is left unset stays 0. layoutId must name a layout that holds rv_gift,
         * tv_gift_balance, tv_gift_send and tv_gift_recharge, or the constructor fails on a null
         * view.
         */
        public GiftPopupWindow build() {
            return new GiftPopupWindow(this);
        }
    }
}
