/*
 * Holds one mutable key/value pair, and both values default to empty strings.
 */
package com.privovan.tianqi.weather.net.bean

data class Params constructor(var key: String = "", var value: String = "")
