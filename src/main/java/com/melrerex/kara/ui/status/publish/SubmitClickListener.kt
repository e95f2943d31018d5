/*
 * Handles the submit tap. It normalises the post text, refuses an empty post, collects #topic#
 * tags, and then either compresses and uploads the photos or publishes the text directly.
 */
package com.melrerex.kara.ui.status.publish

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.melrerex.kara.R
import com.melrerex.kara.util.ImageUtils
import com.melrerex.kara.util.JsonUtils

/**
 * 发布帖子
 */
internal class SubmitClickListener(private val activity: PublishActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 内容
        val etStatus = activity.findViewById<EditText>(R.id.et_status)
        // The text is trimmed, and then runs of three or more newlines become one blank line, so
        // "a\n\n\n\nb" becomes "a\n\nb".
        activity.content = etStatus.text.toString().trim()

        // 连续三个及以上的换行压缩为一个空行
        activity.content = activity.content?.replace("\n{3,}".toRegex(), "\n\n")


        // 内容或图片不能为空
        if (TextUtils.isEmpty(activity.content) && activity.uploadImageUris.isEmpty()) {
            // A post is refused only when both the text and the photo list are empty.
            activity.shortToast(activity.getString(R.string.publish_hint_text))
            return
        }

        // 从发布内容中找到添加的话题列表，使用 #话题# 的方式
        if (!TextUtils.isEmpty(activity.content)) {
            JsonUtils.extractAll(activity.topicList, activity.content, "#")
        }

        // 有发布图片时，先上传和压缩图片
        if (activity.uploadImageUris.isNotEmpty()) {
            val imagePaths = ArrayList<String>()
            for (imageUri in activity.uploadImageUris) {
                // The Uris are resolved to file paths, because the compression step works on
                // paths.
                imagePaths.add(ImageUtils.getRealPath(imageUri, activity))
            }
            // 图片上传
            activity.compressPicsAndUpload(imagePaths)
            // 没有图片时直接发布动态
        } else {
            // This branch runs only when there are no photos, and the earlier check then
            // guarantees that content is non-empty.
            activity.publishPresenter?.publishContent(activity.content!!, activity.topicList, null)
        }
    }
}
