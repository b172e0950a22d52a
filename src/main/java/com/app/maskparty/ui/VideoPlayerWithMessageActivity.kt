/*
 * Plays one video full-screen from a video URL and a cover image URL passed as intent extras, or
 * shows an error dialog when either is empty. onCreate loads the cover into a thumbnail with
 * Glide, configures the player through GSYVideoOptionBuilder and starts playback. Once the player
 * reports it is prepared, rotation is enabled, isPlay is set and RESULT_OK is recorded. The
 * lifecycle methods pass pause, resume and release on to the player, and back navigation detaches
 * the player callbacks before leaving.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.app.maskparty.R
import com.app.maskparty.ui.view.MaskVideoPlayer
import com.app.maskparty.utils.DialogUtils
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

class VideoPlayerWithMessageActivity : AppCompatActivity() {

    companion object {
        /**
         * The bundle keys must match the ones the lazy properties below read back.
         */
        fun startActivity(context: Context, videoUrl: String, imageUrl: String) {
            val bundle = Bundle()
            bundle.putString("videoUrl", videoUrl)
            bundle.putString("imageUrl", imageUrl)
            context.startActivity(Intent(context, VideoPlayerWithMessageActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * Read once on first access; a missing extra gives null, which sends onCreate into the error
     * dialog.
     */
    private val videoUrl: String? by lazy { intent.getStringExtra("videoUrl") }
    private val imageUrl: String? by lazy { intent.getStringExtra("imageUrl") }

    lateinit var detailPlayer: MaskVideoPlayer
    lateinit var orientation: OrientationUtils
    /**
     * Set only once the player is prepared; onDestroy releases the player only when this is true.
     */
    var isPlay = false
    var isPause = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player_with_msg)

        detailPlayer = findViewById(R.id.detail_player)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // Full-screen scaling is set through a static call on the player library, not on this
        // player instance.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)

        //外部辅助的旋转，帮助全屏
        orientation = OrientationUtils(this, detailPlayer)
        //初始化不打开外部的旋转
        orientation.setEnable(false)

        val gsyVideoOption = GSYVideoOptionBuilder()
        val thumbImage = ImageView(this)

        // TextUtils.isEmpty treats null as empty, so a missing extra also takes the dialog branch.
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(videoUrl)) {
            Glide
                .with(this)
                .load(imageUrl)
                .centerCrop()
                .into(thumbImage)

            // Touch gestures and automatic rotation are off in both normal and full-screen modes,
            // and the Wi-Fi prompt is skipped, so playback starts straight away.
            gsyVideoOption
                .setThumbImageView(thumbImage)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                .setNeedShowWifiTip(false)
                .setUrl(videoUrl)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any) {
                        super.onPrepared(url, *objects)

                        // Rotation starts disabled and is switched on only now, when a video is
                        // ready.
                        orientation.setEnable(true)
                        isPlay = true
                        setResult(Activity.RESULT_OK)
                    }

                    override fun onAutoComplete(url: String?, vararg objects: Any) {
                    }

                    override fun onComplete(url: String?, vararg objects: Any) {
                    }
                }).build(detailPlayer)

            detailPlayer.startPlayLogic()
        } else {
            // Confirming the dialog calls onBackPressed, which closes the activity.
            DialogUtils.show(this, null, "该视频已损毁", null, "确定", false, null) { dialog, which ->
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        detailPlayer.onVideoResume()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        detailPlayer.onVideoPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without a prepared video only the orientation listener is released.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release()
        }
        orientation.releaseListener()
    }

    override fun onBackPressed() {
        // Clearing the callback first keeps onPrepared and the other callbacks from reaching this
        // activity while it closes.
        detailPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }
}
