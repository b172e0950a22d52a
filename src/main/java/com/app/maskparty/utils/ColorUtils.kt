/*
 * Linearly interpolates between two hex colour strings channel by channel and formats the result
 * back as a hex string.
 */
package com.app.maskparty.utils

import kotlin.math.roundToInt

object ColorUtils {
    /**
     * 根据百分比返回指定比例的渐变色
     *
     * @return 返回颜色值
     */
    fun transitionColor(startColor: String, endColor: String, percent: Float): String {
        // Inputs are read as "#" followed by two-digit red, green and blue fields, with everything
        // from index 7 taken as alpha; a shorter or non-hex string makes substring or parseInt
        // throw.
        val rStart = Integer.parseInt(startColor.substring(1, 3), 16)
        val gStart = Integer.parseInt(startColor.substring(3, 5), 16)
        val bStart = Integer.parseInt(startColor.substring(5, 7), 16)
        val aStart = Integer.parseInt(startColor.substring(7), 16)

        val rEnd = Integer.parseInt(endColor.substring(1, 3), 16)
        val gEnd = Integer.parseInt(endColor.substring(3, 5), 16)
        val bEnd = Integer.parseInt(endColor.substring(5, 7), 16)
        val aEnd = Integer.parseInt(endColor.substring(7), 16)

        // percent 0 gives the start channel and 1 the end; e.g. start 0x10, end 0x30, percent 0.5
        // gives 16 + 32 * 0.5 = 32, which is 0x20.
        val rResult = (rStart + (rEnd - rStart) * percent).roundToInt()
        val gResult = (gStart + (gEnd - gStart) * percent).roundToInt()
        val bResult = (bStart + (bEnd - bStart) * percent).roundToInt()
        val aResult = (aStart + (aEnd - aStart) * percent).roundToInt()

        val sb = StringBuilder()
        sb.append("#").append(getHexString(rResult)).append(getHexString(gResult)).append(getHexString(bResult)).append(getHexString(aResult))
        return sb.toString()
    }

    private fun getHexString(color: Int): String {
        // Single-digit values are padded so every channel keeps two characters; e.g. 10 becomes
        // "0a", in lowercase.
        var hexString = Integer.toHexString(color)
        if (hexString.length == 1) {
            hexString = "0$hexString"
        }
        return hexString
    }
}
