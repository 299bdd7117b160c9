/*
 * Holds one replaceable CarrierConfig per carrier, each with a preset default, and lets all three
 * be swapped at once from another holder.
 */
package carrier.uid.config

// 三家运营商各自的配置
class CarrierConfigs(
    var chinaMobileConfig: CarrierConfig = CarrierConfig(true, 3300000L),
    var chinaTelecomConfig: CarrierConfig = CarrierConfig(true, 3300000L),
    var chinaUnicomConfig: CarrierConfig = CarrierConfig(true, 40000L)
) {
    /**
     * Shallow copy: each field ends up referencing newConfig's own CarrierConfig instance.
     */
    fun updateFrom(newConfig: CarrierConfigs) {
        this.chinaMobileConfig = newConfig.chinaMobileConfig
        this.chinaTelecomConfig = newConfig.chinaTelecomConfig
        this.chinaUnicomConfig = newConfig.chinaUnicomConfig
    }
}
