/*
 * Bundles coin and token lists with a status flag and message.
 */
package com.jalnobex.tylsinmcwalet.data.models

data class WalletsTokensModel(
    val coin: ArrayList<Coin>,
    val msg: String,
    val status: Boolean,
    val token: List<Token>
)
