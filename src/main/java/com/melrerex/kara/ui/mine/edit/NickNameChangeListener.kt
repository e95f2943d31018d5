/*
 * When the rename dialog reports a new name, writes it into the nickname view, which the save
 * listener sends as the name.
 */
package com.melrerex.kara.ui.mine.edit

import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.widget.dialog.ChangeUserNameDialog

// 修改昵称回调
internal class NickNameChangeListener(private val activity: KisEditUserActivity)
    : ChangeUserNameDialog.ChangeUserNameSuccess {
    override fun onNameChanged(name: String?) {
        activity.findViewById<TextView>(R.id.etNickName).text = name
    }
}
