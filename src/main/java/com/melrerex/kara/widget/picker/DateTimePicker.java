/*
 * Wraps the PickerView time picker so callers can configure it through chained setters and receive
 * the confirmed date, or each wheel change, through listeners. The constructor first sets a
 * default range from the current moment to the end of 2050 and then builds a TimePickerBuilder
 * showing year, month and day. Every setter forwards straight to that builder. The TimePickerView
 * is built from the builder on the first show call and reused afterwards. The confirm, change and
 * dismiss callbacks read the listener fields when they fire, so listeners can be swapped at any
 * time.
 */
package com.melrerex.kara.widget.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melrerex.kara.R;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class DateTimePicker {

    private Context mContext;

    private TimePickerBuilder mPicker;
    /**
     * 取消按钮颜色
     */
    private int cancelTextColor = Color.parseColor("#999999");
    /**
     * 确定按钮颜色
     */
    private int confirmTextColor = ContextCompat.getColor(MyApplication.application, R.color.theme_color);
    /**
     * 标题背景颜色
     */
    private int contentBgColor = Color.parseColor("#ffffff");
    /**
     * 确定取消 字体大小
     */
    private int confirmCalSize = 17;
    /**
     * 内容字体大小
     */
    private int contentSize = 18;


    /**
     * 取消监听
     */
    private OnDismissListener onDismissListener;
    /**
     * 实时监听
     */
    private OnChangeTimeListener onChangeTimeListener;

    /**
     * 确定选择监听
     */
    private OnConfirmListener onConfirmListener;
    /**
     * 日期控件
     */
    private TimePickerView pickerView;
    /**
     * Set by init before the builder is made, so the default range starts at the moment the
     * instance is created.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Each flag array turns on, in order, the year, month, day, hour, minute and second wheels;
     * for example TIME_TYPE_HM turns on only hour and minute.
     */
    public static final boolean[] TIME_TYPE_YMDHMS = {true, true, true, true, true, true};
    public static final boolean[] TIME_TYPE_YMDHM = {true, true, true, true, true, false};
    public static final boolean[] TIME_TYPE_YMD = {true, true, true, false, false, false};
    public static final boolean[] TIME_TYPE_MD = {false, true, true, false, false, false};
    public static final boolean[] TIME_TYPE_HM = {false, false, false, true, true, false};


    public interface OnConfirmListener {
        void onConfirm(Date date, View v);
    }

    public interface OnChangeTimeListener {
        void onTimeChanged(Date date);
    }

    /**
     * Private, so instances come from newInstance; the field initializers need
     * MyApplication.application to be set for confirmTextColor.
     */
    private DateTimePicker(Context context) {
        this.mContext = context;
        // init must run before the builder chain below, because setRangDate reads startDate and
        // endDate, which stay null until init assigns them.
        init(context);
        mPicker = new TimePickerBuilder(context, (date, v) -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(date, v);
            }
        }).setTimeSelectChangeListener(date -> {
            if (onChangeTimeListener != null) {
                onChangeTimeListener.onTimeChanged(date);
            }
        })
                .setCancelText(context.getString(R.string.btn_cancel))//取消按钮文字
                .setCancelColor(cancelTextColor)//取消按钮文字颜色
                .setSubmitText(context.getString(R.string.btn_confirm))//确定按钮文字
                .setSubmitColor(confirmTextColor)//确定按钮文字颜色
                .setSubCalSize(confirmCalSize)//确定和取消文字大小
                .setContentTextSize(contentSize)//滚轮文字大小
                .setTitleBgColor(contentBgColor)//标题背景颜色
                .setType(TIME_TYPE_YMD)// 默认显示年月日
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)//是否显示为对话框样式
                .isCyclic(false);//是否循环滚动
    }

    /***
     * 功能：初始化起止日期
     */
    private void init(Context context) {
        //月份从0~11
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Fixes the upper bound at 23:59:59 on the last day of 2050; the millisecond field keeps
        // the value it got from getInstance.
        endDate.set(2050, Calendar.DECEMBER, 31, 23, 59, 59);
    }

    public static DateTimePicker newInstance(Context context) {
        return new DateTimePicker(context);
    }

    public void dismiss() {
        if (pickerView != null) pickerView.dismiss();
    }


    public DateTimePicker setCancelText(@NonNull String cancelText) {
        mPicker.setCancelText(cancelText);
        return this;
    }


    public DateTimePicker setCancelTextColor(@NonNull String color) {
        int colorValue = 0;
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB. Anything it rejects is
        // rethrown as a RuntimeException carrying the given text, so the builder's color is left
        // unchanged.
        try {
            colorValue = Color.parseColor(color);
        } catch (Exception e) {
            throw new RuntimeException("颜色值转换错误:" + color);
        }
        mPicker.setCancelColor(colorValue);
        return this;
    }

    public DateTimePicker setConfirmText(@NonNull String confirmText) {
        mPicker.setSubmitText(confirmText);
        return this;
    }

    public DateTimePicker setConfirmTextColor(@NonNull String color) {
        int colorValue = 0;
        // Same conversion and failure rule as setCancelTextColor, applied to the confirm button.
        try {
            colorValue = Color.parseColor(color);
        } catch (Exception e) {
            throw new RuntimeException("颜色值转换错误:" + color);
        }
        mPicker.setSubmitColor(colorValue);
        return this;
    }

    public DateTimePicker setContentSize(@NonNull int contentSize) {
        mPicker.setContentTextSize(contentSize);//滚轮文字大小
        return this;
    }

    public DateTimePicker setDate(@NonNull Calendar date) {
        mPicker.setDate(date);
        return this;
    }

    public DateTimePicker setOnChangeTimeListener(OnChangeTimeListener listener) {
        this.onChangeTimeListener = listener;
        return this;
    }

    public DateTimePicker setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    public DateTimePicker setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * @param start 起始年月日
     * @param end   结束年月日
     * @return
     */
    public DateTimePicker setRangeDate(@NonNull Calendar start, @NonNull Calendar end) {
        // start and end are passed to the builder as given, replacing the default range set in
        // init.
        mPicker.setRangDate(start, end);
        return this;
    }

    public DateTimePicker setTitleSize(@NonNull int titleSize) {
        mPicker.setTitleSize(titleSize);
        return this;
    }

    public DateTimePicker setTitleText(@NonNull String titleText) {
        mPicker.setTitleText(titleText);
        return this;
    }

    /**
     * Expects a six-flag array in the same order as the TIME_TYPE_* constants.
     */
    public DateTimePicker setType(@NonNull boolean[] type) {
        mPicker.setType(type);
        return this;
    }


    /**
     * 取消监听
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /***
     * 功能：显示选择器
     */
    public void show() {
        // Built on the first call only; later calls show the same view again.
        if (pickerView == null) {
            pickerView = mPicker.build();
            pickerView.setOnDismissListener(o -> {
                if (onDismissListener != null) onDismissListener.onDismiss();
            });
        }
        // Hides the keyboard first, and only when the stored context is an Activity.
        if (mContext != null && mContext instanceof Activity) {
            ToastUtils.hideKeyboard((Activity) mContext);
        }
        pickerView.show();
    }

}
