package com.privovan.tianqi.ad.params

/**
 * The ad slot settings (asset adConfig.json, kept in CacheStore under sp_ad_config): update names
 * the version of the set, configs holds one entry per slot category.
 */
class AdDefaultConfigBean {
    var update: String? = null
    var configs: MutableList<Config>? = null

    /** One slot category (see AdConfigManager.getGameCategory) and whether it shows ads ("1"). */
    class Config {
        var type: String = ""
        var sw: String = "1"
    }
}
