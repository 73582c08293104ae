/*
 * Runs the screen for composing a vote post, which has a title, an intro, up to nine pictures and
 * a community. The same screen handles a new post or an edit of an existing one, prefilled from
 * intent extras. initView builds the three-column picture grid and its adapter, which initData
 * needs, so initView must run first. A picture from the camera or the album is decoded, rotated,
 * inserted before the trailing add tile, compressed and handed to the presenter with its list
 * position. The presenter answers through uploadPicSuccess or uploadPicFailed, which update the
 * bean at that same position, and publish collects every uploaded URL. The community list arrives
 * asynchronously and fills a reusable picker dialog.
 */
package com.sohu.businesslibrary.guessModel.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonObject
import com.sohu.action_annotation.Action
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.databinding.ActivityVotePublishBinding
import com.sohu.businesslibrary.guessModel.adapter.GridSpacingItemDecoration
import com.sohu.businesslibrary.guessModel.adapter.PublishPicsAdapter
import com.sohu.businesslibrary.guessModel.adapter.viewholder.PicChooseViewHolder
import com.sohu.businesslibrary.guessModel.bean.CommunityListResponseBody
import com.sohu.businesslibrary.guessModel.bean.PublishPicBean
import com.sohu.businesslibrary.guessModel.bean.PublishVoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.iPersenter.VotePublishPresenter
import com.sohu.businesslibrary.guessModel.iView.VotePublishView
import com.sohu.businesslibrary.guessModel.widget.CommunityListDialog
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil
import com.sohu.commonLib.init.CommonLibrary
import com.sohu.commonLib.utils.BitmapUtils
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.PermissionUtil
import com.sohu.commonLib.utils.SingleClickHelper
import com.sohu.commonLib.widget.ProgressDialogUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

@Action(path = "sohu://com.telvira.view_point/publish")
class VotePublishActivity : BaseActivity<VotePublishPresenter>(), VotePublishView {

    /**
     * Holds the request codes for permissions and activity results, the saved-state keys, and the
     * extra keys that startEdit writes and initData reads back; VOTEID_DEFAULT_NULL marks a new
     * post.
     */
    companion object {

        //相册权限请求码
        const val PERMISSION_REQUEST_CODE_ALBUM = 1002
        //摄像头权限请求码
        const val PERMISSION_REQUEST_CODE_CAMERA = 1001
        const val REQUEST_CODE_TAKE = 1003
        const val REQUEST_CODE_PIC = 1004
        const val PICTURE_LIST = "picture_list"
        const val PICTURE_FILE = "picture_file"

        const val VOTEID_DEFAULT_NULL = -1

        const val INTENT_VOTE_ID = "voteId"
        const val INTENT_TITLE = "title"
        const val INTENT_INTRO = "intro"
        const val INTENT_IMG_LIST = "mainFigureImgUrls"
        const val INTENT_COMMUNITY_NAME = "communityName"
        const val INTENT_COMMUNITY_ID = "communityId"

        /**
         * Passes no extras, so initData leaves voteId at -1, which makes this a new post.
         */
        fun startPublish(context: Context) {
            context.startActivity(Intent(context, VotePublishActivity::class.java))
        }

        /**
         * Puts every field under the keys that initData reads. A non-empty title later locks the
         * title field, and a non-empty community id and name lock the community chooser.
         */
        fun startEdit(context: Context,
                      voteId: Int,
                      title: String,
                      intro: String?,
                      mainFigureImgUrls: ArrayList<String>?,
                      communityName: String,
                      communityId: String) {
            val intent = Intent(context, VotePublishActivity::class.java)
            intent.putExtra(INTENT_VOTE_ID, voteId)
            intent.putExtra(INTENT_TITLE, title)
            intent.putExtra(INTENT_INTRO, intro)
            intent.putStringArrayListExtra(INTENT_IMG_LIST, mainFigureImgUrls)
            intent.putExtra(INTENT_COMMUNITY_NAME, communityName)
            intent.putExtra(INTENT_COMMUNITY_ID, communityId)
            context.startActivity(intent)
        }
    }

