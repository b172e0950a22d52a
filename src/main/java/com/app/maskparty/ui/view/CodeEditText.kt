/*
 * An EditText that a length filter caps at four characters; clearText empties it.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input for the four-digit SMS code.
 */
class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        // Assigning the array replaces any filters set earlier, including ones from XML.
        filters = arrayOf(InputFilter.LengthFilter(4))
    }

    fun clearText() {
        setText("")
    }
}
