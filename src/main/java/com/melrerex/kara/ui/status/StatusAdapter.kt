/*
 * Binds each status entry to a list row: content text, like count and like state, a picture, and,
 * when the entry has a user, that user's profile and greet button. It registers the greet, like
 * and content views for clicks, so an item child click listener receives taps on them. refresh
 * replaces all rows with the given list.
 */
package com.melrerex.kara.ui.status

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrerex.kara.R
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.model.StatusBean
import com.melrerex.kara.util.ViewUtil
import com.melrerex.kara.widget.imageloader.ImageLoader

class StatusAdapter(layoutResId: Int) : BaseQuickAdapter<StatusBean.DynamicBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder?, bean: StatusBean.DynamicBean?) {
        // A null holder binds nothing. A null bean leaves only the click registrations, so a
        // reused row keeps the values it showed before.
        holder?.let {
            holder.addOnClickListener(R.id.tv_greet)
                    .addOnClickListener(R.id.iv_zan)
                    .addOnClickListener(R.id.tv_content)
            bean?.let {
                // Empty or null content hides the text view, but setText below still runs.
                holder.getView<View>(R.id.tv_content).visibility = if (TextUtils.isEmpty(bean.content)) View.GONE else View.VISIBLE
                holder.setText(R.id.tv_content, bean.content)
                        .setText(R.id.tv_zan_no, bean.zan_no.toString())
                // The like button is disabled when isIs_zan is true, so a liked entry cannot be
                // liked again from the row.
                holder.getView<ImageView>(R.id.iv_zan).isEnabled = !bean.isIs_zan
                // img2 is used when it is non-empty. Otherwise img is used, even if img is empty
                // too.
                val imageUrl = if (!TextUtils.isEmpty(bean.img2))
                    bean.img2
                else
                    bean.img
                ImageLoader.getInstance().load(imageUrl).with(mContext).into(holder.getView(R.id.iv_user_image))

                // The name, temperament, age, greet and head views are bound only when a user is
                // present.
                bean?.user?.let { user ->
                    holder.getView<View>(R.id.tv_temperament)?.let {
                        // A temperament of 0 hides the tag. The text is still set from the options
                        // list at index temperament, which throws if the value falls outside that
                        // list.
                        it.visibility = if (user.temperament == 0) View.GONE else View.VISIBLE
                    }
                    holder.setText(R.id.tv_user_name, user.name)
                            .setText(R.id.tv_temperament, ProfileDataUtil.getTemperamentOptions()[user.temperament])
                            .setText(R.id.tv_user_age, user.age.toString())
                    ViewUtil.setSexDrawable(mContext, holder.getView<TextView>(R.id.tv_user_age), user.sex)
                    val tvGreet = holder.getView<TextView>(R.id.tv_greet)
                    // A hello_step of 0 shows the already-greeted text and disables the button.
                    // Any other value, negatives included, enables it.
                    if (user.hello_step == 0) {
                        tvGreet.text = mContext.getString(R.string.social_action_already_say_hello)
                        tvGreet.isEnabled = false
                    } else {
                        tvGreet.text = mContext.getString(R.string.social_action_say_hello)
                        tvGreet.isEnabled = true
                    }
                    // Selected is true exactly when the button was disabled above.
                    tvGreet.isSelected = user.hello_step == 0

                    ImageLoader.getInstance().load(user.head_url).with(mContext)
                            .into(holder.getView(R.id.iv_head))
                }
            }
        }
    }

    fun refresh(dynamic: List<StatusBean.DynamicBean>) {
        setNewData(dynamic)
    }
}
