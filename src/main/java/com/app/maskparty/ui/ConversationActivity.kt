/*
 * Runs a one-to-one chat screen with a single peer whose id, display name and wx value arrive as
 * intent extras set by launch. renderUI wires everything up: it registers a local broadcast
 * receiver, loads the peer profile to pick the state of the unlock/copy bar, restores the saved
 * draft, attaches an IM message listener and loads the first history page through onUpFetch.
 * History pages are prepended in oldest-to-newest order, with lastMessage as the paging anchor.
 * Outgoing text, image and location messages are appended and later patched at their captured
 * adapter position when the send callback reports back. onPause saves the draft and marks the chat
 * read, and onDestroy removes the receiver and the IM listener.
 */
package com.app.maskparty.ui

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.amap.api.services.core.PoiItem
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.ActivityConversationBinding
import com.app.maskparty.entity.Permission
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.V2TIMMessageWrapper
import com.app.maskparty.helper.MediaHelper
import com.app.maskparty.helper.RxActivity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.adapter.ConversationAdapter
import com.app.maskparty.ui.adapter.InputButtonAdapter
import com.app.maskparty.ui.dialog.UnLockDialog
import com.app.maskparty.ui.dialog.UserReportDialog
import com.app.maskparty.ui.fragment.InputPanelFragment
import com.app.maskparty.ui.view.KeyboardLinearLayout
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.MessageViewModel
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

