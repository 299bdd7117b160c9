package com.privovan.tianqi.calendar.data.bean

/**
 * One day's almanac entries: 五行 (wx), 冲煞 (cs), 值神 (zhishen), 建除十二神 (jianchu),
 * 吉神宜趋 (jsyq), 胎神 (taishen), 凶煞宜忌 (xsyj), 二十八宿 (stars28) and 彭祖百忌 (pzbj).
 */
class AlmanacDataBean {
    var wx: String? = null
    var cs: String? = null
    var zhishen: String? = null
    var jianchu: String? = null
    var jsyq: String? = null
    var taishen: String? = null
    var xsyj: String? = null
    var stars28: String? = null
    var pzbj: String? = null
}
