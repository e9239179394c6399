/*
 * Token record with the same fields as Coin; only accountStatus is reassignable.
 */
package com.jalnobex.tylsinmcwalet.data.models

data class Token(
    var accountStatus: Boolean,
    val image: String,
    val isAccountCreated: Boolean,
    val name: String,
    val symbol: String
)
