package app.lib.ads.mediation.report

/** One eCPM report: the ad slot, its type code and the values to send. */
class VolumeUtils(
    val adLocalId: String,
    val adType: String,
    val params: Map<String, String> = emptyMap()
)
