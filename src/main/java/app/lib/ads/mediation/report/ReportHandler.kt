package app.lib.ads.mediation.report

/** Sends one eCPM report on. */
fun interface ReportHandler {
    fun onReport(report: VolumeUtils)
}
