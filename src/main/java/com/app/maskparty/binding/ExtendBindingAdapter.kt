/*
 * Binding adapters, exposed as static extension functions, let layout attributes set a vertical
 * gradient on button text, load images through Glide with optional placeholder, error image,
 * rounded corners, blur and circle crop, mark text selected, and cap a view's width. Each adapter
 * works directly on the bound view when binding applies its attributes.
 */
package com.app.maskparty.binding

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.app.maskparty.utils.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.jvm.JvmStatic

class ExtendBindingAdapter {
    companion object {

        /**
         * 按钮文字的竖直渐变色
         */
        @JvmStatic
        @BindingAdapter(value = ["android:gradientStartColor", "android:gradientEndColor"], requireAll = true)
        fun Button.setGradientStartColor(
            gradientStartColor: String, gradientEndColor: String
        ) {
            // The gradient runs from y=0 to the text size in pixels, so with 16px text the colors
            // blend over 16px and CLAMP keeps the end color below that; Color.parseColor throws on
            // an unparsable string.
            val shader = LinearGradient(
                0f, 0f, 0f,
                paint.textSize,
                Color.parseColor(gradientStartColor),
                Color.parseColor(gradientEndColor),
                Shader.TileMode.CLAMP
            )
            // The shader on the paint colors all text this button draws, and invalidate redraws
            // it.
            paint.shader = shader
            invalidate()
        }

        @JvmStatic
        @BindingAdapter(
            value = ["android:imageUrl", "android:circle", "android:placeholder", "android:error", "android:radius", "android:blurRadius"],
            requireAll = false
        )
        fun ImageView.setImageUrl(
            url: String?,
            circle: Boolean?,
            placeholder: Drawable? = null,
            error: Drawable? = null,
            radius: Float?,
            blurRadius: Int?
        ) {
            var builder = Glide.with(this).load(url).centerCrop()
            placeholder?.apply {
                builder = builder.placeholder(this)
            }
            error?.apply {
                builder = builder.error(this)
            }
            // CenterCrop is given again inside the transform so the image is cropped before
            // corners, converted from dp to px, are rounded.
            radius?.apply {
                builder =
                    builder.transform(
                        CenterCrop(),
                        RoundedCorners(
                            UIUtils.dp2px(
                                context, this
                            )
                        )
                    )
            }
            blurRadius?.apply {
                builder =
                    builder.transform(CenterCrop(), BlurTransformation(this))
            }
            // circle is nullable, so only an explicit true crops to a circle.
            if (circle == true) {
                builder = builder.circleCrop()
            }

            builder.into(this)
        }

        @JvmStatic
        @BindingAdapter("android:textSelected")
        fun TextView.setTextSelected(selected: Boolean) {
            isSelected = selected
        }

        @JvmStatic
        @BindingAdapter("android:maxWidth", requireAll = true)
        fun View.setMaxWidth(maxWidth: Float) {
            // Only shrinks the view: measuredWidth is 0 before the first measure pass, so the cap
            // applies only once the view has measured wider than maxWidth in px.
            if (measuredWidth > UIUtils.dp2px(context, maxWidth)) {
                val layoutParams = layoutParams
                layoutParams.width = UIUtils.dp2px(context, maxWidth)
                setLayoutParams(layoutParams)
            }
            invalidate()
        }
    }
}
