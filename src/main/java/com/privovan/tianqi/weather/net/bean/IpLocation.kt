package com.privovan.tianqi.weather.net.bean

/**
 * No caller reads a field yet; the reply is only handed on to LiveData.
 */
class IpLocation
