package app.core.common.base.config

import app.config.ServerConfig

/**
 * The addresses of the agreement pages the privacy dialog links to, on the app's H5 site.
 */
class AdUtils private constructor() {

    fun getAgreeUrl(): String = "${ServerConfig.h5Url}?page=agreement"

    fun getPolicyUrl(): String = "${ServerConfig.h5Url}?page=privacy"

    fun getChildInfoUrl(): String = "${ServerConfig.h5Url}?page=child"

    companion object {
        val instance = AdUtils()
    }
}
