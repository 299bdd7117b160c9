package com.privovan.tianqi.weather.net.bean

class AirRankBean {
    var rankings: List<RankingsBean>? = null

    /**
     * areaCodes lists the region codes that share this rank.
     */
    class RankingsBean {
        var ranking: Int = 0
        var areaCodes: List<String> = emptyList()
    }
}
