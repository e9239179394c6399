/*
 * Coin record with account flags; reassigning accountStatus changes its equals and hashCode.
 */
package com.jalnobex.tylsinmcwalet.data.models

data class Coin(
    var accountStatus: Boolean,
    val image: String,
    val isAccountCreated: Boolean,
    val name: String,
    val symbol: String
)
