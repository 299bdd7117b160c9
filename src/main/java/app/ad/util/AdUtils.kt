/*
 * Checks a channel against a list of channel names; null never matches.
 */
package app.ad.util

/**
 * Channel list checks.
 */
object AdUtils {
    @JvmStatic
    fun containsChannel(channels: Array<String>, channel: String?): Boolean = channel != null && channel in channels

    /**
     * Same answer as containsChannel.
     */
    @JvmStatic
    fun contains(channels: Array<String>, channel: String?): Boolean = containsChannel(channels, channel)
}
