package app.main.core.common.init

import app.config.ServerConfig
import app.date.util.CommonParams
import app.ui.support.AppEnvironment
import com.melrivik.update.IUpdateBean

/**
 * The app's values for the update library: the log and polling servers (pointed at this machine
 * by the system property weather.server, as every server the app calls), the app type, the
 * installed version code, the common parameters the polling sends, and the store accounts.
 */
class AppUpdateBean : IUpdateBean {

    private fun host(url: String): String = System.getProperty("weather.server")?.takeIf { it.isNotEmpty() } ?: url

    override fun vivoAccount(): String = VIVO_ACCOUNT

    override fun vivoSecret(): String = VIVO_SECRET

    override fun uplogUrl(): String = host(ServerConfig.hytqApiUrl)

    override fun controlUrl(): String = host(ServerConfig.pollingUrl)

    override fun apptypeid(): String = CommonParams.commonParams()["apptypeid"].orEmpty()

    override fun versionCode(): Int = AppEnvironment.instance.getVersionCode()

    override fun oppoAccount(): String = OPPO_CLIENT_ID

    override fun oppoSecret(): String = OPPO_CLIENT_SECRET

    /** A new mutable map each call: the polling adds app_market to it. */
    override fun pollingCommonParams(): MutableMap<String, String> = HashMap(CommonParams.commonParams())

    companion object {
        // The app's accounts on the vivo and OPPO developer platforms.
        private const val VIVO_ACCOUNT = "tianqi-vivo"
        private const val VIVO_SECRET = "tianqi-vivo-secret"
        private const val OPPO_CLIENT_ID = "tianqi-oppo"
        private const val OPPO_CLIENT_SECRET = "tianqi-oppo-secret"
    }
}
