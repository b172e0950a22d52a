/*
 * Image helpers built on Glide, MediaStore and ContentResolver queries. toBase64 returns an
 * Observable that downloads an image and then encodes it. saveImage copies a local file into a new
 * MediaStore image row, toasts the stored path and starts a media scan. getPathFromUri reads the
 * DATA column of a content Uri.
 */
package com.app.maskparty.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import android.util.Base64
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object ImageUtils {

    fun toBase64(context: Context, url: String): Observable<String> {
        return Observable.create<File> {
            // This blocks on Glide's future, so the Observable must be subscribed off the main
            // thread. Anything thrown here reaches subscribers through onError.
            val file = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit(500, 500)
                .get()
            it.onNext(file)
            it.onComplete()
        }.map {
            val stream = FileInputStream(it)
            // The whole cached file is read into memory before encoding.
            val s = Base64.encodeToString(stream.readBytes(), Base64.NO_CLOSE)
            stream.close()
            s
        }
    }

    /**
     * 保存图片到系统相册
     */
    fun saveImage(context: Context, file: File) {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues()
        // The display name is the current epoch milliseconds plus .jpeg. DATE_ADDED below uses the
        // same clock divided by 1000, because that column holds seconds.
        contentValues.put(
            MediaStore.MediaColumns.DISPLAY_NAME,
            "${System.currentTimeMillis()}.jpeg"
        )
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android Q onward, so older versions skip this column.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/mask")
        }
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        val uri = context.contentResolver.insert(contentUri, contentValues)
        try {
            context.contentResolver.openOutputStream(uri!!)!!.use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // FileUtils.copy needs API 29 and streams between the two; the older
                        // branch reads the whole file into memory first.
                        FileUtils.copy(inputStream, outputStream)
                    } else {
                        outputStream.write(inputStream.readBytes())
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val query = context.contentResolver.query(uri!!, null, null, null, null)
        if (query?.moveToNext() == true) {
            // The toast appears only when a row exists and its DATA column yields a non-empty
            // path.
            val index = query.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index > -1) {
                val path = query.getString(index)
                if (!path.isNullOrEmpty()) {
                    ToastUtils.show("图片已保存至:${path}")
                }
            }
        }
        query?.close()
        // This scans the source file's own path, not the newly inserted MediaStore entry.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg"),
            null
        )
    }

    /**
     * The lint Range warning is suppressed; the index > -1 check below handles a missing column.
     */
    @SuppressLint("Range")
    fun getPathFromUri(context: Context, uri: Uri): String {
        val query = context.contentResolver.query(uri, null, null, null, null)
        var path = ""
        if (query?.moveToNext() == true) {
            val index = query.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index > -1) {
                path = query.getString(index)
            }
        }
        query?.close()
        // Returns "" when the cursor is null, has no row, or lacks the DATA column.
        return path
    }

}
