/*
 * Mutable holder pairing a coin symbol with a status flag and optional message.
 */
package com.jalnobex.tylsinmcwalet.data.models

class ChangeCoinStatusModel(
    var symbol: String? = null,
    var status: Boolean = false,
    var msg: String? = null
)
