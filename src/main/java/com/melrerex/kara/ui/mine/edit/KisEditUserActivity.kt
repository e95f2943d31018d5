/*
 * Lets the signed-in user edit their profile. It fills the form from the ViewUserInfoBean passed
 * in the launching intent, opens a picker or wheel dialog for each field, and hands image uploads
 * and saves to the presenter. Picked photos are compressed on an io thread and handed back on the
 * main thread, and the presenter answers through the View callbacks. showUploadHeader and
 * showUpdateResult copy the server's values into the UserData singleton, then pass them to
 * LiveManager and RongIMUtils so the new name, age and avatar reach those parts too. setListener
 * relies on initView having already inflated the lateinit tvComplete.
 */
package com.melrerex.kara.ui.mine.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.boblive.host.utils.UserInfoData
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.config.ProfileDataUtil
import com.melrerex.kara.event.AddImageSuccessEvent
import com.melrerex.kara.live.LiveManager
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.model.UpdateUserInfoBean
import com.melrerex.kara.model.UploadHeaderBean
import com.melrerex.kara.model.UserImageBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.util.PathUtils
import com.melrerex.kara.widget.EditInfoDialog
import com.melrerex.kara.widget.dialog.ChangeUserNameDialog
import com.melrerex.kara.widget.imageloader.ImageLoader
import com.melrerex.kara.widget.picker.CityPicker
import com.melrerex.kara.widget.picker.DateTimePicker
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_edit_info.*

import top.zibin.luban.Luban

import java.io.File
import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * Serves as both the MVP view for KisEditUserContract and the one click handler shared by the form
 * rows; its presenter is the KisEditUserPresenter built in createPresenter.
 */
class KisEditUserActivity : BaseMvpActivity<KisEditUserContract.Presenter>(), KisEditUserContract.View, View.OnClickListener {
    private var mAdapter: PicAdapter? = null
    /**
     * Both snapshots start empty in initData. After an avatar upload or a profile save, only
     * mUserInfoBefore gets the avatar, nickname and age, and then both are passed to
     * LiveManager.updateUserInfo.
     */
    private var mUserInfoBefore: UserInfoData? = null
    private var mUserInfoLast: UserInfoData? = null
    /**
     * Reused buffer that showAddedImages fills with the first three images when more arrive.
     */
    private var shownImages: ArrayList<UserImageBean>? = null
    private var userInfoBean: ViewUserInfoBean? = null
    private lateinit var tvComplete: TextView
    private var cityPicker: CityPicker? = null
    private var timePicker: DateTimePicker? = null
    /**
     * Read by showUpdateResult, which caches province and city in UserData only when both are
     * non-empty.
     */
    var province: String? = null
    var city: String? = null
    /**
     * The crop intent writes its output to this file, and the REQUEST_CROP result uploads the same
     * file as the avatar.
     */
    private var tempHeaderImgFile: File? = null
    private var loveStatusDialog: EditInfoDialog? = null
    private var temperamentDialog: EditInfoDialog? = null
    var height: Int? = null
    var weight: Int? = null
    var loveStatus: Int? = null
    var temperament: Int? = null
    /**
     * Read-only access to the bean from the intent, for code that holds a reference to this
     * activity.
     */
    val userInfo get() = userInfoBean

    override val layoutId: Int
        get() = R.layout.activity_edit_info

    private fun initRecycle() {
        // Three columns that scroll vertically.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        recycleViewUserImg.layoutManager = layoutManager
        mAdapter = PicAdapter(this, R.layout.item_user_pic)
        recycleViewUserImg.adapter = mAdapter
        mAdapter?.setOnItemClickListener(UserImageClickListener(this))

    }

