/*
 * Handles a province and city pick by showing both names, separated by one space, in the address
 * view. It also stores the names on the activity, and the save listener later sends them.
 */
package com.melrerex.kara.ui.mine.edit

import android.view.View
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.model.CityBean
import com.melrerex.kara.model.ProvinceBean
import com.melrerex.kara.widget.picker.CityPicker

// 选择城市
internal class CitySelectListener(private val activity: KisEditUserActivity) : CityPicker.OnSelectListener {
    override fun onSelect(province: ProvinceBean, city: CityBean, view: View?) {
        activity.findViewById<TextView>(R.id.tv_address).text = province.name + " " + city.name
        activity.province = province.name
        activity.city = city.name
    }
}
