/*
 * Result of a profile image update: image URL, status flag, message and token.
 */
package com.jalnobex.tylsinmcwalet.data.models

data class UpdateUserProfileImageModel(
    val imageUrl: String,
    val msg: String,
    val status: Boolean,
    val token: String
)
