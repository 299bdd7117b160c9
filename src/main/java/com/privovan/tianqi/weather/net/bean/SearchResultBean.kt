/*
 * Extends City2 with an address, a source flag (MAP or DB) and a style value checked against the
 * four style constants.
 */
package com.privovan.tianqi.weather.net.bean

import app.city.data.City2

class SearchResultBean : City2() {


    var address: String? = ""

    //默认是数据库的数据
    var type = DB

    /**
     * Starts at -1, which matches none of the style constants. MAP and NAME_ADDRESS both equal 1,
     * so compare type and styleType only against their own constants.
     */
    var styleType = -1
    companion object{
        const val NAME_ADDRESS =1
        const val DISTRICT =0
        const val DIVIDER_DISTRICT =2
        const val DIVIDER_NAME_ADDRESS =3
        //地图的数据
        const val MAP = 1
        //数据库的数据
        const val DB = 2
    }

}
