package app.lib.ads.mediation.report

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * Turns the eCPM of a shown ad into the app's report. reportEcpm gets the slot id, the SDK's eCPM
 * info, the ad type code, where the ad showed and its source; what it returns (if anything) goes
 * to the handler.
 */
abstract class BaseEcpmReporter(protected val reportHandler: ReportHandler?) {

    abstract fun reportEcpm(
        adLocalId: String,
        ecpmInfo: MediationAdEcpmInfo?,
        adType: String,
        from: String?,
        sourceType: String?
    ): VolumeUtils?
}
