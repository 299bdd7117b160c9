package com.live.thirdlibrary.net.bean

/**
 * No caller reads a field yet.
 */
class AdSparkBean
