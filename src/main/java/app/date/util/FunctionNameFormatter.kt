package app.date.util

object FunctionNameFormatter {
    /**
     * 按 “/” 拆成两段时，去掉第二段中的 “°” 后与第一段以 “~” 连接
     * 例：传入 “30°/20°”，传出 “20~30°”；其他情况原样返回
     *
     * @param fct
     * @return
     */
    fun format(fct: String): String {
        val arr = fct.split("/")
        // Only exactly one "/" swaps the parts; "a/b/c" returns unchanged.
        if (arr.size == 2) return arr[1].replace("°", "") + "~" + arr[0]
        return fct
    }
}
