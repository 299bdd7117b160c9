/*
 * An empty class with no fields or methods; @Keep preserves it from shrinking.
 */
package com.privovan.tianqi.weather.scalemodel

import androidx.annotation.Keep

@Keep
class BigFontEvent {
}
