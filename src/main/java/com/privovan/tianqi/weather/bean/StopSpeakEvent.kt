package com.privovan.tianqi.weather.bean

/**
 * EventBus event that stops the speak animation; type is handed to stopSpeak(type).
 */
class StopSpeakEvent(var type: Int = 0)