    lateinit var ui: ActivityVotePublishBinding
    /**
     * Entries match adapter positions one to one, and those indices are sent as upload positions.
     * While fewer than nine pictures exist, the last entry is an add tile with isAdd set to true.
     */
    private val picDataList = ArrayList<PublishPicBean>() //上传的照片列表,默认有一个添加照片
    private lateinit var mPicsAdapter: PublishPicsAdapter
    private var mpd: ProgressDialogUtil? = null
    /**
     * The camera output file lives in the app's external files directory. Its name is saved in
     * onSaveInstanceState so the REQUEST_CODE_TAKE result can still find the file after the
     * activity is recreated.
     */
    private var filename = "picture.jpg" // 相机拍照的图片文件名
    /**
     * Set when a picture starts decoding or uploading and cleared by the upload callbacks or by
     * errors; publish is refused while it is true.
     */
    private var isUploading: Boolean = false //是否执行图片上传操作
    private var communityList: List<VoteBean.Community?>? = null
    var selectedCommunityId: String? = null
    private var selectedCommunityName: String? = null
    var communityDialog: CommunityListDialog? = null
    var menuWindow: Dialog? = null
    /**
     * Set when the user taps the chooser before any communities are loaded, so
     * getCommunityListSuccess opens the dialog once when the data arrives.
     */
    private var isNeedShowCommunityDialog: Boolean = false
    /**
     * The value -1 equals VOTEID_DEFAULT_NULL. Any other value means an existing vote is being
     * edited.
     */
    var voteId: Int= -1
    var title: String? = null
    var intro: String? = null
    var mainFigureImgUrls: ArrayList<String>? = null
    var communityName: String? = null
    var communityId: String? = null

    override fun getCommunityListFailed() {

    }

