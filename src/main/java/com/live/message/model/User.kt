/*
 * Mutable holder for a user's id, display name and avatar string.
 */
package com.live.message.model

data class User(
    var userId: String,
    var userName: String,
    var avatar: String,
)
