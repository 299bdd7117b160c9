package app.sdk.gromore.core.config

import android.content.Context
import org.json.JSONObject

/**
 * Reads the ad slot ids from an asset file (JSON).
 */
object AdConfigProvider {
    @JvmStatic
    fun getConfigJson(context: Context, assetPath: String): JSONObject = try {
        JSONObject(context.assets.open(assetPath).bufferedReader().use { it.readText() })
    } catch (e: Exception) {
        JSONObject()
    }
}
