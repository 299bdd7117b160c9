package carrier.uid.config

/**
 * The carrier user-id lookup's answer, with the fields kept under CarrierUidConstants.UidKeys: the
 * token (empty when none), the carrier and vendor that answered, the carrier's code and when it
 * answered.
 */
data class UaidResult(
    val token: String = "",
    val carrier: String = "",
    val vendor: String = "",
    val errCode: String = "",
    val time: Long = 0L
)
