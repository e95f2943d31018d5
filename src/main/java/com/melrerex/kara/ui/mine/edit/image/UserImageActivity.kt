/*
 * Shows a user's pictures in a three-column grid, or an empty-state panel, and lets the user pick
 * more from the EasyPhotos album. Loading starts in initData with the userId extra, and the
 * presenter answers through showEmpty, showPictures or showImages. Picked photos come back in
 * onActivityResult and are compressed on an IO thread. The result is then delivered on the main
 * thread to CompressResultObserver. Both showPictures and showImages post AddImageSuccessEvent
 * with the shown list, so listeners elsewhere receive it.
 */
package com.melrerex.kara.ui.mine.edit.image

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.event.AddImageSuccessEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.util.AlbumImageEngine
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_user_image.*
import java.io.File

class UserImageActivity : BaseMvpActivity<UserImageContract.Presenter>(), UserImageContract.View, View.OnClickListener {

    private var mImageList: ArrayList<String>? = null
    private var mAdapter: UserImageAdapter? = null
    var tvComplete: TextView? = null
    var isCanDelete = false
    var userId: Long? = 0L

    /**
     * Rebuilds mImageList on each call from the adapter's current items, keeping only the URLs of
     * type 0 beans. With no adapter or no data it returns an empty list.
     */
    fun getImageList(): ArrayList<String> {
        val listDate = mAdapter?.listData
        mImageList = arrayListOf()

        listDate?.let {
            it.filter { bean ->
                bean.type == 0
            }
                    .forEach { bean ->
                        mImageList?.add(bean.url)
                    }
        }

        return mImageList as ArrayList<String>
    }

    private fun showImageList() {
        userImageRecycle.visibility =  View.VISIBLE
        llNoMineImage.visibility = View.GONE
    }

    private fun initRecycle() {
        userImageRecycle.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        mAdapter = UserImageAdapter(this, R.layout.item_user_image)
        userImageRecycle.adapter = mAdapter

        // The adapter reports type clicks and image view clicks to separate listener objects, and
        // each of them holds this activity.
        mAdapter?.let {
            it.setOnTypeClickListener(ImageTypeClickListener(this))
            it.setViewOnTypeClickListener(ImageViewClickListener(this))
        }
    }

    private fun showNoImage() {
        userImageRecycle.visibility = View.GONE
        llNoMineImage.visibility = View.VISIBLE
    }


    companion object {
        /**
         * Passed to the album as its request code and checked again in onActivityResult, so both
         * places must use the same value.
         */
        const val REQUEST_CODE = 8

        fun startActivity(context: Context, userId: Long) {
            val intent = Intent(context, UserImageActivity::class.java)
            // The "userId" key must match the one initData reads, and a missing extra reads as 0.
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    fun choosePicture(maxCount: Int, requestCode: Int) {
        EasyPhotos.createAlbum(this, true, AlbumImageEngine.getInstance())
                .setFileProviderAuthority("com.melrerex.kara.FileProvider")
                .setCount(maxCount)
                .start(requestCode)
    }

    fun requestPic(chooseNumber: Int, requestCode: Int) {
        val permission = arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Opening the album waits for the callback given to requestPermission, which covers the
        // camera and both storage permissions.
        requestPermission(permission) {
            choosePicture(chooseNumber, requestCode)
        }
    }

    private fun compressPicsAndUpload(imagePaths: MutableList<String>) {
        // subscribeOn moves just and the compression map onto the IO scheduler. observeOn brings
        // the result back to the main thread, where CompressResultObserver can update views.
        Observable.just(imagePaths)
                .map(CompressImagesFunction(this, imagePaths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompressResultObserver(this))
    }

    override fun showEmpty() {
        showNoImage()
    }

    override fun showPictures(picList: ArrayList<UserImageBean>) {
        showImageList()
        mAdapter?.setData(picList)
        // Listeners on AddImageSuccessEvent, such as KisEditUserPresenter.start, receive the same
        // list shown here.
        RxBus.getInstance().post(AddImageSuccessEvent(picList))
    }

    override fun showImages(picList: ArrayList<UserImageBean>) {
        showImageList()
        mAdapter?.setData(picList)
        shortToast(getString(R.string.declare1))
        RxBus.getInstance().post(AddImageSuccessEvent(picList))
    }

    /**
     * Unlike the two methods above, this only swaps the adapter data: the visibility is left as it
     * is and no event is posted.
     */
    override fun showUploadedImages(picList: ArrayList<UserImageBean>) {
        mAdapter?.setData(picList)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
                .statusBarView(userImageBar)
                .statusBarDarkFont(true)
                .init()

        // tvComplete stays null until this inflation, so a call to setListener before initView
        // would leave the edit toggle without a listener.
        tvComplete = findViewById<ViewStub>(R.id.vs_bar_right_text).inflate() as TextView
        iv_back.visibility = View.VISIBLE

        tvComplete?.text = getString(R.string.edit)

        initRecycle()
    }

    override fun setListener() {
        super.setListener()

        addClickListener(iv_back, noImageAddImage)

        tvComplete?.setOnClickListener(EditToggleClickListener(this))
    }

    override fun createPresenter(): UserImageContract.Presenter {
        return ImageEditPresenter()
    }

    private fun addClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        userId = intent.getLongExtra("userId", 0L)
        mPresenter?.loadImages(userId!!)
    }


    override val layoutId: Int
        get() = R.layout.activity_user_image

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            // Asks for permissions and then opens the album, allowing up to four pictures.
            R.id.noImageAddImage -> requestPic(4, REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for REQUEST_CODE is handled, and a null or empty photo list
        // starts no compression.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                val photos = data?.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)

                photos?.let {
                    if(photos.size > 0) {
                        val imagePaths: ArrayList<String> = arrayListOf()
                        photos.forEach { photo ->
                            imagePaths.add(photo.path)
                        }

                        compressPicsAndUpload(imagePaths)
                    }
                }
            }
        }
    }
}