    /**
     * When both a community id and a name came in the extras, they win over the server's default
     * community. Otherwise the default is selected, and either choice is shown on the chooser
     * text.
     */
    override fun getCommunityListSuccess(communityListData: CommunityListResponseBody) {
        val defaultId = communityListData.defaultCommunity?.id
        val defaultName = communityListData.defaultCommunity?.name
        if(!TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(communityName)){
            selectedCommunityId = communityId
            selectedCommunityName = communityName
        }else{
            selectedCommunityId = defaultId
            selectedCommunityName = defaultName
        }
        ui.communityChooseText.text = selectedCommunityName
        communityList = communityListData.communities
        if(communityDialog == null){
            communityDialog = CommunityListDialog(mContext)
        }
        communityDialog?.updateData(communityList, selectedCommunityId)
        // The flag is cleared before showing, so a later reload does not pop the dialog open
        // again.
        if(isNeedShowCommunityDialog){
            isNeedShowCommunityDialog = false
            communityDialog?.show()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_vote_publish
    }


    /**
     * 判断EditText是否可以滚动
     * @param editText
     * */
    private fun canVerticalScroll(editText: EditText): Boolean {//滚动的距离
        // Returns whether the text is taller than the visible area, with compound paddings
        // removed. Example: layout height 600, view height 300 and paddings 20 and 20 give an
        // extent of 260 and a difference of 340; with scrollY 0 the check 0 < 339 returns true.
        // For short text the difference is negative, say -100, so 0 > 0 and 0 < -101 both fail and
        // the result is false.
        val scrollY = editText.scrollY
        //控件内容的总高度
        val scrollRange = editText.layout.height
        //控件实际显示的高度
        val scrollExtent = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom

        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent
        return if (scrollDifference == 0) {
            false
        }else (scrollY > 0 || scrollY < scrollDifference - 1)
    }

    override fun hideProgress() {
        mpd?.hide()
    }

    /**
     * Starts the community load first, since it is asynchronous, then reads the edit extras, fills
     * the fields and builds the picture list shown by the adapter.
     */
    override fun initData() {
        spmB = "post-discussion"
        mPresenter.loadCommunities() //加载社群列表数据

        if(intent != null){
            // A missing extra yields -1, which matches VOTEID_DEFAULT_NULL, so a plain
            // startPublish counts as a new post.
            voteId = intent.getIntExtra(INTENT_VOTE_ID, -1)
            title = intent.getStringExtra(INTENT_TITLE)
            intro = intent.getStringExtra(INTENT_INTRO)
            mainFigureImgUrls = intent.getStringArrayListExtra(INTENT_IMG_LIST)
            communityName = intent.getStringExtra(INTENT_COMMUNITY_NAME)
            communityId = intent.getStringExtra(INTENT_COMMUNITY_ID)
        }

        if(!TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(communityName)){
            selectedCommunityId = communityId
            selectedCommunityName = communityName
        }

        //编辑回显
        if(!TextUtils.isEmpty(title)){
            ui.titleEdit.setText(title)
            // Dropping the key listener stops typing while keeping the view clickable, so a tap
            // shows the cannot-edit toast.
            ui.titleEdit.keyListener = null
            ui.titleEdit.setOnClickListener { showToast(R.string.str_can_not_edit) }
        }else{
            ui.titleEdit.setOnClickListener(null)
        }
        if(!TextUtils.isEmpty(intro)){
            ui.etContent.setText(intro)
        }
        // Publish starts enabled only when both texts were prefilled; the text watchers in
        // setListener keep it up to date afterwards.
        ui.publishButton.isEnabled = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(intro)
        // Prefills only when onCreate restored nothing. Each bean already carries its remote URL,
        // so publish sends it again without uploading it again.
        if (picDataList.isEmpty()) mainFigureImgUrls?.forEachIndexed { index, url ->
            val bean = PublishPicBean()
            bean.isAdd = false
            bean.imgUrl = url
            bean.position = index
            picDataList.add(bean)
        }
        if(!TextUtils.isEmpty(selectedCommunityName)){
            ui.communityChooseText.text = selectedCommunityName
        }

        // Appends an add tile when there are fewer than nine entries and the last one is not
        // already an add tile. Example: three URLs give an add tile at position 3 and a size of 4.
        // Nine URLs add no tile. A restored list that ends in a tile is not given a second one.
        if (picDataList.size < 9) { //最后一个是添加图标，如果不足9张，那么添加一个图标
            if (picDataList.size <= 0 || !picDataList[picDataList.size - 1].isAdd) {
                val addBean = PublishPicBean()
                addBean.isAdd = true
                addBean.position = picDataList.size
                picDataList.add(addBean)
            }
        }
        mPicsAdapter.replaceData(picDataList)
        // The chooser and getCommunityListSuccess both reuse this dialog rather than building
        // another one.
        communityDialog = CommunityListDialog(mContext)
    }

    /**
     * Builds a vertical three-column grid with 4dp spacing. The adapter created here must exist
     * before initData calls replaceData.
     */
    override fun initView() {
        mContext = this
        ui = contentUi as ActivityVotePublishBinding

        ui.navigationBar.setLeftClickListener {  finish() }

        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        ui.picsRecycler.layoutManager = layoutManager
        val spanSizeSpace = DisplayUtil.dp2px(4f)
        ui.picsRecycler.addItemDecoration(GridSpacingItemDecoration(3, spanSizeSpace, false))
        mPicsAdapter = PublishPicsAdapter(mContext)
        ui.picsRecycler.adapter = mPicsAdapter
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TAKE -> {
                try {
                    // Uses the name that useCamera set, or that onCreate restored, to find the
                    // photo the camera wrote.
                    val file = File(mContext.getExternalFilesDir(null), filename)
                    if (!file.exists()) {
                        return
                    }
                    // The EXIF rotation is read from the file before decoding, then applied only
                    // when it is above zero. The decode helper is given 720 and 1280.
                    val degree = BitmapUtils.getExifRotation(file.path)
                    val uri = Uri.fromFile(file)
                    isUploading = true
                    if (null != uri) {
                        showProgress()
                        var bitmap = BitmapUtils.decodeScaledFile(file.path, 720f, 1280f)
                        if (degree > 0) {
                            bitmap = BitmapUtils.rotate(degree, bitmap)
                        }
                        uploadPic(uri, bitmap)
                    }
                } catch (e: Exception) {
                    isUploading = false
                    hideProgress()
                    e.printStackTrace()
                }

            }
            // Loading the bitmap and looking up its orientation are wrapped in an Observable. The
            // observer then passes the rotated bitmap to uploadPic together with the picked URI.
            REQUEST_CODE_PIC -> {
                val uri: Uri?
                if (data != null) {
                    uri = data.data
                    if (null != uri) {
                        showProgress()
                        isUploading = true
                        Observable.create<Bitmap> { emitter: ObservableEmitter<Bitmap> ->
                            var cursor: Cursor? = null
                            try {
                                val bitmap = MediaStore.Images.Media.getBitmap(mContext.contentResolver, uri)
                                cursor = mContext.contentResolver.query(uri!!, null, null, null, null)
                                if (cursor != null) {
                                    cursor.moveToFirst()
                                    var degree = 0
                                    // 读取图片的方向信息
                                    val orientation = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION))
                                    if (!TextUtils.isEmpty(orientation)) {
                                        degree = Integer.valueOf(orientation) //读取照片的方向，不为0是需要进行矫正
                                    }
                                    var target: Bitmap = bitmap
                                    if (degree > 0) {
                                        target = BitmapUtils.rotate(degree, bitmap)
                                    }
                                    cursor.close()
                                    emitter.onNext(target);
                                    emitter.onComplete();
                                }
                            } catch (e: Exception) {
                                hideProgress()
                                isUploading = false
                                cursor?.close()
                                emitter.onError(e)
                                emitter.onComplete()
                                e.printStackTrace()
                            }
                        }.D6(5, TimeUnit.SECONDS)
                                .H5(Schedulers.d())
                                ?.Z3(AndroidSchedulers.mainThread())
                                ?.l7(Schedulers.d())?.subscribe(object : Observer<Bitmap> {
                                    // Registers the subscription with the presenter, which takes
                                    // ownership of it.
                                    override fun onSubscribe(d: Disposable) {
                                        mPresenter.addDisposable(d)
                                    }

                                    override fun onNext(t: Bitmap) {
                                        // The cast is safe because uri was checked for null before
                                        // the Observable was built.
                                        uploadPic(uri as Uri, t)
                                    }

                                    // Clears the uploading flag and the spinner so that publish is
                                    // no longer blocked.
                                    override fun onError(e: Throwable) {
                                        hideProgress()
                                        isUploading = false
                                    }

                                    override fun onComplete() {

                                    }
                                })
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * Restoring before super.onCreate means picDataList is already filled before any base-class
     * setup runs. Because the list is then non-empty, initData skips the URL prefill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //从Savedinstancestate中恢复照片文件和列表
        if (savedInstanceState != null) {
            filename = savedInstanceState.getString(PICTURE_FILE).toString()
            // Only replaces a list that holds at most one entry, which covers the empty list of a
            // freshly created instance.
            if (picDataList!!.size <= 1) {
                picDataList!!.clear()
                val fromList : ArrayList<PublishPicBean> = savedInstanceState.getParcelableArrayList<PublishPicBean>(PICTURE_LIST) as ArrayList<PublishPicBean>
                picDataList!!.addAll(fromList)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Dismisses both dialogs so no window outlives the activity, and nulls them so any later use
     * builds new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (menuWindow != null) {
            menuWindow!!.dismiss()
            menuWindow = null
        }
        mpd?.destroy()
        communityDialog?.dismiss()
        communityDialog = null
    }


    /**
     * Only the first permission in each result is checked. When it is granted, the flow resumes
     * the action the user picked: the album path requests two permissions under one code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> if (permissions.isNotEmpty() && PermissionUtil.checkPermission(mContext, permissions[0], true)) {
                menuWindow?.dismiss()
                useCamera()
            }
            PERMISSION_REQUEST_CODE_ALBUM -> if (permissions.isNotEmpty() && PermissionUtil.checkPermission(mContext, permissions[0], true)) {
                menuWindow?.dismiss()
                userPhotoAlbum()
            }
        }
    }


    /**
     * 创建选择图片的Dialog
     */
    private fun createChoosePicDialog() {
        // 将底部弹窗宽度设置为当前屏幕的宽度
        menuWindow = Dialog(this, R.style.SelectPicDialogStyle)
        menuWindow!!.setCanceledOnTouchOutside(true)// 点击弹窗外部可取消
        menuWindow?.window?.setGravity(Gravity.BOTTOM)//底部
        menuWindow?.setContentView(R.layout.widge_user_head_photo_dialog)
        val display = windowManager.defaultDisplay
        val lp = menuWindow?.window?.attributes
        lp?.width = display.width
        lp?.height = DisplayUtil.dp2px(165F)
        menuWindow?.window?.attributes = lp
        menuWindow?.window?.setWindowAnimations(R.style.SelectPicDialogStyleAnimation)//添加动画

        //取消按钮
        menuWindow?.findViewById<View>(R.id.cancel_btn)?.setOnClickListener { menuWindow?.dismiss() }
        //拍照按钮
        menuWindow?.findViewById<View>(R.id.take_photo_btn)?.setOnClickListener {
            //判断是否有相机权限
            if (PermissionUtil.requestPermission(mContext, Manifest.permission.CAMERA, PERMISSION_REQUEST_CODE_CAMERA, true)) {
                useCamera()
                menuWindow?.dismiss()
            }
        }
        menuWindow?.findViewById<View>(R.id.pick_photo_btn)?.setOnClickListener {
            //判断是否有外部存储权限
            if (PermissionUtil.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE_ALBUM, true)
                    && true == PermissionUtil.requestPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE_ALBUM, true)) {
                userPhotoAlbum()
                menuWindow?.dismiss()
            }
        }
    }

    /**
     * Stores the camera file name and the full picture list, add tile included, for onCreate to
     * read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(PICTURE_FILE, filename)
        outState.putParcelableArrayList(PICTURE_LIST, picDataList)
        super.onSaveInstanceState(outState)
    }

    /**
     * The button was disabled at submit, so it is enabled again here to allow a retry.
     */
    override fun publishFailed() {
        ui.publishButton.isEnabled = true
    }

    /**
     * The analytics event fires only for a new post and carries the returned id when there is one.
     * In every case the screen then closes.
     */
    override fun publishSuccess(dynamicId: String?) {
        ui.publishButton.isEnabled = true
        if(voteId == VOTEID_DEFAULT_NULL){
            val exposeJson = JsonObject()
            if (dynamicId != null) {
                exposeJson.addProperty("vote_id",dynamicId)
            }
            DataAnalysisUtil.sendEventExt("9872", getCurrentBuryBean(), exposeJson.toString())
        }
        finish()
    }

    override fun setListener() {
        ui.cancelText.setOnClickListener { onBackPressed() }
        ui.titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The button needs the other field to be non-empty as well; the content watcher
                // below mirrors this check.
                ui.publishButton.isEnabled = editable != null && ui.etContent.text.toString().isNotEmpty()
            }
        })
        ui.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(editable: Editable?) {
                ui.publishButton.isEnabled = editable != null && ui.titleEdit.text.toString().isNotEmpty()
            }
        })
        mPicsAdapter.setOnItemBtnClickListener(object : PicChooseViewHolder.OnItemBtnClick{
            override fun onAddClick() {
                if(menuWindow == null){
                    createChoosePicDialog()
                }
                menuWindow?.show()
            }

            // Removes the tapped picture. Example: nine real pictures, delete position 2, and the
            // list drops to eight before an add tile is appended at position 8, giving nine
            // entries again. With five pictures plus a tile, the picture is simply removed and the
            // tile stays last.
            override fun onItemClick(position: Int) {
                if (position >= picDataList.size) {
                    return
                }
                //最大上传图片9张,图片在最后一张的时候删除一张就会有一张添加的View
                val showAddBtn = picDataList.size == 9 && !picDataList[picDataList.size - 1].isAdd
                //先删除再添加
                picDataList.removeAt(position)
                mPicsAdapter.removeItem(position)
                if (showAddBtn) {
                    val addBtnBean = PublishPicBean()
                    addBtnBean.isAdd = true
                    addBtnBean.position = 8
                    picDataList.add(addBtnBean)
                    mPicsAdapter.insertItemAt(addBtnBean, addBtnBean.position)
                }
            }

        })
        // Taps within 2000 ms are ignored. The title must have at least 5 characters, the content
        // at least 20, and no upload may be in progress.
        SingleClickHelper.setSingleClickListener(ui.publishButton, 2000L) {
            val postBean = PublishVoteRequestBean()
            if (ui.titleEdit.text.toString().length < 5) {
                showToast(R.string.str_title_short)
                return@setSingleClickListener
            }
            if (ui.etContent.text.toString().length < 20) {
                showToast(R.string.str_content_short)
                return@setSingleClickListener
            }
            if (isUploading) {
                showToast(R.string.str_is_uploading)
                return@setSingleClickListener
            }
            // A new post sends a null voteId; an edit sends the existing id.
            if(voteId != VOTEID_DEFAULT_NULL){
                postBean.voteId = voteId
            }else{
                postBean.voteId = null
            }
            postBean.title = ui.titleEdit.text.toString()
            postBean.intro = ui.etContent.text.toString()
            postBean.communityId = selectedCommunityId
            val urls = ArrayList<String>()
            // Only beans with an imgUrl are sent, which means uploaded or prefilled pictures; add
            // tiles and failed uploads are skipped.
            picDataList.forEach {pic->
                if(!TextUtils.isEmpty(pic.imgUrl)){
                    urls.add(pic.imgUrl!!);
                }
            }
            postBean.mainFigureImgUrls = urls
            mPresenter.publishVote(postBean)
            // Stays disabled until publishSuccess or publishFailed enables it again.
            ui.publishButton.isEnabled = false
        }
        // Editing a vote that already has a community locks the choice. Otherwise the dialog is
        // refreshed with the current list and selection before it opens.
        SingleClickHelper.setDefaultSingleClickListener(ui.communityChooseText) {
            if(voteId != VOTEID_DEFAULT_NULL && !TextUtils.isEmpty(communityName) && !TextUtils.isEmpty(communityId)){
                showToast(R.string.str_can_not_edit)
            }else{
                if(communityDialog == null){
                    communityDialog = CommunityListDialog(mContext)
                }
                communityDialog?.updateData(communityList, selectedCommunityId)
                // The listener is set again on each open. The position it receives indexes the
                // communityList that was passed to updateData.
                communityDialog?.setItemBtnClickListener(object : CommunityListDialog.OnItemBtnClick(){
                    override fun onItemClick(position: Int) {
                        val selectedCommunity = communityList?.get(position)
                        selectedCommunityId = selectedCommunity?.id
                        ui.communityChooseText.text = selectedCommunity?.name
                        communityDialog?.dismiss()

                        val exposeJson = JsonObject()
                        exposeJson.addProperty("community_id",selectedCommunityId)
                        DataAnalysisUtil.sendEventExt("9871", getCurrentBuryBean(), exposeJson.toString())
                    }

                })
                // With nothing loaded yet, the list is fetched again and the dialog is shown later
                // from getCommunityListSuccess.
                if(communityList == null || communityList!!.isEmpty()){
                    mPresenter.loadCommunities()
                    isNeedShowCommunityDialog = true
                }else{
                    communityDialog?.show()
                }
            }
        }

        // While the content can scroll, the parent is told not to steal touches, so a drag scrolls
        // the EditText itself. Interception is allowed again on ACTION_UP. Returning false lets
        // the EditText still handle the event.
        ui.etContent.setOnTouchListener { v, event ->
            if(canVerticalScroll(ui.etContent)){
                //解决ScrollView中嵌套Edittext时不能滑动的问题
                if(event!= null && event.action == MotionEvent.ACTION_UP){
                    ui.etContent.parent.requestDisallowInterceptTouchEvent(false)
                }else{
                    ui.etContent.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            false
        }
    }

    /**
     * Creates the progress dialog on first use and reuses it after that.
     */
    override fun showProgress() {
        if (mpd == null) {
            mpd = ProgressDialogUtil(this)
        }
        mpd?.showMessage("")
    }

    override fun showToastMsg(resId: Int) {
        showToast(resId)
    }

    /**
     * The position is the one uploadPic gave the presenter. It is bounds-checked because deletions
     * may have shrunk the list meanwhile, and the failed item is refreshed with the "load_error"
     * payload.
     */
    override fun uploadPicFailed(position: Int) {
        isUploading = false
        if (position < picDataList.size) {
            picDataList[position].uploadError = true
            mPicsAdapter.notifyItemChanged(position, "load_error")
        }
    }

    /**
     * Stores the remote URL that the publish handler collects into mainFigureImgUrls.
     */
    override fun uploadPicSuccess(position: Int, picUrl: String?) {
        isUploading = false
        if (position < picDataList.size) {
            picDataList[position].imgUrl = picUrl
            picDataList[position].uploadError = false
        }
    }


    /**
     * 使用照相功能
     */
    private fun useCamera() {
        filename = System.currentTimeMillis().toString() + "picture.jpg"
        val outFile = File(mContext.getExternalFilesDir(null), filename)
        if (!outFile.exists()) {
            try {
                outFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        val intent = Intent()
        val currentapiVersion = Build.VERSION.SDK_INT
        val uri: Uri
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            //判断是否有相机权限
            if (PermissionUtil.requestPermission(mContext, Manifest.permission.CAMERA, PERMISSION_REQUEST_CODE_CAMERA, true)) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                uri = FileProvider.getUriForFile(mContext, CommonLibrary.getInstance().getAppPackageName() + ".fileprovider",
                        outFile)//通过FileProvider创建一个content类型的Uri
            } else {
                return
            }
        } else {
            uri = Uri.fromFile(outFile)
        }

        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, REQUEST_CODE_TAKE)
    }

    /**
     * 从相册选择图片
     */
    private fun userPhotoAlbum() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQUEST_CODE_PIC)
    }

    /**
     * 上传图片
     * @param uri 图片uri
     * @param bitmap 待上传的bitmap
     */
    private fun uploadPic(uri: Uri, bitmap: Bitmap) {
        val size = picDataList.size
        var imageBean: PublishPicBean? = null
        if (size == 9) { //处理第九张图片的情况
            val position = size - 1
            imageBean = picDataList[position]
            imageBean.isAdd = false
            imageBean.imgUri = uri
            imageBean.position = position
            mPicsAdapter.notifyItemChanged(imageBean.position)
        } else {
            val position = size - 1
            val addImageBean = picDataList[position]
            imageBean = PublishPicBean()
            imageBean.isAdd = false
            imageBean.imgUri = uri
            imageBean.position = position
            addImageBean.position = size
            picDataList.add(position, imageBean)
            mPicsAdapter.insertItemAt(imageBean, position)
        }
        var bytes = ByteArray(0)
        try {
            bytes = BitmapUtils.compressToBytes(bitmap, 5 * 1024)
        } catch (e: IOException) {
            hideProgress()
            e.printStackTrace()
        }
        if (bytes.isNotEmpty()) {
            mPresenter.uploadPic(imageBean!!.position, bytes)
        }
    }

    /**
     * The presenter receives this activity as its view, and its callbacks land in the
     * VotePublishView overrides above.
     */
    override fun createPresenter(): VotePublishPresenter {
        return VotePublishPresenter(this)
    }

    override fun showToastMsg(msgStr: String) {
        showToast(msgStr)
    }

    /**
     * Returning true makes contentUi the generated binding that initView casts to
     * ActivityVotePublishBinding.
     */
    override fun enableDataBinding(): Boolean {
        return true
    }

}
