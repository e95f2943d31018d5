/*
 * Collects the edit-profile form on click and passes it to the presenter's updateUserInfo.
 * Nickname and birthday are read as displayed. Sign, occupation, hobby and date address are
 * trimmed first. Sex, height, weight, love status, temperament and location come from the
 * activity.
 */
package com.melrerex.kara.ui.mine.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melrerex.kara.R

// 保存信息
internal class SaveInfoClickListener(private val activity: KisEditUserActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing is saved while the user info or its user is null, since sex is read from it.
        val user = activity.userInfo?.user ?: return
        activity.presenter?.updateUserInfo(activity.findViewById<TextView>(R.id.etNickName).text.toString(),
                user.sex, activity.findViewById<TextView>(R.id.tv_birthday).text.toString(),
                activity.findViewById<EditText>(R.id.et_sign).text.toString().trim(),
                activity.height, activity.weight, activity.loveStatus, activity.temperament,
                activity.findViewById<EditText>(R.id.et_occupation).text.toString().trim(),
                activity.province, activity.city, activity.findViewById<EditText>(R.id.et_hobby).text.toString().trim(),
                activity.findViewById<EditText>(R.id.et_date_address).text.toString().trim())
    }
}
