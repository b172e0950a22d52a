/*
 * Turns the picture-selector library's gallery and camera screens into RxJava Observables that
 * emit at most one File. pickMedia and takePhoto share one dark UI style and the same result
 * handling. They take the first item, return the real path for video and the compressed path for
 * anything else, and complete empty on an empty result or a cancel. compressVideo posts a progress
 * dialog to the main thread and prepares a video folder and an .mp4 name in the external cache. It
 * returns an Observable passed through doInBackground.
 */
package com.app.maskparty.helper

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.app.maskparty.R
import com.app.maskparty.api.ApiExtend.doInBackground
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import io.reactivex.rxjava3.core.Observable
import java.io.File

object MediaHelper {
    /**
     * Bound to the main looper, so dialog work posted from any thread runs on the UI thread.
     */
    private val handler= Handler(Looper.getMainLooper())

    /**
     * Holds the dialog from the latest compressVideo call; each call overwrites it.
     */
    private var progressDialog:ProgressDialog? = null


    /**
     * Built once and shared by both selectors; the status bar, title bar and navigation bar all
     * use the same dark color.
     */
    private val pictureUIStyle = PictureSelectorUIStyle.ofDefaultStyle().apply {
        picture_statusBarBackgroundColor = Color.parseColor("#100f0e")
        picture_top_titleBarBackgroundColor = Color.parseColor("#100f0e")
        picture_top_leftBack = R.drawable.ic_global_back
        picture_navBarColor = Color.parseColor("#100f0e")
    }

    /**
     * Emits at most one File, taken from the first selected item; an empty result or a cancel
     * completes without a value.
     */
    fun pickMedia(activity: FragmentActivity, mode: Int) = Observable.create<File> { emitter ->

        try {
            // An exception while building or launching the selector is only printed, and the
            // emitter receives no signal from it.
            PictureSelector
                    .create(activity)
                    .openGallery(mode) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.SINGLE) //多选or单选
                    .setPictureUIStyle(pictureUIStyle)
                    .imageEngine(GlideImageEngine())
                    .isCompress(true)   // 是否压缩
                    .isCamera(false) // 在列表展示的第一个位置是否显示相机
                    .isPreviewEggs(true)
                    .isSingleDirectReturn(true) // 单选时选完直接返回
                    .setLanguage(LanguageConfig.CHINESE) // 国际化语言..

                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            try {
                                if (result.isEmpty()) {
                                    emitter.onComplete()
                                } else {
                                    val localMedia=result.first()

                                    // Video items resolve to realPath; every other type uses
                                    // compressPath, which goes with isCompress(true) above.
                                    if(PictureMimeType.getMimeType(localMedia.mimeType)== PictureConfig.TYPE_VIDEO){
                                        emitter.onNext(File(localMedia.realPath))
                                    }else{
                                        emitter.onNext(File(localMedia.compressPath))
                                    }
                                }

                            } catch (e: Exception) {
                                // A failure here is logged and passed on as the emitter's error.
                                e.printStackTrace()
                                emitter.onError(e)
                            }
                        }

                        // A cancel completes without a value, so subscribers see the same thing as
                        // for an empty selection.
                        override fun onCancel() {
                            emitter.onComplete()
                        }

                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as pickMedia, but it opens the custom camera and caps video recording at 30
     * seconds; result handling is identical.
     */
    fun takePhoto(activity: FragmentActivity, mimeType: Int) = Observable.create<File> { emitter ->

        try {
            PictureSelector
                    .create(activity)
                    .openCamera(mimeType) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .isUseCustomCamera(true)
                    .setPictureUIStyle(pictureUIStyle)
                    .imageEngine(GlideImageEngine())
                    .isCompress(true)   // 是否压缩
                    .recordVideoSecond(30)
                    .setLanguage(LanguageConfig.CHINESE) // 国际化语言
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            try {
                                if (result.isEmpty()) {
                                    emitter.onComplete()
                                } else {
                                    val localMedia=result.first()

                                    if(PictureMimeType.getMimeType(localMedia.mimeType)== PictureConfig.TYPE_VIDEO){
                                        emitter.onNext(File(localMedia.realPath))
                                    }else{
                                        emitter.onNext(File(localMedia.compressPath))
                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Errors while reading the result reach the subscriber, unlike
                                // launch failures, which are only printed.
                                emitter.onError(e)
                            }
                        }

                        override fun onCancel() {
                            emitter.onComplete()
                        }

                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posting to the main handler lets the dialog be built even off the main thread; it is shown
     * some time after this method returns.
     */
    private fun compressVideo(activity: FragmentActivity,file: File): Observable<String> {

        handler.post {
            progressDialog= ProgressDialog(activity)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog!!.setMessage("正在处理中...")
            progressDialog!!.show()
        }

        val dir = File(activity.externalCacheDir,"video")

        if(!dir.exists()){
            // mkdir creates only this last folder level, and its result is not checked.
            dir.mkdir()
        }

        // The name is the current epoch milliseconds plus .mp4, so two calls in the same
        // millisecond would get the same name.
        val destFile = File(dir,"${System.currentTimeMillis()}.mp4")

        return Observable.create<String> { }.doInBackground()
    }
}
