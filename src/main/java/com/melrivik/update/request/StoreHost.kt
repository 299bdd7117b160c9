package com.melrivik.update.request

/**
 * The address a vivo or OPPO store call goes to: the store's own, or the base URL the system
 * property weather.store names (a stand-in store on this machine).
 */
object StoreHost {

    const val PROPERTY = "weather.store"

    @JvmStatic
    fun of(storeUrl: String): String = System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() } ?: storeUrl
}
