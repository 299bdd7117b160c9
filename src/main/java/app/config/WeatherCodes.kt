/*
 * Maps weather kinds to the server's code strings. code0 to code20 give the same codes by index,
 * so code3() is haze(), which is "53".
 */
package app.config

/**
 * The server's weather codes: code0()..code20() in the order of WeatherResources' icon tables,
 * and the same codes by name.
 */
object WeatherCodes {
    fun sunny() = "0"
    fun cloudy() = "1"
    fun overcast() = "2"
    /**
     * The codes are not contiguous: the haze codes run 53 to 55, while the rain codes run 7 to 10.
     */
    fun haze() = "53"
    fun moderateHaze() = "54"
    fun heavyHaze() = "55"
    fun lightRain() = "7"
    fun moderateRain() = "8"
    fun heavyRain() = "9"
    fun rainstorm() = "10"
    fun fog() = "18"
    fun lightSnow() = "14"
    fun moderateSnow() = "15"
    fun heavySnow() = "16"
    fun snowstorm() = "17"
    fun floatingDust() = "29"
    fun blowingSand() = "30"
    fun strongWind() = "100"
    fun thunderShower() = "4"
    fun hail() = "5"
    fun sleet() = "6"

    /**
     * The indexed functions delegate to the named ones, so changing a named code also changes its
     * indexed alias.
     */
    fun code0() = sunny()
    fun code1() = cloudy()
    fun code2() = overcast()
    fun code3() = haze()
    fun code4() = moderateHaze()
    fun code5() = heavyHaze()
    fun code6() = lightRain()
    fun code7() = moderateRain()
    fun code8() = heavyRain()
    fun code9() = rainstorm()
    fun code10() = fog()
    fun code11() = lightSnow()
    fun code12() = moderateSnow()
    fun code13() = heavySnow()
    fun code14() = snowstorm()
    fun code15() = floatingDust()
    fun code16() = blowingSand()
    fun code17() = strongWind()
    fun code18() = thunderShower()
    fun code19() = hail()
    fun code20() = sleet()
}
