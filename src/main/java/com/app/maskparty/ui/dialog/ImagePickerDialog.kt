/*
 * A bottom sheet that lets the user take a photo or choose from the gallery, limited to the media
 * type passed to newInstance (all types by default). The chosen file's absolute path is delivered
 * as a one-element list to the listener registered with setOnPickerListener. The type travels in
 * the arguments and is read in onCreate, before the dialog is built.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.app.maskparty.R
import com.app.maskparty.helper.MediaHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.config.PictureMimeType

class ImagePickerDialog : BottomSheetDialogFragment() {

    private var onPickerListener: OnPickerListener? = null
    private var mimeType = PictureMimeType.ofAll()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to all media types when the key is absent.
        mimeType = requireArguments().getInt("mimeType", PictureMimeType.ofAll())
    }

    companion object {
        fun newInstance(mimeType: Int = PictureMimeType.ofAll()): ImagePickerDialog {
            val args = Bundle()
            args.putInt("mimeType", mimeType)
            val dialog = ImagePickerDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_image_picker)
        dialog.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Makes the sheet container transparent, so only the inflated layout's own background is
        // visible.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundColor(Color.TRANSPARENT)
        // The click handlers are set in onStart, so they are assigned again each time the dialog
        // starts. The sheet is dismissed before the camera or gallery opens.
        dialog!!.findViewById<View>(R.id.btn_take_photo).setOnClickListener {
            dialog?.dismiss()
            // Each emitted file becomes a one-element path list. If no listener was registered,
            // the result is dropped.
            MediaHelper.takePhoto(requireActivity(), mimeType).subscribe {
                onPickerListener?.onPick(listOf(it.absolutePath))
            }
        }
        dialog!!.findViewById<View>(R.id.btn_open_gallery).setOnClickListener {
            dialog?.dismiss()
            MediaHelper.pickMedia(requireActivity(), mimeType).subscribe {
                onPickerListener?.onPick(listOf(it.absolutePath))
            }
        }
    }

    fun setOnPickerListener(pickerListener: OnPickerListener) {
        onPickerListener = pickerListener
    }

    interface OnPickerListener {
        fun onPick(paths: List<String>)
    }
}