class ConversationActivity : ParentActivity<ActivityConversationBinding>(R.layout.activity_conversation, ""),
    OnUpFetchListener {

    /**
     * Obtained lazily, so it is first built when renderUI touches it. This screen reads its
     * inputMessage text and canTalk flag and sends every message through its sendMessage.
     */
    val viewModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }
    lateinit var adapter: ConversationAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays empty until renderUI reads the extra; onCreateOptionsMenu checks for that empty value.
     */
    var userId: String = ""
    /**
     * Assigned in renderUI from the extras. launch always puts showName and wx, with wx defaulting
     * to an empty string.
     */
    lateinit var showName: String
    lateinit var wx: String
    /**
     * Toggled by the keyboard layout listener. showEmoji reads it to decide whether to wait for
     * the keyboard to close before committing the fragment.
     */
    private var keyboardShowing: Boolean = false
    /**
     * Admin peers get an empty UserEntity; for other peers it is set only after viewBasic
     * succeeds. It must be assigned before btnUnlock or a send that calls checkTalk runs.
     */
    lateinit var model: UserEntity
    /**
     * True when the peer is the stored helper account. It forces the input bar visible and shows
     * the helper tip.
     */
    private var isHelper = false
    /**
     * Holds the exact listener instance added in renderUI, so onDestroy can remove that same
     * object.
     */
    private var msgListener: V2TIMAdvancedMsgListener? = null

    /**
     * Set only from a successful viewBasic result and passed to UnLockDialog.
     */
    lateinit var permission: Permission

    /**
     * The more button is inflated only for a non-empty, non-admin peer id. Returning true still
     * shows the menu, which may be empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (userId.isNotEmpty() && !userId.startsWith("admin")) {
            this.menuInflater.inflate(R.menu.conversation_actionbar_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.btn_more) {
            // Each click builds its own one-item stream, bound to ON_DESTROY, that shows the
            // report dialog for userId.
            Observable.just(1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    UserReportDialog.newInstance(userId, true)
                        .show(supportFragmentManager, "dialog")
                }
        }

        // Every item, btn_more included, also goes to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any SEND_MESSAGE local broadcast sends whatever text is in the input. Unlike the send
     * button, it does not go through the canTalk gate.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Action.SEND_MESSAGE) {
                sendTextMessage()
            }
        }
    }

    companion object {
        /**
         * Puts the three extras that renderUI reads with `!!`. Because wx defaults to an empty
         * string, that extra is always present when the screen is opened here.
         */
        fun launch(
            context: Context, oppositeUserId: String,
            showName: String, wx: String = ""
        ) {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtra("showName", showName)
            intent.putExtra("oppositeUserId", oppositeUserId)
            intent.putExtra("wx", wx)
            context.startActivity(intent)
        }
    }

    override fun renderUI() {
        // Registered before anything else; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter(Action.SEND_MESSAGE))

        // Because of the `!!`, starting this activity without these extras throws.
        showName = intent.getStringExtra("showName")!!
        userId = intent.getStringExtra("oppositeUserId")!!
        wx = intent.getStringExtra("wx")!!
        setCustomTitle(showName)

        viewModel.setUserId(userId)
        // The show_im_read preference is handed to the adapter when it is constructed.
        adapter = ConversationAdapter(viewModel, SharedPrefs.instance.show_im_read)
        adapter.animationEnable = true
        // Pulling to the top calls onUpFetch on this activity, which loads older history.
        adapter.upFetchModule.isUpFetchEnable = true
        adapter.upFetchModule.setOnUpFetchListener(this)

        bindingView.recyclerView.adapter = adapter
        bindingView.model = viewModel
        bindingView.hiddenWx.text = wx

        isHelper = SharedPrefs.instance.helperAccount.equals(userId)

        // Admin peers get no input bar and no profile request; everyone else gets a background
        // viewBasic call.
        when {
            userId.startsWith("admin") -> {
                bindingView.bottomLayout.visibility = View.GONE
                model = UserEntity()
            }
            else -> {
                // Runs off the main thread and is disposed at ON_DESTROY. model and permission are
                // assigned only when isOk, so a failed call leaves them unset.
                Api.instance.viewBasic(userId).doInBackground()
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe { result ->
                        if (result.isOk()) {
                            model = result.data.user
                            permission = result.data.permission
                            // First match wins. Without hidden_wx the bar is hidden. With
                            // hidden_wx but no wx, the bar shows the hidden value for unlocking.
                            // With both, the button switches to a copy label and shows wx.
                            // Example: hidden_wx set and wx null selects the second branch.
                            when {
                                model.hidden_wx.isNullOrEmpty() -> {
                                    bindingView.layoutUnLock.visibility = View.GONE
                                }
                                model.wx.isNullOrEmpty() -> {
                                    bindingView.layoutUnLock.visibility = View.VISIBLE
                                    bindingView.layoutUnLock.animate().alphaBy(0f).start()
                                    bindingView.hiddenWx.text = model.hidden_wx ?: ""
                                }
                                else -> {
                                    bindingView.btnUnlock.text = "复制"
                                    bindingView.hiddenWx.text = model.wx!!
                                }
                            }
                            // Falls back to the profile username when no display name was passed
                            // in.
                            if (showName.isNullOrEmpty()) {
                                setCustomTitle(model.username)
                            }
                        }
                    }
            }
        }

        // The warning is shown only when non-empty. For a helper peer, the helper tip below
        // overwrites this text.
        val warning = SharedPrefs.instance.chatWarning
        if (warning.isNotEmpty()) {
            bindingView.chatWarning.visibility = View.VISIBLE
            bindingView.chatWarning.text = warning
        }

        if (isHelper) {
            // This runs after the admin branch, so a helper id that starts with "admin" still gets
            // its input bar back.
            bindingView.bottomLayout.visibility = View.VISIBLE

            val helperTip = SharedPrefs.instance.helperTip
            if (helperTip.isNotEmpty()) {
                bindingView.chatWarning.visibility = View.VISIBLE
                bindingView.chatWarning.text = helperTip
            }

            viewModel.checkHelperTalk(this)
        }

        // The conversation id is "c2c_" plus userId, the same key onPause saves the draft under.
        // The draft is put back into the input with emoji rendering, and a lookup error is
        // ignored.
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", userId),
            object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(p0: V2TIMConversation?) {
                    p0?.let { conversation ->
                        conversation.draftText?.also {
                            FaceManager.handlerEmojiText(bindingView.inputEdit, it, false)
                        }
                    }
                }

                override fun onError(p0: Int, p1: String?) {}
            })


        // Copies wx when it is known. Otherwise it opens UnLockDialog with model and permission;
        // after an unlock, sendTextMessage sends the current input, or does nothing if the input
        // is blank.
        bindingView.btnUnlock.setOnClickListener {
            if (!model.wx.isNullOrEmpty()) {
                //copy
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("wechat", model.wx))
                ToastUtils.show("已复制")
            } else {
                //unlock
                val dialog = UnLockDialog.newInstance(model, 0, permission = permission)
                dialog.unLockListener = object : UnLockDialog.UnLockListener {
                    override fun unLock(result: String) {
                        //发送一条消息
                        sendTextMessage()
                    }
                }
                dialog.show(supportFragmentManager, "unlock")
            }
        }

        bindingView.inputEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // If viewModel.canTalk is already true, the send goes through at once. Otherwise
                // checkTalk is asked, and only an ok response with data.canTalk true passes the
                // filter. Example: an ok response with canTalk false is filtered out, so nothing
                // is sent.
                Observable.just(viewModel.canTalk).doInBackground()
                    .flatMap { canTalk ->
                        return@flatMap if (!canTalk) {
                            return@flatMap viewModel.checkTalk(this, model)
                                .map { res -> res.isOk() && res.data.canTalk }
                        } else {
                            Observable.just(canTalk)
                        }
                    }
                    .filter { canTalk -> canTalk }
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this, Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe {
                        sendTextMessage()
                    }
            }
            // Returns true for every action id, so the editor action is always consumed, not just
            // IME_ACTION_SEND.
            return@setOnEditorActionListener true
        }

        bindingView.inputEdit.setOnClickListener {
            // Tapping the input closes the emoji panel and the input panel.
            hideAllInputFragment()
        }

        bindingView.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        bindingView.keyboardLayout.setKeyBoardChangeListener(object : KeyboardLinearLayout.KeyboardChangeListener {
            // On show, the panels close at once. After 100 ms the add button is swapped for send
            // and the list scrolls to the end.
            override fun onKeyBoardShow() {
                keyboardShowing = true
                hideAllInputFragment()
                bindingView.root.postDelayed({
                    bindingView.btnSend.visibility = View.VISIBLE
                    bindingView.btnAdd.visibility = View.GONE
                    scrollToBottom()
                }, 100)
            }

            // On hide, the list scrolls immediately and the add button comes back.
            override fun onKeyBoardHidden() {
                scrollToBottom()
                keyboardShowing = false
                bindingView.btnSend.visibility = View.GONE
                bindingView.btnAdd.visibility = View.VISIBLE
            }
        })

        bindingView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag on the list closes the keyboard and any open panel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UIUtils.hideKeyBoard(this@ConversationActivity)
                    hideAllInputFragment()
                }
            }
        })

        // Added once in renderUI and stored in msgListener, so onDestroy can remove it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                // Messages from any other user are ignored here.
                if (msg.userID != userId) {
                    return
                }
                // A custom message with data is shown only when its description is "notify", and
                // it is inserted at index 0, not at the bottom; other custom messages are dropped.
                // Messages without a custom element, or whose custom element has no data, are
                // appended at the bottom.
                if (msg.customElem != null && msg.customElem.data != null) {
                    if (msg.customElem.description == "notify") {
                        adapter.addData(0, V2TIMMessageWrapper(msg))
                        scrollToBottom()
                    }
                } else {
                    adapter.addData(V2TIMMessageWrapper(msg))
                    scrollToBottom()
                }
            }

            override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
                super.onRecvC2CReadReceipt(receiptList)
                if (receiptList.isNullOrEmpty()) {
                    return
                }
                // Any non-empty receipt list redraws every row with the "receipt" payload; rows
                // are not matched by message id.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "receipt")
            }

            // Revoked and modified messages only reach the superclass; the list is not changed.
            override fun onRecvMessageRevoked(msgID: String?) {
                super.onRecvMessageRevoked(msgID)
            }

            override fun onRecvMessageModified(msg: V2TIMMessage?) {
                super.onRecvMessageModified(msg)
            }
        }.also { msgListener = it })

        bindingView.btnEmoji.setOnClickListener {
            showEmoji()
        }

        bindingView.btnAdd.setOnClickListener {
            showInputPanel()
        }

        bindingView.btnSend.setOnClickListener {
            // Uses the same canTalk gate as the IME send action.
            Observable.just(viewModel.canTalk).doInBackground()
                .flatMap { canTalk ->
                    return@flatMap if (!canTalk) {
                        return@flatMap viewModel.checkTalk(this, model)
                            .map { res -> res.isOk() && res.data.canTalk }
                    } else {
                        Observable.just(canTalk)
                    }
                }
                .filter { canTalk -> canTalk }
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this, Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe {
                    sendTextMessage()
                }
        }
        // The first call runs with lastMessage null, which fetches the newest page.
        onUpFetch()
    }

    /**
     * A non-null field means that panel is the current content of more_groups. Each show method
     * clears the other field, so at most one is non-null.
     */
    private var faceFragment: FaceFragment? = null
    private var inputPanelFragment: InputPanelFragment? = null
    /**
     * Works as a toggle: the first call opens the emoji panel and the next call detaches it.
     */
    private fun showEmoji() {
        if (faceFragment == null) {
            faceFragment = FaceFragment.Instance()
            inputPanelFragment = null
            // When the keyboard is up, it is hidden first and the commit is delayed 100 ms so the
            // layout can settle. commitAllowingStateLoss lets the commit go through even after
            // state has been saved.
            if (keyboardShowing) {
                UIUtils.hideKeyBoard(this)
                bindingView.root.postDelayed({
                    val fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.more_groups, faceFragment!!).commitAllowingStateLoss()
                }, 100)
            } else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.more_groups, faceFragment!!).commitAllowingStateLoss()
            }

            animationMore()

            bindingView.inputEdit.requestFocus()

            bindingView.root.postDelayed({
                bindingView.btnSend.visibility = View.VISIBLE
                bindingView.btnAdd.visibility = View.GONE
                scrollToBottom()
            }, 100)

            // A tapped emoji is inserted at the cursor, and then both panels close.
            faceFragment!!.setListener(object : FaceFragment.OnEmojiClickListener {
                override fun onEmojiClick(emoji: String?) {
                    // selectionStart can be -1 when there is no cursor, so it is clamped to 0 and
                    // the emoji goes at the start. A null emoji inserts an empty string.
                    bindingView.inputEdit.editableText.insert(bindingView.inputEdit.selectionStart.coerceAtLeast(0), emoji ?: "")
                    hideAllInputFragment()
                }
            })
        } else {
            supportFragmentManager.beginTransaction()
                .detach(faceFragment!!)
                .commitAllowingStateLoss()
            faceFragment = null
            bindingView.btnSend.visibility = View.GONE
            bindingView.btnAdd.visibility = View.VISIBLE
            resetMore()
        }
    }

    /**
     * Toggles the attachment panel the same way showEmoji toggles the emoji panel.
     */
    private fun showInputPanel() {
        UIUtils.hideKeyBoard(this)
        if (inputPanelFragment == null) {
            inputPanelFragment = InputPanelFragment.newInstance()
            faceFragment = null

            UIUtils.hideKeyBoard(this)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.more_groups, inputPanelFragment!!).commitAllowingStateLoss()
            animationMore()
            bindingView.root.postDelayed({
                scrollToBottom()
            }, 100)

            // The panel is closed before the picked action runs. PHOTO, CAMERA and LOCATION lead
            // to the three open methods.
            inputPanelFragment!!.setOnItemClickListener { type ->
                hideAllInputFragment()
                when (type) {
                    InputButtonAdapter.InputButtonEntity.PHOTO -> openGallery()
                    InputButtonAdapter.InputButtonEntity.CAMERA -> openCamera()
                    InputButtonAdapter.InputButtonEntity.LOCATION -> openLocation()
                }
            }
        } else {
            supportFragmentManager.beginTransaction()
                .detach(inputPanelFragment!!)
                .commitAllowingStateLoss()
            inputPanelFragment = null
            resetMore()
        }
    }

    /**
     * Detaches whichever panel exists and clears both fields. When neither panel is open, it only
     * resets the buttons and the container offset.
     */
    private fun hideAllInputFragment() {
        if (faceFragment != null) {
            supportFragmentManager.beginTransaction()
                .detach(faceFragment!!)
                .commitAllowingStateLoss()
        }
        if (inputPanelFragment != null) {
            supportFragmentManager.beginTransaction()
                .detach(inputPanelFragment!!)
                .commitAllowingStateLoss()
        }
        faceFragment = null
        inputPanelFragment = null

        bindingView.btnSend.visibility = View.GONE
        bindingView.btnAdd.visibility = View.VISIBLE
        resetMore()
    }

    private fun animationMore() {
        // Animates the container up to its resting position at translationY 0.
        bindingView.moreGroups.animate()
            .translationY(0f)
            .start()
    }

    private fun resetMore() {
        // Jumps without animation to 250 dp below the resting position; at a density of 3 that is
        // 750 px.
        bindingView.moreGroups.translationY = UIUtils.dp2px(this, 250f).toFloat()
    }


    fun openGallery() {
        // Each picked image file is sent through sendImageMessage.
        MediaHelper.pickMedia(this, PictureMimeType.ofImage())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe { file ->
                sendImageMessage(file)
            }
    }

    fun openCamera() {
        MediaHelper.takePhoto(this, PictureMimeType.ofImage())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe { file ->
                sendImageMessage(file)
            }
    }

    fun openLocation() {
        // On an ok result, the picked PoiItem becomes a location message.
        RxActivity.with(this)
            .startActivity(SendLocationActivity::class.java)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe { result ->
                if (result.isOk) {
                    // The description is title + "&" + adName + snippet. Example: title "A",
                    // adName "B", snippet "C" gives "A&BC". Longitude is passed before latitude,
                    // matching the argument order of createLocationMessage.
                    val poiItem = result.data.getParcelableExtra<PoiItem>("poiItem")!!
                    sendLocationMessage(
                        poiItem.title + "&" + poiItem.adName + poiItem.snippet,
                        poiItem.latLonPoint.longitude, poiItem.latLonPoint.latitude
                    )
                }
            }
    }

    /**
     * Int.MIN_VALUE is LinearLayoutManager's invalid-offset value, so this acts like
     * scrollToPosition on the last item.
     */
    private fun scrollToBottom() {
        (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            adapter.itemCount - 1, Int.MIN_VALUE
        )
    }

    /**
     * Releases the receiver and the IM listener that renderUI registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
    }

    override fun onPause() {
        super.onPause()
        // Saves the current input as the draft under the same c2c id that renderUI reads back.
        // Errors are ignored.
        V2TIMManager.getConversationManager().setConversationDraft(String.format("c2c_%s", userId),
            bindingView.inputEdit.text.toString(), object : V2TIMCallback {
                override fun onSuccess() {}

                override fun onError(p0: Int, p1: String?) {}
            })

        // Marks the peer's messages as read every time the screen pauses.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
            override fun onSuccess() {}

            override fun onError(p0: Int, p1: String?) {}
        })
    }

    /**
     * Back first closes an open panel; only when no panel is open does it leave the screen.
     */
    override fun onBackPressed() {
        if (faceFragment == null && inputPanelFragment == null) {
            super.onBackPressed()
        } else {
            hideAllInputFragment()
        }
    }

    /**
     * Paging anchor for getC2CHistoryMessageList: null means start from the newest message. It is
     * moved to the oldest loaded message, and the send methods also set it when the list is empty.
     */
    var lastMessage: V2TIMMessage? = null

    /**
     * The isUpFetching flag keeps a second request from starting while one is in flight. Each
     * request asks for 15 messages before lastMessage.
     */
    override fun onUpFetch() {
        if (!adapter.upFetchModule.isUpFetching && adapter.upFetchModule.isUpFetchEnable) {
            adapter.upFetchModule.isUpFetching = true
            V2TIMManager.getMessageManager()
                .getC2CHistoryMessageList(
                    userId, 15, lastMessage,
                    object : V2TIMValueCallback<List<V2TIMMessage>> {
                        override fun onSuccess(list: List<V2TIMMessage>) {
                            Timber.d("list.size===>>>>${list.size}")
                            // Reversed so the page reads oldest to newest, matching the adapter's
                            // top-to-bottom order.
                            val result = list.asReversed().map {
                                V2TIMMessageWrapper(it)
                            }.toMutableList()
                            // The first page replaces the list and then scrolls to the end after
                            // 50 ms. An empty first page leaves up-fetch enabled.
                            if (adapter.data.size == 0) {
                                adapter.setNewInstance(result)
                                bindingView.root.postDelayed({
                                    scrollToBottom()
                                }, 50)
                            } else {
                                if (result.isNotEmpty()) {
                                    // If the current top item has the same timestamp as the oldest
                                    // message in the page, the page counts as already loaded. The
                                    // flag is cleared and nothing is added.
                                    if (adapter.getItem(0).value.timestamp == result.first().value.timestamp) {
                                        adapter.upFetchModule.isUpFetching = false
                                        return
                                    }
                                    adapter.addData(0, result)
                                } else {
                                    // An empty later page turns up-fetch off for the rest of the
                                    // screen's life.
                                    adapter.upFetchModule.isUpFetchEnable = false
                                }
                            }
                            if (result.isNotEmpty()) {
                                // Example: a page that becomes [t=90 … t=99] after reversal moves
                                // the anchor to the t=90 message.
                                lastMessage = result.first().value
                            }
                            adapter.upFetchModule.isUpFetching = false
                        }

                        override fun onError(code: Int, desc: String) {
                            Timber.e("code = [$code], desc = [$desc]")
                            // On error the busy flag is cleared, so the next pull can try again.
                            adapter.upFetchModule.isUpFetching = false
                        }
                    }
                )
        }
    }

    /**
     * Returns early when the input is blank after trimming. The message is built from the
     * untrimmed text, appended, and then the input is cleared.
     */
    private fun sendTextMessage() {
        if (viewModel.inputMessage.value!!.trim().isEmpty()) {
            return
        }

        val message = V2TIMManager.getMessageManager()
            .createTextMessage(viewModel.inputMessage.value!!)
        // When the list is empty, the new message becomes the anchor, so the next up-fetch loads
        // history older than it.
        if (adapter.data.isEmpty()) {
            lastMessage = message
        }
        adapter.addData(
            V2TIMMessageWrapper(
                message
            )
        )
        // This index of the appended row is what both send callbacks later patch.
        val position = adapter.itemCount - 1
        bindingView.inputEdit.editableText.clear()

        viewModel.sendMessage(
            message,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    // Success swaps the wrapped message for the SDK's returned one and redraws
                    // only the "status" payload.
                    val oldMessage = adapter.getItem(position)
                    oldMessage.value = v2TIMMessage!!
                    adapter.notifyItemChanged(position, "status")
                    scrollToBottom()
                }

                override fun onError(code: Int, desc: String?) {
                    println("code = [${code}], desc = [${desc}]")
                    // Failure marks the message in place as failed so the row can show it.
                    adapter.getItem(position)
                        .value.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                    adapter.notifyItemChanged(position, "status")
                }

                override fun onProgress(i: Int) {}
            }
        )
    }

    /**
     * Same append-then-patch flow as sendTextMessage, with no blank check. The status is preset to
     * sending so the row starts in that state.
     */
    private fun sendImageMessage(file: File) {
        val message = V2TIMManager.getMessageManager().createImageMessage(file.absolutePath)
        if (adapter.data.isEmpty()) {
            lastMessage = message
        }
        message.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SENDING
        adapter.addData(
            V2TIMMessageWrapper(
                message
            )
        )
        bindingView.root.postDelayed({
            scrollToBottom()
        }, 100)
        val position = adapter.itemCount - 1
        // The "status" redraw makes the preset sending state show right away.
        adapter.notifyItemChanged(position, "status")

        viewModel.sendMessage(message, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                // Success replaces the whole wrapper and rebinds the row fully, not just the
                // status.
                adapter.data[position] = V2TIMMessageWrapper(v2TIMMessage!!)
                adapter.notifyItemChanged(position)
            }

            override fun onError(code: Int, desc: String?) {
                println("code = [${code}], desc = [${desc}]")
                message.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                adapter.notifyItemChanged(position, "status")
            }

            override fun onProgress(progress: Int) {
                Timber.d("sending progress====>>>$progress")
                // Progress of 100 marks the message as sent before onSuccess arrives.
                if (progress == 100) {
                    message.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC
                    adapter.notifyItemChanged(position, "status")
                }
            }
        })
    }

    /**
     * Follows the same send flow as sendImageMessage, including the preset redraw and the success
     * at progress 100.
     */
    private fun sendLocationMessage(desc: String, longitude: Double, latitude: Double) {
        val message = V2TIMManager.getMessageManager().createLocationMessage(
            desc, longitude, latitude
        )
        if (adapter.data.isEmpty()) {
            lastMessage = message
        }
        adapter.addData(
            V2TIMMessageWrapper(
                message
            )
        )
        bindingView.root.postDelayed({
            scrollToBottom()
        }, 100)
        val position = adapter.itemCount - 1
        adapter.notifyItemChanged(position, "status")
        viewModel.sendMessage(
            message,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    // Success replaces the wrapper at the captured position and fully rebinds that
                    // row.
                    adapter.data[position] = V2TIMMessageWrapper(v2TIMMessage!!)
                    adapter.notifyItemChanged(position)
                }

                override fun onError(code: Int, desc: String?) {
                    println("code = [${code}], desc = [${desc}]")
                    message.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                    adapter.notifyItemChanged(position, "status")
                }

                override fun onProgress(progress: Int) {
                    Timber.d("sending progress====>>>$progress")
                    if (progress == 100) {
                        message.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC
                        adapter.notifyItemChanged(position, "status")
                    }
                }
            }
        )

    }
}