    override fun setTitle() {
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The non-null cast throws if the extra is missing, so the activity has to be opened
        // through start(), which puts the bean under EXTRA_USER_INFO.
        userInfoBean = intent.getSerializableExtra(EXTRA_USER_INFO) as ViewUserInfoBean
        userInfoBean?.user?.let {
            ImageLoader.getInstance().load(it.head_url).with(this)
                .error(R.drawable.login_avatar_default).placeholder(R.drawable.login_avatar_default)
                .with(this).into(civ_header)

            // The ID shown comes from the cached UserData, not from the bean.
            tvUserId.text = "ID:${UserData.getInstance().userId}"
            etNickName.text = it.name
            tv_birthday.text = it.birthday
            et_sign.setText(it.signature)
            // emotional_state and temperament are used as indexes into the full option lists, so
            // each must fall inside its list's range or the lookup throws.
            tv_love_status.text = ProfileDataUtil.getMaritalStatusOptions()[it.emotional_state]
            tv_temperament.text = ProfileDataUtil.getTemperamentOptions()[it.temperament]

            // A zero height or weight is left out; height 170 with weight 0 gives "170cm ", and
            // both zero leave the field empty.
            var heightWeight: String = ""
            if (it.height != 0) {
                heightWeight = "${it.height}cm "
            }
            if (it.weight != 0) {
                heightWeight += "${it.weight}kg "
            }
            tv_height_weight.text = heightWeight
            et_hobby.setText(it.hobby)
            et_date_address.setText(it.date_address)
            et_occupation.setText(it.job)
            // The location comes from cached UserData, which showUpdateResult updates after a
            // save.
            tv_address.text = "${UserData.getInstance().province} ${UserData.getInstance().city}"
            // Loading is only asked for when the bean carries a user.
            mPresenter?.loadUserInfo(userInfoBean)
        }
        mUserInfoBefore = UserInfoData()
        mUserInfoLast = UserInfoData()
        // Built after the form is filled, so it exists before any crop result arrives.
        tempHeaderImgFile = File(externalCacheDir?.path + File.separator + TEMP_HEADER_IMG_NAME)
    }

    override fun createPresenter(): KisEditUserContract.Presenter {
        return KisEditUserPresenter()
    }

    /**
     * Both callbacks replace the adapter's whole data set instead of appending.
     */
    override fun showUserImages(data: ArrayList<UserImageBean>) {
        mAdapter?.setData(data)
    }


    override fun refreshUserImages(data: ArrayList<UserImageBean>) {
        mAdapter?.setData(data)
    }

