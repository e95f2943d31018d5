/*
 * Binds each UserImageBean into a grid cell: type 1 is the add tile, and any other type is a photo
 * whose delete badge follows isDelete. Each cell's clicks go to small listener objects that call
 * back through the adapter's onTypeClickListener or onViewTypeClickListener with a type tag, so
 * the screen handles every action in one place.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melrerex.kara.R
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.widget.recycleView.CommonAdapter
import com.melrerex.kara.widget.recycleView.ViewHolder

/**
 * @desc 个人照片列表（包括添加按钮）
 */
class UserImageAdapter(context: Context?, layoutId: Int) : CommonAdapter<UserImageBean>(context, layoutId) {

    override fun bindData(holder: ViewHolder?, bean: UserImageBean?, position: Int) {
        // The cast throws if the holder is null or has no ivUserPic view.
        val ivPhoto = holder?.getView<ImageView>(R.id.ivUserPic) as ImageView
        // Used by both branches: center crop, rounded corners of radius 20, and the default
        // picture as both placeholder and error image.
        val options = RequestOptions.centerCropTransform()
                .transform(RoundedCorners(20))
                .placeholder(R.drawable.yh_icon_default_pic_middle)
                .error(R.drawable.yh_icon_default_pic_middle)

        if (bean != null && bean.type == 1) {
            // Add tile hides the delete badge explicitly, since a recycled cell may still have it
            // visible.
            holder?.setViewVisibility(R.id.ivDelete, View.GONE)
            Glide.with(context).load(R.drawable.mydata_btn_add).apply(options).into(ivPhoto)
            ivPhoto.setOnClickListener(AddImageClickListener(this,bean,position))
        } else {
            // Every non-add bean must be non-null with a non-null isDelete, or this throws.
            val isDelete = bean!!.isDelete!!
            holder?.setViewVisibility(R.id.ivDelete , if (isDelete) View.VISIBLE else View.GONE)
            Glide.with(context).load(bean.url).apply(options).into(ivPhoto)

            ivPhoto.setOnClickListener(LookBigImageClickListener(this,bean,ivPhoto,position))
            // The delete listener is set even when the badge is GONE; a GONE view receives no
            // taps.
            holder?.getView<View>(R.id.ivDelete)?.setOnClickListener(DeleteImageClickListener(this,bean,position))
        }
    }

}
