/*
 * Plays one video, passed in the intent as the AlbumEntity extra "model", in a full-screen player.
 * onCreate checks that the model has both a cover and a URL; if either is missing it shows a
 * dialog and goes back, otherwise it builds the player with a Glide-loaded cover and starts
 * playback. The player callback enables orientation handling, sets isPlay and RESULT_OK once
 * prepared, and closes the screen on completion. The lifecycle overrides pause, resume and release
 * the player, and finish suppresses the exit animation.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.view.MaskVideoPlayer
import com.app.maskparty.utils.DialogUtils
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

/**
 * 视频播放界面
 */
class VideoPlayerActivity : AppCompatActivity() {
    lateinit var detailPlayer: MaskVideoPlayer

    //是否播放
    var isPlay: Boolean = false
    //是否暂停
    var isPause: Boolean = true
    /**
     * Created disabled in onCreate and enabled only once the video is prepared.
     */
    lateinit var orientation: OrientationUtils

    //视频模型
    private val model: AlbumEntity? by lazy { intent.getParcelableExtra<AlbumEntity>("model") }
    //从哪打开
    private val mode: Int by lazy { intent.getIntExtra("mode", 2) }

    /**
     * When mode is 1 (the default is 2 if the extra is absent), FLAG_SECURE is added before
     * super.onCreate, which stops screenshots and screen recording of this window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (mode == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_player)
        //初始化播放控件
        detailPlayer = findViewById(R.id.detail_player)
        //设置画面显示类型
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        orientation = OrientationUtils(this, detailPlayer)

        orientation.isEnable = false
        val gsyVideoOption = GSYVideoOptionBuilder()

        //加载视频封面
        val imageView = ImageView( this@VideoPlayerActivity)
        // detailPlayer and orientation are already assigned before this early return, so onResume,
        // onPause and onDestroy can still use them even though the player was never built.
        if (model==null||TextUtils.isEmpty(model?.cover_img)||TextUtils.isEmpty(model?.url)){
            DialogUtils.show(this, null, "该视频已损毁", null, "确定", false, null) { _, _ ->
                onBackPressed()
            }
            return
        }
        Glide.with(this).load(model!!.cover_img).centerCrop().into(imageView)
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                //移动网络是否显示播放提示
                .setNeedShowWifiTip(false)
                .setUrl(model!!.url)
                .setVideoAllCallBack(
                        object : GSYSampleCallBack() {
                            // RESULT_OK is set only once playback is prepared; leaving earlier
                            // keeps the default result.
                            override fun onPrepared(url: String?, vararg objects: Any) {
                                super.onPrepared(url, *objects)
                                orientation.isEnable = true
                                isPlay = true
                                setResult(Activity.RESULT_OK)
                            }

                            // Normal completion and auto-completion both close the screen.
                            override fun onComplete(url: String?, vararg objects: Any) {
                                finish()

                            }

                            override fun onAutoComplete(url: String?, vararg objects: Any) {
                                finish()

                            }
                        }
                )
                .build(detailPlayer)
        detailPlayer.startPlayLogic()
    }

    override fun onResume() {
        super.onResume()
        //视频恢复
        detailPlayer.onVideoResume()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        //视频暂停
        detailPlayer.onVideoPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if playback ever reached prepared; isPlay is never reset to
        // false.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release()
        }
        orientation.releaseListener()
    }

    override fun onBackPressed() {
        // Clears the player callbacks first, so none of the handlers above fire while the screen
        // is closing.
        detailPlayer.setVideoAllCallBack(null)

        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes this screen with no exit transition, whichever path
        // calls finish.
        this.overridePendingTransition(
                0,
                0
        )
    }
}
