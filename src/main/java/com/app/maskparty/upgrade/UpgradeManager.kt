/*
 * Prompts the user to update when a pending DownloadEntity has been assigned, and on confirmation
 * passes its URL to the system through an ACTION_VIEW intent. downloadEntity is shared state. It
 * must be set before showUpgradeDialog is called, and it is cleared once the download starts, so
 * the prompt does not appear again.
 */
package com.app.maskparty.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.app.maskparty.utils.DialogUtils

object UpgradeManager {
    var downloadEntity: DownloadEntity? = null

    fun showUpgradeDialog(context: Context) {
        if (downloadEntity != null) {
            // The dialog is cancelable only when force is false.
            DialogUtils.show(context, null,
                    "检测到新版本，是否更新?", "否", "更新",
                    !downloadEntity!!.force,
                    null) { _, _ ->
                startDownload(context)
                // Cleared after startDownload, because startDownload reads it; swapping the two
                // steps would make startDownload do nothing.
                downloadEntity = null
            }
        }
    }

    private fun startDownload(context: Context) {
        if(downloadEntity != null) {
            val uri = Uri.parse(downloadEntity!!.downloadUrl)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri)) //交由系统打开下载链接
        }
    }
}
