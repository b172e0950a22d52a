package com.app.maskparty.viewmodel

import androidx.lifecycle.ViewModel

class UserViewModel : ViewModel() {
    /**
     * Videos first (second = true shows the play icon), then images.
     */
    fun parseImages(videos: List<String>, images: List<String>): MutableList<Pair<String, Boolean>> =
        (videos.map { it to true } + images.map { it to false }).toMutableList()
}
