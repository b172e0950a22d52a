/*
 * Shows a list of input buttons and reports the type of the tapped button to a single callback.
 * renderUI builds the adapter once, and onItemClick reads the clicked entity and passes its type
 * to the callback that setOnItemClickListener last stored.
 */
package com.app.maskparty.ui.fragment

import android.os.Bundle
import android.view.View
import com.app.maskparty.R
import com.app.maskparty.databinding.FragmentInputPanelBinding
import com.app.maskparty.parent.ParentFragment
import com.app.maskparty.ui.adapter.InputButtonAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class InputPanelFragment :
    ParentFragment<FragmentInputPanelBinding>(R.layout.fragment_input_panel), OnItemClickListener {

    lateinit var adapter: InputButtonAdapter

    override fun renderUI() {
        // The guard keeps repeated renderUI calls from creating a second adapter or registering
        // the click listener again.
        if (!this::adapter.isInitialized) {
            adapter = InputButtonAdapter()
            // Type 1 is the photo button, type 2 the camera button and type 3 the location button.
            // These types are what the listener receives.
            adapter.setNewInstance(
                mutableListOf(
                    InputButtonAdapter.InputButtonEntity(
                        InputButtonAdapter.InputButtonEntity.PHOTO,
                        R.drawable.ic_pic,
                        "照片"
                    ),
                    InputButtonAdapter.InputButtonEntity(
                        InputButtonAdapter.InputButtonEntity.CAMERA,
                        R.drawable.ic_add_photo,
                        "拍照"
                    ),
                    InputButtonAdapter.InputButtonEntity(InputButtonAdapter.InputButtonEntity.LOCATION, R.mipmap.map_defult, "位置")
                )
            )
            bindingView.bottomPanel.adapter = adapter
            adapter.setOnItemClickListener(this)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tap before any listener is set does nothing, because the call is null-safe.
        val entity = adapter.getItem(position) as InputButtonAdapter.InputButtonEntity
        listener?.invoke(entity.type)
    }

    /**
     * Holds one callback; each call to setOnItemClickListener replaces the previous one.
     */
    private var listener: ((Int) -> Unit)? = null
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener;
    }

    companion object {
        fun newInstance() =
            InputPanelFragment().apply {
                // Attaches an empty arguments Bundle, so arguments is never null for a new
                // instance.
                arguments = Bundle()
            }
    }
}
