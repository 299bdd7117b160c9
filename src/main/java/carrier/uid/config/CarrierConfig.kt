/*
 * Immutable per-carrier setting pair: an on/off flag and a timeout.
 */
package carrier.uid.config

/** 运营商配置信息 */
data class CarrierConfig(
    val enabled: Boolean, // 是否启用
    val timeout: Long     // 超时时间
) {
    override fun toString(): String = "Config(enable=$enabled, timeout=$timeout)"
}