    override fun setListener() {
        addClickListener(iv_back, civ_header, age_view, love_status_view, temperament_view, height_weight_view, address_view,ivEditName)
        // The Complete button has its own listener rather than going through onClick.
        tvComplete.setOnClickListener(SaveInfoClickListener(this))
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarView(viewEditInfoBar)
            .statusBarDarkFont(true)
            .init()
        // A ViewStub can be inflated only once, so this must run a single time before setListener
        // reads tvComplete.
        tvComplete = findViewById<ViewStub>(R.id.vs_bar_right_text).inflate() as TextView
        iv_back.visibility = View.VISIBLE
        tvComplete.text = getString(R.string.btn_complete)
        // The city picker is created once here and shown again on each address tap.
        cityPicker = CityPicker.newInstance(this).setOnSelectListener(CitySelectListener(this))
        initRecycle()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The avatar row asks for exactly one picture and tags the result REQUEST_CAMERA, so
            // it is handled apart from the gallery picks.
            R.id.civ_header -> requestPic(1, REQUEST_CAMERA)
            R.id.address_view -> cityPicker?.show()//所在地
            R.id.iv_back -> finish()
            R.id.age_view -> showTimePicker() //年龄
            R.id.love_status_view -> showLoveStatusDialog()//情感状态
            R.id.temperament_view -> showTemperamentDialog() //性格
            R.id.height_weight_view -> showHeightWeightDialog() //身高体重
            R.id.ivEditName->{
                val nick = userInfoBean?.user?.name.toString()
                ChangeUserNameDialog(nick,this, NickNameChangeListener(this)).show()
            }
        }
    }

    override fun showNicknameHint() {
        shortToast(getString(R.string.edit_info_hint_nickname))

    }

    /**
     * Routes every given view to onClick, which tells them apart by view id.
     */
    private fun addClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // An empty selection is ignored; otherwise every picked path is compressed and
                // uploaded as a gallery image.
                REQUEST_CHOOSE_PICTURE -> if(data != null) {
                    val resultPhotos: ArrayList<Photo> = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS)
                    if(resultPhotos.size>0){
                        val selectedPics = ArrayList<String>()
                        for(photo in resultPhotos){
                            selectedPics.add(photo.path)
                        }
                        //选择图片完成之后将原始图片压缩
                        compressPicsAndUpload(selectedPics)
                    }
                }
                // The cropped image is read from tempHeaderImgFile, not from the intent; data only
                // has to be non-null.
                REQUEST_CROP  -> if(data != null) {
                        mPresenter?.uploadAvatar(this.tempHeaderImgFile!!)
                }

                // The avatar: the picked photo is compressed and uploaded as the head portrait.
                REQUEST_CAMERA -> data?.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)?.map { it.path }?.let {
                    // Compression runs on the io scheduler, and its result is delivered on the
                    // main thread, where the observer may touch views.
                    Observable.just(it).map(ImageCompressFunction(this, it)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(CompressedPicObserver(this)) }
               else ->{}
            }
        }
    }

    /**
     * Dismisses the dialogs still held so none outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loveStatusDialog != null) {
            loveStatusDialog!!.dismiss()
        }
        if (temperamentDialog != null) {
            temperamentDialog!!.dismiss()
        }
        if (loveStatusDialog != null) {
            loveStatusDialog!!.dismiss()
        }
    }


    /**
     * Compresses the picked originals with Luban's third gear off the main thread and passes the
     * compressed files to the presenter for upload.
     */
    private fun compressPicsAndUpload(imagePaths: MutableList<String>) {
        // The map ignores the emitted value and compresses the captured imagePaths. Luban's get()
        // blocks, which is why the work is moved off the main thread. On failure the stack trace
        // is printed and nothing is uploaded.
        Observable.just(imagePaths)
                .map { Luban.with(this).putGear(Luban.THIRD_GEAR).load(imagePaths).get() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pics -> mPresenter?.uploadImages(pics.map { Uri.fromFile(it) }) }, { it.printStackTrace() })
    }


    /**
     * The dialog is stored in loveStatusDialog, so onDestroy dismisses it through that field.
     */
    private fun showHeightWeightDialog() {
        val contentView = View.inflate(this, R.layout.layout_dialog_height_weight, null)
        val etHeight = contentView.findViewById<EditText>(R.id.et_height)
        val etWeight = contentView.findViewById<EditText>(R.id.et_weight)

        this.loveStatusDialog = EditInfoDialog()
                .setTitle(getString(R.string.edit_info_label_height_weight))
                .setContentView(contentView)
                .setOnclickListener(HeightWeightDialogCallback(this, etHeight, etWeight))
        this.loveStatusDialog?.show(supportFragmentManager, "loveStatusDialog")

    }

    private fun showTemperamentDialog() {
        val options = ProfileDataUtil.getTemperamentOptions()

        var filteredOptions = options.toMutableList()
        // The first option is dropped, so wheel positions are offset from the full list read in
        // initData; TemperamentDialogCallback adds the offset back before saving.
        filteredOptions.removeAt(0)
        // Example with a full list of 13 entries: the filtered list has 12. Sex 1 keeps filtered
        // indexes 6..11, which are full indexes 7..12. Sex 0 keeps filtered 0..5, which are full
        // 1..6. Any other value keeps all 12. Both cuts need at least six filtered entries, or
        // subList throws.
        var userSex = userInfoBean?.user?.sex
        when (userSex) {
            1 -> filteredOptions = filteredOptions.subList(6, filteredOptions.size)
            0 -> filteredOptions = filteredOptions.subList(0, 6)
        }

        // 弹出 dialog
        val wheelView = initWheelView(filteredOptions)
        // The wheel opens on the middle entry; with six options that is index 3.
        wheelView.currentItem = filteredOptions.size / 2
        // A shared mutable box: the wheel listener writes each new position into it, and the
        // dialog callback reads the latest one when confirmed.
        val selectedIndex = Ref.IntRef()
        selectedIndex.element = wheelView.currentItem  // 初始选中哪一个
        wheelView.setOnItemSelectedListener(TemperamentWheelListener(selectedIndex))

        temperamentDialog = EditInfoDialog()
                .setTitle(getString(R.string.edit_info_label_temperament))
                .setContentView(wheelView)
                .setOnclickListener(TemperamentDialogCallback(this, Ref.ObjectRef<List<String>>().also { it.element = filteredOptions }, selectedIndex))
        temperamentDialog?.show(supportFragmentManager, "temperamentDialog")


    }

    private fun showTimePicker() {
        // Built lazily and then reused, so its upper bound stays the date of the first opening for
        // the rest of the activity's life.
        if (timePicker == null) {
            val startDateCal = Calendar.getInstance()

            val minDateCal = Calendar.getInstance()
            // Calendar months are zero-based, so month 0 is January.
            minDateCal.set(1919, 0, 1)

            val maxDateCal = Calendar.getInstance()
            maxDateCal.time = Date()

            startDateCal.set(2000, 0, 1)
            timePicker = DateTimePicker.newInstance(this)
                    .setRangeDate(minDateCal, maxDateCal)
                    .setDate(startDateCal)
                    .setOnConfirmListener(BirthdayConfirmListener(this))
        }
        // Each opening after the first shows the same picker with its last state.
        timePicker?.show()

    }

    private fun showLoveStatusDialog() {
        val options = ProfileDataUtil.getMaritalStatusOptions()
        // A fresh copy, so removing the first entry leaves ProfileDataUtil's list untouched.
        val filteredOptions = options.toMutableList()
        // The first option is dropped; LoveStatusDialogCallback adds it back before saving.
        filteredOptions.removeAt(0)

        // 弹出 dialog
        val wheelView = initWheelView(filteredOptions)
        // Opens on the middle entry, as the temperament wheel does.
        wheelView.currentItem = filteredOptions.size / 2
        val selectedIndex = Ref.IntRef()
        selectedIndex.element = wheelView.currentItem  // 初始选中哪一个
        wheelView.setOnItemSelectedListener(LoveStatusWheelListener(selectedIndex))

        loveStatusDialog = EditInfoDialog()
                .setTitle(getString(R.string.edit_info_label_love_status))
                .setContentView(wheelView)
                .setOnclickListener(LoveStatusDialogCallback(this, filteredOptions, selectedIndex))
        loveStatusDialog?.show(supportFragmentManager, "loveStatusDialog")

    }

    /**
     * Gives the two option wheels the same styling; they are not cyclic, so scrolling stops at
     * either end instead of wrapping.
     */
    private fun initWheelView(filteredOptions: MutableList<String>): WheelView {
        val wheelView = WheelView(this)
        wheelView.setCyclic(false)
        wheelView.setTextSize(17f)
        wheelView.setLineSpacingMultiplier(2f)
        wheelView.setTextColorCenter(ContextCompat.getColor(this, R.color.theme_color))
        wheelView.setTextColorOut(ContextCompat.getColor(this, R.color.gray_666C76))
        wheelView.setDividerColor(ContextCompat.getColor(this, R.color.line_gray_e5e5e5))
        wheelView.adapter = ArrayWheelAdapter(filteredOptions)
        return wheelView
    }

    /**
     * Camera and storage permissions are requested before any picking, and the count and request
     * code are handed to the callback that runs afterwards.
     */
    private fun requestPic(chooseNumber: Int, requestCode: Int) {
        requestPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                CameraPermissionCallback(this, chooseNumber, requestCode))
    }

    /**
     * Runs after an avatar upload. It shows the new image, caches its URL, and syncs the same
     * fields that showUpdateResult syncs, but leaves the activity open.
     */
    override fun showUploadHeader(data: UploadHeaderBean) {
        shortToast(getString(R.string.declare1))
        ImageLoader.getInstance().load(data.url).with(this)
                .error(R.drawable.login_avatar_default).placeholder(R.drawable.login_avatar_default)
                .with(this).into(civ_header)
        UserData.getInstance().headUrl = data.url
        mUserInfoBefore?.avatar?.npicUrl = UserData.getInstance().headUrl
        mUserInfoBefore?.nickName = UserData.getInstance().name
        mUserInfoBefore?.age = UserData.getInstance().age
        LiveManager.getInstance().updateUserInfo(mUserInfoLast, mUserInfoBefore)
        // A null or empty headUrl becomes an empty string, so Uri.parse never gets null.
        val uri = Uri.parse(if (TextUtils.isEmpty(UserData.getInstance().headUrl)) "" else UserData.getInstance().headUrl)
        RongIMUtils.refreshUserInfo(UserData.getInstance().userId.toString(), UserData.getInstance().name, uri)
    }

    @SuppressLint("SetTextI18n")
    override fun showUpdateResult(data: UpdateUserInfoBean) {
        shortToast(getString(R.string.declare1))
        // Cached province and city change only when both were picked this session; name, age and
        // headUrl always take the server's answer, and the sync below sends them.
        if (!TextUtils.isEmpty(this.province) && !TextUtils.isEmpty(this.city)) {
            UserData.getInstance().province = this.province
            UserData.getInstance().city = this.city
        }
        UserData.getInstance().name = data.user?.name
        // When the server leaves age out, the cached age is kept rather than cleared.
        UserData.getInstance().age = data.user?.age ?: UserData.getInstance().age
        UserData.getInstance().headUrl = data.user?.head_url

        mUserInfoBefore?.avatar?.npicUrl = UserData.getInstance().headUrl
        mUserInfoBefore?.nickName = UserData.getInstance().name
        mUserInfoBefore?.age = UserData.getInstance().age
        LiveManager.getInstance().updateUserInfo(mUserInfoLast, mUserInfoBefore)
        val uri = Uri.parse(if (TextUtils.isEmpty(UserData.getInstance().headUrl)) "" else UserData.getInstance().headUrl)
        RongIMUtils.refreshUserInfo(UserData.getInstance().userId.toString(), UserData.getInstance().name, uri)
        // A successful save closes the editor only after all the caches and syncs have been
        // updated.
        finish()
    }


    /**
     * Builds a system crop intent for a square 300x300 JPEG. With return-data false, the image is
     * written to tempHeaderImgFile through EXTRA_OUTPUT instead of coming back in the intent, and
     * the result returns under REQUEST_CROP.
     */
    private fun cropImg(uri: Uri) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        intent.putExtra("return-data", false)
        intent.putExtra("circleCrop", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempHeaderImgFile))
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        startActivityForResult(intent, REQUEST_CROP)
    }
    /**
     * Opens the EasyPhotos album with a camera entry and at most maxCount selections; the chosen
     * photos come back to onActivityResult under requestCode.
     */
    fun choosePicture(maxCount : Int,requestCode : Int) {
        EasyPhotos.createAlbum(this, true, PathUtils.getImageEngine())
                .setFileProviderAuthority("com.melrerex.kara.FileProvider")
                .setCount(maxCount)
                .start(requestCode)
    }
    /**
     * Five incoming images show positions 0..2 through the reused shownImages, while three or
     * fewer are passed to the adapter as they are.
     */
    override fun showAddedImages(event: AddImageSuccessEvent) {
        // At most three images are shown. shownImages is reused and cleared each time, so 5 images
        // show positions 0..2.
        if (event.images.size > 3) {
            if (shownImages == null) {
                shownImages = arrayListOf()
            }
            shownImages?.clear()
            for (i in 0 until event.images.size) {
                if (i < 3) {
                    shownImages?.add(event.images[i])
                }
            }
            mAdapter?.setData(shownImages)
        } else {
            mAdapter?.setData(event.images)
        }

    }

    companion object {
        /**
         * The supported way to open the editor, because initData requires the bean under
         * EXTRA_USER_INFO.
         */
        public fun start(context: Context, userInfo : ViewUserInfoBean) {
            val starter = Intent(context, KisEditUserActivity::class.java)
            starter.putExtra(EXTRA_USER_INFO,userInfo)
            context.startActivity(starter)
        }

        /**
         * onActivityResult picks its branch by these codes, so they must stay distinct.
         */
        const val REQUEST_CHOOSE_PICTURE = 1//选择一张照片
        const val REQUEST_CROP = 2
        const val REQUEST_CAMERA = 3
        const val EXTRA_USER_INFO = "user_info"
        /**
         * Stored in the external cache directory, so the cropped avatar never lands in
         * user-visible storage.
         */
        const val TEMP_HEADER_IMG_NAME = "tempHeaderImg.jpg" // 裁剪后保存的头像文件名
    }
}
