/*
 * Shows the signed-in user's profile on an edit screen and saves each field on its own as soon as
 * it changes. doRequest asks the presenter for the user, and handleSuccessResponse stores the
 * loaded LoginUser in mLoginUser and fills the views through refreshViews. The nickname and about
 * text are edited on a separate screen started for a result. The avatar comes from
 * SelectPicHandler and is uploaded before its URL is saved, the birthday comes from a date wheel,
 * and the gender comes from two image buttons. Saves report back through onSaveSuccess or
 * onSaveFailed, which hide the progress indicator; on success the new user replaces mLoginUser and
 * is pushed to UserCenter.
 */
package com.quatalio.mars.module.user.info

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.LoadingFragment
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.user.LoginUser
import com.quatalio.mars.databinding.FragmentUserEditBinding
import com.quatalio.mars.dialog.BottomSelectDialog
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.permission.PermissionSettingsDialogFragment
import com.quatalio.mars.module.user.info.edit.TextEditFragment
import com.quatalio.mars.views.Toolbar
import com.mbridge.msdk.R
import app.util.ResourceUtils
import app.util.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import app.upload.ImageUploader
import app.upload.UploadCallback
import app.countdown.SelectPicHandler
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import app.log.Logger2
import app.context.AppContext
import permissions.PermissionGroups
import useredit.UserInfoEditContract
import useredit.UserInfoEditPresenter
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Serves as the presenter's view and as the picture picker's callback, and handles the runtime
 * permission results that gate taking a photo.
 */
