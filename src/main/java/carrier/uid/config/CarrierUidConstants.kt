/*
 * Groups string constants in nested objects, with SharedPreferences key names under UidKeys and a
 * set of codes under CarrierCodes; the outer class only serves as a namespace.
 */
package carrier.uid.config

/** 运营商Uid默认配置常量定义 */
class CarrierUidConstants {
    object UidKeys {
        // SharedPreferences 键
        const val timeKey = "uid_time"
        const val errCodeKey = "uid_errCode"
        const val carrierKey = "uid_carrier"
        const val vendorKey = "uid_vendor"
        const val tokenKey = "uid_token"
        const val bdConvertUidSpName = "sp_name_bd_convert_uid"
    }
    /** 编码常量 */
    object CarrierCodes {
        /**
         * Kept as strings, so "-11128" keeps its sign and "01128" its leading zero; compare them
         * as text, not numbers.
         */
        const val code71128 = "71128"
        const val code41128 = "41128"
        const val code91128 = "91128"
        const val code01128 = "01128"
        const val code61128 = "61128"
        const val code101128 = "101128"
        const val code31128 = "31128"
        const val codeMinus11128 = "-11128"
        const val code21128 = "21128"
        const val code11128 = "11128"
        const val code51128 = "51128"
        const val code81128 = "81128"
    }
}
