/*
 * Binds each user image into a grid cell with Glide, using center-crop, corners rounded by 20 and
 * a default picture while loading and on error. Items of type 1 load an add-button drawable
 * instead of a URL. Every cell gets a click listener that carries the adapter, the item and its
 * position.
 */
package com.melrerex.kara.ui.mine.edit

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melrerex.kara.R
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.widget.recycleView.CommonAdapter
import com.melrerex.kara.widget.recycleView.ViewHolder

class PicAdapter(context: Context?, layoutId: Int): CommonAdapter<UserImageBean>(context, layoutId) {
    override fun bindData(holder: ViewHolder?, bean: UserImageBean?, position: Int) {
        val imageView: ImageView = holder?.getView(R.id.ivUserPic) as ImageView
        val options: RequestOptions = RequestOptions.centerCropTransform()
                .transform(RoundedCorners(20))
                .placeholder(R.drawable.yh_icon_default_pic_middle)
                .error(R.drawable.yh_icon_default_pic_middle)
        // A null bean is not type 1, so it falls through to the URL branch and loads a null URL.
        if (bean != null && bean.type == 1) {
            Glide.with(context).load(R.drawable.mydata_btn_add).apply(options).into(imageView)
        } else {
            Glide.with(context).load(bean?.url).apply(options).into(imageView)
        }
        holder?.setOnItemClickListener(PicItemClickListener(this, bean, position))
    }
}
