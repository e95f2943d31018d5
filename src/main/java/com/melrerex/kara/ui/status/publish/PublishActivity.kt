/*
 * Builds a post from text and up to four album photos, then publishes it through PublishPresenter.
 * The add button asks for permissions, PermissionListener opens the album, and onActivityResult
 * adds thumbnails to uploadImageUris. The package's listeners read and change uploadImageUris,
 * topicList and content directly. On submit, posts with photos are compressed and uploaded first,
 * and onImagesUploaded then publishes the content. Posts without photos are published at once, and
 * onPublished closes the screen.
 */
package com.melrerex.kara.ui.status.publish

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.event.ActivityFinishEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.ImageBean
import com.melrerex.kara.net.BaseResponse
import com.melrerex.kara.util.DensityUtil
import com.melrerex.kara.widget.imageloader.ImageLoader
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melrerex.kara.util.AlbumImageEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_publish.*

class PublishActivity : BaseMvpActivity<PublishContract.Presenter>(),
        PublishContract.View, View.OnClickListener {

    /**
     * 存放需要动态要发布的图片Uri列表
     */
    internal val uploadImageUris = ArrayList<Uri>()

    /**
     * 存放动态要添加的话题列表
     */
    internal val topicList = ArrayList<String>()

    /**
     * 发表内容
     */
    internal var content: String? = null

    /**
     * 发表
     */
    private lateinit var tvSubmit: TextView

    /**
     * 供同包的监听器访问 Presenter
     */
    internal val publishPresenter: PublishContract.Presenter?
        get() = mPresenter

    override val layoutId: Int
        get() = R.layout.activity_publish

    override fun createPresenter(): PublishContract.Presenter = PublishPresenter()

    override fun setTitle() {
        tv_title.text = getString(R.string.publish_title)
    }

    override fun initView() {
        super.initView()
        // tvSubmit is lateinit and is only assigned here, so this inflation must run before
        // setListener attaches the submit listener.
        tvSubmit = findViewById<ViewStub>(R.id.vs_bar_right_text).inflate() as TextView
        tvSubmit.text = getString(R.string.btn_submit)

        addClickListener(iv_back, iv_add_photo)
    }

    private fun addClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun setListener() {
        et_status.addTextChangedListener(ContentTextWatcher(this))
        tvSubmit.setOnClickListener(SubmitClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the album request is handled. A null data Intent yields a
        // null list, which addImageView ignores.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK) {
            val photos = data?.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
            // Each picked photo's file path is turned into a file Uri so that ImageLoader and the
            // upload code share one form.
            addImageView(photos?.map { Uri.fromFile(File(it.path)) })
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_add_photo -> {
                // The camera and storage permissions are requested together, and
                // PermissionListener decides what follows.
                val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                requestPermissions(permissions, PermissionListener(this))
            }
        }
    }

    /**
     * 显示已选图片
     */
    private fun addImageView(imageUris: List<Uri>?) {
        // A null list returns before switchAddButtonStatus, so the add button keeps its current
        // state.
        imageUris ?: return

        // The count is checked once before the loop. The album was opened with the number of
        // remaining slots as its limit.
        if (ll_photo_container.childCount < MAX_IMAGE_COUNT) {
            val size = imageUris.size
            for (i in 0 until size) {
                val itemView = View.inflate(this, R.layout.item_upload_image, null)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DensityUtil.dip2px(this, 2F)
                itemView.layoutParams = params
                itemView.tag = i
                val imageView = itemView.findViewById<ImageView>(R.id.iv_upload)
                ImageLoader.getInstance().load(imageUris[i]).with(this).into(imageView)
                ll_photo_container.addView(itemView)
                uploadImageUris.add(imageUris[i])
                // The Uri string doubles as the transition name. PhotoClickListener uses it to
                // find this photo's index in the preview list.
                imageView.transitionName = imageUris[i].toString()

                // 点击放大图片进行预览
                imageView.setOnClickListener(PhotoClickListener(this, imageView))

                // 删除已经选择的图片
                val imageDelete = itemView.findViewById<ImageView>(R.id.iv_delete)
                // The delete listener gets the picked list and this index, and removes that Uri
                // from uploadImageUris.
                imageDelete.setOnClickListener(PhotoDeleteListener(this, imageDelete, imageUris, i))
            }
        }
        switchAddButtonStatus()
    }

    /**
     * 修改加号状态
     */
    internal fun switchAddButtonStatus() {
        // The add button is hidden only when the container holds exactly four children. For
        // example, three thumbnails leave it visible.
        val photoCount = ll_photo_container.childCount
        if (photoCount == MAX_IMAGE_COUNT) {
            iv_add_photo.setImageResource(R.drawable.ic_add_pic)
            iv_add_photo.visibility = View.GONE
        } else {
            iv_add_photo.setImageResource(R.drawable.ic_add_pic)
            iv_add_photo.visibility = View.VISIBLE
        }
    }

    // The Disposable from subscribe is not kept, so the lint check for the unused result is
    // suppressed.
    @SuppressLint("CheckResult")
    internal fun compressPicsAndUpload(imagePaths: List<String>) {
        // PhotoCompressFunction compresses the list passed to its constructor, off the main thread.
        Observable.just(imagePaths)
                .map(PhotoCompressFunction(this, imagePaths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhotoCompressSubscriber(this))
    }

    internal fun choosePicture(maxCount: Int) {
        // setCount limits how many photos can be picked. The result returns to onActivityResult
        // under REQUEST_CODE_PICK.
        EasyPhotos.createAlbum(this, true, AlbumImageEngine.getInstance())
                .setFileProviderAuthority("com.melrerex.kara.FileProvider")
                .setCount(maxCount)
                .start(REQUEST_CODE_PICK)
    }

    // A finish event carrying this class name is posted on RxBus, so subscribers can react to the
    // publish before this screen closes.
    override fun onPublished(response: BaseResponse) {
        shortToast(getString(R.string.publish_tips_success))
        RxBus.getDefault().post(ActivityFinishEvent(PublishActivity::class.java.name))
        finish()
    }

    override fun onImagesUploaded(uploadImages: ArrayList<ImageBean.VideoPicBean>) {
        // content must already be set, because SubmitClickListener assigns it before starting the
        // upload that leads here.
        mPresenter?.publishContent(content!!, topicList, uploadImages)
    }

    companion object {

        /**
         * This code is matched in onActivityResult to recognise the album's result.
         */
        const val REQUEST_CODE_PICK = 1

        /**
         * 动态允许添加最多的图片数量
         */
        const val MAX_IMAGE_COUNT = 4

        /**
         * Opens the screen from any Context, with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishActivity::class.java))
        }
    }
}