class UserInfoEditFragment : LoadingFragment<UserInfoEditContract.Presenter>(), UserInfoEditContract.View,
    SelectPicHandler.Callback2, EasyPermissions.PermissionCallbacks {

    companion object {
        private const val SAVE_CAPTURE_FILE_KEY = "save_capture_file"
        private const val TAG = "UserInfoEditFragment"

        /**
         * Builds the default arguments bundle, with two boolean flags, that the no-argument
         * newInstance uses.
         */
        fun createArgs(): Bundle {
            val args = Bundle()
            args.putBoolean("arg_load_on_start", true)
            args.putBoolean("arg_need_refresh", false)
            return args
        }

        fun newInstance(args: Bundle?) = UserInfoEditFragment().apply { arguments = args }

        fun newInstance() = newInstance(createArgs())
    }

    /**
     * Assigned in createLoadedView, so every method that touches the views must run after that
     * call.
     */
    private lateinit var fragmentUserEditBinding: FragmentUserEditBinding

    /**
     * Null until the first load succeeds, then replaced by each successful save; it is the
     * baseline that edit results are compared against.
     */
    private var mLoginUser: LoginUser? = null

    /**
     * Created in onCreate, so it exists before any click, activity result or permission callback
     * can reach it.
     */
    private var selectPicHandler: SelectPicHandler? = null

    /**
     * 自定义时间样式
     */
    var pvTime: TimePickerView? = null


    /**
     * Gender 1 means male and 2 means female. The chosen icon's colour filter is cleared and the
     * other icon is greyed, so for 1 the male icon shows its own colours and the female icon turns
     * grey. For 0 the image tints of both icons are cleared, while the colour filters are left as
     * they are.
     */
    private fun chooseGender(gender: Int) {
        when (gender) {
            1 -> {
                fragmentUserEditBinding.ivGenderMale.colorFilter = null
                fragmentUserEditBinding.ivGenderFemale.setColorFilter(
                    ResourceUtils.getColor(R.color.color_ff595A61))
            }
            2 -> {
                fragmentUserEditBinding.ivGenderFemale.colorFilter = null
                fragmentUserEditBinding.ivGenderMale.setColorFilter(
                    ResourceUtils.getColor(R.color.color_ff595A61))
            }
            0 -> {
                ImageViewCompat.setImageTintList(fragmentUserEditBinding.ivGenderMale, null)
                ImageViewCompat.setImageTintList(fragmentUserEditBinding.ivGenderFemale, null)
            }
            else -> {}
        }
    }

    private fun onClickAbout(view: View?) {
        // The limit is 80 for the about text, against 22 for the nickname.
        val args: Bundle = TextEditFragment
            .buildArgs(R.string.str_about_me, 80, mLoginUser?.about, null)
        // Request code 3 marks an about result in onActivityResult.
        EkkoContainerActivity.startForResult(this, 3, EkkoContainerActivity.TEXT_EDIT_TYPE, args)
    }

    private fun onClickAvatar(view: View?) {
        showPicSelector()
    }

    private fun onClickBirthday(view: View?) {
        showTimePicker()
    }

    /**
     * Each gender tap saves immediately, with the gender as a string in the third saveUserInfo
     * argument.
     */
    private fun onClickGender(view: View) {
        val id: Int = view.id
        if (id == R.id.iv_gender_male) {
            chooseGender(1)
            mPresenter?.saveUserInfo(null, null, 1.toString(), null, null)
        } else if (id == R.id.iv_gender_female) {
            chooseGender(2)
            mPresenter?.saveUserInfo(null, null, 2.toString(), null, null)
        }
    }

    private fun onClickUserName(view: View?) {
        val args: Bundle = TextEditFragment
            .buildArgs(R.string.str_nick_name, 22,
                mLoginUser?.userName, null)
        // Request code 2 marks a nickname result in onActivityResult.
        EkkoContainerActivity.startForResult(this, 2, EkkoContainerActivity.TEXT_EDIT_TYPE, args)
    }

    private fun refreshViews(loginUser: LoginUser) {
        fragmentUserEditBinding.etAbout.setText(loginUser.about)
        // An empty avatar value leaves whatever image is already shown in place.
        if (!TextUtils.isEmpty(loginUser.avatar)) {
            fragmentUserEditBinding.ivAvatar.setImageURI(loginUser.avatar)
        }
        fragmentUserEditBinding.etNickName.setText(loginUser.userName)
        loginUser.birthday?.let {
            // Locale.ENGLISH gives ASCII digits, so the date reads like the yyyy-MM-dd string that
            // is saved.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            fragmentUserEditBinding.etBirthday.setText(simpleDateFormat.format(it))
        }
        // Once a gender is set, both buttons are disabled, so from this screen the gender can be
        // chosen only while it is still 0.
        if (loginUser.gender != 0) {
            fragmentUserEditBinding.ivGenderFemale.isEnabled = false
            fragmentUserEditBinding.ivGenderMale.isEnabled = false
            chooseGender(loginUser.gender)
        } else {
            fragmentUserEditBinding.ivGenderFemale.isEnabled = true
            fragmentUserEditBinding.ivGenderMale.isEnabled = true
        }
    }


    /**
     * Builds a bottom sheet in this order: a reminder row, a gallery item, a thin divider, a
     * camera item, a 6dp divider and a cancel item.
     */
    private fun showPicSelector() {
        val dialog: BottomSelectDialog = BottomSelectDialog.newInstance()
        dialog.viewProcessor = object : BottomSelectDialog.ViewProcessor {
            override fun process(dialog: BottomSelectDialog) {
                val remindView: View = View.inflate(context, R.layout.lib_dialog_select_item, null)
                (remindView.findViewById<View>(R.id.tv_select_item) as TextView).setText(R.string.select_pic_remind)
                remindView.setBackgroundResource(R.drawable.lib_bg_select_pic_remind)
                dialog.bottomSelectDialogBinding.container
                    .addView(remindView, dialog._wrapLayoutParams)
                dialog.buildItem(getString(R.string.text_select_an_image_from_gallery), { view -> selectPicHandler?.pickFromGallery() }, R.color.color_ff111111, R.drawable.lib_shape_rect_ffffff)
                dialog.build0_5DividerItem()
                dialog.buildItem(getString(R.string.text_take_a_photo), { view: View? ->
                    if (EasyPermissions.hasPermissions(requireContext(), *PermissionGroups.STORAGE)) {
                        selectPicHandler?.takePhoto()
                    } else {
                        EasyPermissions.requestPermissions(this@UserInfoEditFragment, "", 0, *PermissionGroups.STORAGE)
                    }
                }, R.color.color_ff111111, R.drawable.lib_shape_rect_bottom_corner_ffffff)
                dialog.build6dpDividerItem()
                dialog.buildCancelItem(getString(R.string.app_cancel), null)
            }
        }
        dialog.show(childFragmentManager, "BottomSelectDialog")
    }

    /**
     * The soft keyboard is hidden first so it does not cover the wheel; any failure while hiding
     * it is ignored.
     */
    private fun showTimePicker() {
        try {
            KeyboardUtils.hideSoftInput(requireActivity())
        } catch (ignore: Exception) {
        }
        // The picker is built once and reused on later taps. Its selectable range runs from 80
        // years ago to 18 years ago, counted from the moment it is built, and it opens on 1 June
        // 1995 (Calendar.MONTH is zero-based, so 5 is June).
        if (pvTime == null) {
            //时间选择器初始化自定义样式
            pvTime = TimePickerBuilder(requireContext()) { date: Date, v: View? ->
                mLoginUser?.birthday = date
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                mPresenter?.saveUserInfo(null, null, null, simpleDateFormat.format(date.time), null)
                refreshViews(mLoginUser!!)
            }.setType(booleanArrayOf(true, true, true, false, false, false)) //只显示年月日
                .setCancelText(ResourceUtils.getString(R.string.app_cancel)) //取消按钮文字
                .setSubmitText(ResourceUtils.getString(R.string.app_confirm)) //确认按钮文字
                .setContentTextSize(18) //滚轮文字大小
                .setOutSideCancelable(false)
                .setCyclic(false) //循环与否
                .setTitleBgColor(Color.WHITE) //标题背景颜色
                .setSubmitColor(ResourceUtils.getColor(R.color.black)) //确定按钮文字颜色
                .setCancelColor(ResourceUtils.getColor(R.color.color_ff9FA5BA)) //取消按钮文字颜色
                .setBgColor(Color.WHITE) //滚轮背景颜色
                .setTextColorCenter(Color.BLACK) // 设置选中项的颜色
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5) //显示数量
                .setRangDate(Calendar.getInstance().apply { add(Calendar.YEAR, -80) },
                    Calendar.getInstance().apply { add(Calendar.YEAR, -18) })
                .setLabel("", "", "", "", "", "")
                .setDate(Calendar.getInstance().apply {
                    set(Calendar.YEAR, 1995)
                    set(Calendar.MONTH, 5)
                    set(Calendar.DAY_OF_MONTH, 1)
                }).build()
        }
        // When a birthday is already known, the wheel reopens on it instead of the default date.
        if (mLoginUser?.birthday != null) {
            pvTime?.setDate(Calendar.getInstance().apply { time = mLoginUser?.birthday })
        }
        pvTime?.show()
    }


    /**
     * Ends the progress started in onSelectSuccess and shows a fixed upload-error message.
     */
    private fun uploadError() {
        hideProgress()
        ToastUtil.showShortResToast(AppContext.getAppContext(), R.string.error_when_upload_img)
    }

    /**
     * Builds the edit view and sends each field's click to its handler; the nickname and about
     * fields open editors when clicked instead of taking text directly.
     */
    override fun createLoadedView(inflater: LayoutInflater, container: ViewGroup?): View {
        fragmentUserEditBinding = FragmentUserEditBinding.inflate(inflater, container, false)
        fragmentUserEditBinding.etAbout.setOnClickListener { v -> onClickAbout(v) }
        fragmentUserEditBinding.llAvatar.setOnClickListener { v -> onClickAvatar(v) }
        fragmentUserEditBinding.etBirthday.setOnClickListener { v -> onClickBirthday(v) }
        fragmentUserEditBinding.ivGenderFemale.setOnClickListener { v -> onClickGender(v) }
        fragmentUserEditBinding.ivGenderMale.setOnClickListener { v -> onClickGender(v) }
        fragmentUserEditBinding.etNickName.setOnClickListener { v -> onClickUserName(v) }

        return fragmentUserEditBinding.root
    }

    override fun createPresenter(): UserInfoEditContract.Presenter = UserInfoEditPresenter(this)

    override fun createTitleView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.lib_toolbar_activity, container, false)
        val tbTitle = view.findViewById<Toolbar>(R.id.tool_bar)!!
        tbTitle.setTbTitle(R.string.setting_title_edit_profile)
        return view
    }

    /**
     * Called on the loading path; when mPresenter is null it returns null.
     */
    override fun doRequest(): ApiResponse<*>? {
        return mPresenter?.request()
    }

    override fun handleSuccessResponse(response: ApiResponse<*>) {
        // The cast assumes the presenter's response carries a LoginUser.
        mLoginUser = response.data as LoginUser

        mLoginUser?.let { refreshViews(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SelectPicHandler gets every result before the RESULT_OK check, so it also sees cancelled
        // gallery and camera results.
        selectPicHandler?.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            3 -> { // 编辑简介
                val text: String? = data?.extras?.getString("text")
                // The about text is saved only when it differs from the stored value; a null
                // result counts as a change when the stored text is not null.
                if (mLoginUser?.about != text) {
                    fragmentUserEditBinding.etAbout.setText(text)
                    mPresenter?.saveUserInfo(null, null, null, null, text)
                }
            }
            2 -> { // 编辑昵称
                val userName: String? = data?.extras?.getString("text")
                // The nickname is saved only when it differs from the stored name, and it is
                // written to the view just before it is saved.
                if (mLoginUser?.userName != userName) {
                    // 匹配连续4位以上数字（含上标数字和带圈数字）的正则表达式
                    val regexNickName = ".*[\\d|\u2070|\u00b9|\u00b2|\u00b3|\u2074|\u2075|\u2076|\u2077|\u2078|\u2079|\u2460|\u2461|\u2462|\u2463|\u2464|\u2465|\u2466|\u2467|\u2468|\u2469]{4,}"
                    // Because of the leading .* and the use of find(), any run of four or more
                    // characters from the class anywhere in the name matches. For example,
                    // "ab12345" matches, while "12a34" does not.
                    val pattern = Pattern.compile(regexNickName)

                    // 使用 Matcher 进行匹配
                    val matcher = pattern.matcher(userName)

                    // 如果找到匹配项，则不保存
                    if (matcher.find()) {
                        // The rejected name is dropped without any message, and the field keeps
                        // its old value.
                        return
                    }

                    fragmentUserEditBinding.etNickName.setText(userName)
                    mPresenter?.saveUserInfo(null, userName, null, null, null)
                }
            }
            else -> { }
        }
    }


    /**
     * Sets up the picture handler before any view exists, with a 500 by 500 size limit. After
     * recreation it restores the capture file, so a camera result that arrives later still finds
     * its file.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectPicHandler = SelectPicHandler(this)
        selectPicHandler!!.setCallback(this)
        selectPicHandler!!.setMaxSize(500, 500)
        if (savedInstanceState != null) {
            val file: File? = savedInstanceState.getSerializable(SAVE_CAPTURE_FILE_KEY) as File?
            selectPicHandler?.setPhotoFile(file)
        }
    }

    /**
     * The settings dialog appears only when a permission is permanently denied; after an ordinary
     * denial nothing is shown. Errors from showing the dialog are swallowed.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val dialog = PermissionSettingsDialogFragment.newInstance(java.util.ArrayList(perms))
            try {
                dialog.show(childFragmentManager, dialog.javaClass.name)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Starts the capture for any granted request code, since code 0 from the camera item is the
     * only request this class makes.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        selectPicHandler?.takePhoto()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Returns early when the fragment is detached, so no progress or toast is touched.
     */
    override fun onSaveFailed(msg: String?) {
        if (isDetached) return
        hideProgress()
        ToastUtil.showShortText(AppContext.getAppContext(), msg)
    }

    /**
     * Keeps the pending capture file across recreation; onCreate reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val file: File? = selectPicHandler?.getPhotoFile()
        if (file != null) {
            outState.putSerializable(SAVE_CAPTURE_FILE_KEY, file)
        }
    }

    /**
     * The server's user replaces the local copy, the views are refreshed, and the result is shared
     * app-wide through UserCenter.
     */
    override fun onSaveSuccess(loginUser: LoginUser?) {
        hideProgress()
        mLoginUser = loginUser
        refreshViews(mLoginUser!!)
        UserCenter.getInstance().setLoginUser(mLoginUser!!)
    }

    override fun onSelectFailed(errorMsg: String) {
        ToastUtil.showShortText(mActivity, errorMsg)
    }

    /**
     * Progress stays visible from here through the upload and the following save, until
     * uploadError, onSaveSuccess or onSaveFailed hides it.
     */
    override fun onSelectSuccess(uri: Uri) {
        showProgress("", false)
        //如果获取不到图片的话认为文件有可能被删除，toast后直接返回
        val bitmap: Bitmap? = try {
            MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            uploadError()
            return
        }
        // Uploads with the "avatar" type. On success the returned URL is saved as the first
        // saveUserInfo argument, and nothing is saved if the presenter is gone by then.
        val imageUploader = ImageUploader("avatar")
        imageUploader.upload(uri, object : UploadCallback {
            override fun onSuccess(uri: Uri?, url: String?) {
                Logger2.log(TAG, url)
                val mPresenter: UserInfoEditContract.Presenter = mPresenter ?: return
                mPresenter.saveUserInfo(url, null, null, null, null)
            }

            // A failed upload logs the URL and ends the progress with the error toast.
            override fun onFailure(imgUri: Uri, url: String?) {
                Logger2.log(TAG, "onError:$url")
                uploadError()
            }

            override fun onProgress(uri: Uri?, percent: Double) {}
        })
    }

    /**
     * The no-argument form shows the saving message and passes false, as every showProgress call
     * here does.
     */
    override fun showProgress() {
        val msg: String = ResourceUtils.getString(R.string.saveing)
        showProgress(msg, false)
    }
}
