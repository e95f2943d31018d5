/*
 * Shows a two-column province and city wheel built on the PickerView options picker and reports
 * the chosen pair to a listener. Creating an instance through newInstance styles the builder and
 * loads region data from RegionDataLoader into two index-aligned lists. The picker view itself is
 * built from that builder and given the lists only on the first show call, then reused. When the
 * user confirms, the wheel indices are turned back into ProvinceBean and CityBean objects through
 * those lists. The listeners are read when the events fire, so they may be set before or after
 * show.
 */
package com.melrerex.kara.widget.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melrerex.kara.R;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.model.CityBean;
import com.melrerex.kara.model.ProvinceBean;
import com.melrerex.kara.util.RegionDataLoader;
import com.melrerex.kara.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 城市选择器
 */
public class CityPicker {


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
     * 第一级城市项
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * 第二级城市项
     */
    private List<List<CityBean>> provinceCities = new ArrayList<>();

    /**
     * 取消监听
     */
    private OnDismissListener onDismissListener;
    /**
     * 选中监听
     */
    private OnSelectListener onSelectListener;

    /**
     * 视图
     */
    private OptionsPickerBuilder cityPicker;

    /**
     * Stays null until the first show call builds it from cityPicker, so dismiss does nothing
     * before then.
     */
    private OptionsPickerView cityPickerView;

    private int cityId;

    private int provinceId;

    private int defaultOptions1 = -1;

    private int defaultOptions2 = -1;

    private Context context;

    public interface OnSelectListener {
        void onSelect(ProvinceBean province, CityBean city, View v);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Field initializers run before this body, so MyApplication.application must already be set
     * when an instance is created, because confirmTextColor reads a color through it.
     */
    private CityPicker(Context context) {
        init(context);
        this.context = context;
    }


    /**
     * provinceCities is index-aligned with provinces. options1 picks a province's city list,
     * and options2 picks a city within it.
     */
    private CityBean getSelectCity(int options1, int options2) {
        if (provinceCities != null) {
            return provinceCities.get(options1).get(options2);
        }
        return null;
    }

    /**
     * options1 is the first wheel's index straight into provinces, whose order was fixed when the
     * data was loaded.
     */
    private ProvinceBean getSelectedProvince(int options1) {
        if (provinces != null) {
            return provinces.get(options1);
        }
        return null;
    }

    /***
     * 功能：初始化数据和View
     */
    private void init(Context context) {
        // The third wheel index, options3, is ignored because only two levels of data are handed
        // to the picker.
        cityPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (onSelectListener != null) {
                // For options1 = 1 and options2 = 3 the listener gets provinces.get(1) and
                // provinceCities.get(1).get(3).
                onSelectListener.onSelect(getSelectedProvince(options1), getSelectCity(options1, options2), v);
            }
        }).setCancelText(context.getString(R.string.btn_cancel))//取消按钮文字
                .setCancelColor(cancelTextColor)//取消按钮颜色
                .setSubmitText(context.getString(R.string.btn_confirm))//确定按钮文字
                .setSubmitColor(confirmTextColor)   // 确定按钮颜色
                .setSubCalSize(confirmCalSize)//确定和取消文字大小
                .setContentTextSize(contentSize)//滚轮文字大小
                .setTitleBgColor(contentBgColor)//标题背景颜色
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setCyclic(false, false, false)//是否循环滚动
                .isDialog(false);// 是否显示为对话框样式 true是dialog样式，false是filldate样式

        initCityData();
    }

    private void initCityData() {
        // Replaces the initial empty list with the loaded provinces, whose order sets the first
        // wheel's indices.
        provinces = RegionDataLoader.loadProvinces();

        Map<String, List<CityBean>> cityMap = RegionDataLoader.loadCityMap();
        // Adds exactly one entry per province, in the same order, so provinceCities.get(i) belongs to
        // provinces.get(i). A province id missing from the map adds null.
        for (int i = 0; i < provinces.size(); i++) {
            provinceCities.add(cityMap.get(provinces.get(i).getId()));

        }


    }

    public static CityPicker newInstance(Context context) {
        return new CityPicker(context);
    }

    public void dismiss() {
        if (cityPickerView != null) cityPickerView.dismiss();
    }

    /**
     * @param onDismissListener
     * @see OnDismissListener
     */
    public CityPicker setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * @param onSelectListener
     * @see OnSelectListener
     */
    public CityPicker setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    /***
     * 功能：显示选择器
     */
    public void show() {
        if (cityPickerView == null) {
            // Built and filled only once; later show calls reuse this view with the data loaded at
            // construction.
            cityPickerView = cityPicker.build();
            cityPickerView.setOnDismissListener(o -> {
                if (onDismissListener != null) onDismissListener.onDismiss();
            });
            cityPickerView.setPicker(provinces, provinceCities);
        }
        // The keyboard is hidden only when the context is an Activity, since hideKeyboard takes
        // one.
        if (context != null && context instanceof Activity) {
            ToastUtils.hideKeyboard((Activity) context);
        }
        cityPickerView.show();
    }
}
