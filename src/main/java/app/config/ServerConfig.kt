/*
 * Holds backend, H5 page and channel constants in one singleton. All are compile-time constants
 * except h5Url, which starts at the production page and can be reassigned at runtime, so readers
 * see the last value set.
 */
package app.config

object ServerConfig {

    /**
     * Each test address differs from its production pair by a test- host prefix and plain http.
     */
    const val testPermanentUrl: String = "http://test-permanent.backend-two.example"
    const val permanentUrl: String = "https://permanent.backend-two.example"
    const val advSdkReportUrl: String = "https://advsdkreport.backend-two.example/"
    const val testAdvSdkReportUrl: String = "http://test-advsdkreport.backend-two.example/"

    // 当前H5地址，默认正式地址
    var h5Url: String = "https://h5.h5-site.example/h5/prod/index.html"

    // 正式地址 测试地址
    const val h5ProdUrl: String = "https://h5.h5-site.example/h5/prod/index.html"

    const val h5TestUrl: String = "https://h5.h5-site.example/h5/test/index.html"

    // xw-api
    const val xwApiUrl: String = "http://api.backend-one.example"

    const val consoleSdkApiUrl: String = "http://console-sdk-api.backend-one.example"
    const val consoleSdkApiSecureUrl: String = "https://console-sdk-api.backend-two.example"

    /**
     * Ends with an empty update= parameter, so any text appended becomes that parameter's value.
     */
    const val updateUrl: String = "http://update-site.example/?update="
    const val supportEmail: String = "contact@vendor.example"
    const val pollingUrl: String = "https://polling.backend-two.example"
    const val testPollingUrl: String = "http://test-polling.backend-two.example"

    const val domainKey: String = "domain"
    const val controlKey: String = "control"
    const val widgetKey: String = "widget"

    // 线上
    const val hytqApiUrl: String = "https://api.weather-api.example"

    // 渠道标识
    const val jrttChannel: String = "jrtt"
    const val nativeChannel: String = "native"
    const val specialChannel: String = "special"

    /**
     * Both query URLs end with ?, so a query string can be appended without adding a separator.
     */
    const val adsparkQueryUrl = "https://adspark.backend-two.example/api/adspark/query?"  // 生产地址
    const val adsparkTestQueryUrl = "http://adspark-test.backend-one.example/api/adspark/query?" // 测试地址
    /**
     * The primary and backup entries hold the same address.
     */
    const val openSnssdkUrl = "https://open.snssdk.com"
    const val openSnssdkBackupUrl = "https://open.snssdk.com"

}
