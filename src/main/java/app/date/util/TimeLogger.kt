/*
 * Measures elapsed time between named checkpoints: start sets a base timestamp and clears old
 * splits, addSplit appends timestamps in call order, and dump logs each split's cost since the
 * previous one plus the total, then resets. One lazily created shared instance holds this state.
 */
package app.date.util

class TimeLogger private constructor() {
    private var startTime: Long = 0L

    class TimeSplit {
        var time: Long = 0L
        var name: String = ""
    }

    private val splits: MutableList<TimeSplit> = ArrayList()

    companion object {
        val instance: TimeLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimeLogger() }
    }

    fun start(startTime: Long) {
        this.startTime = startTime
        splits.clear()
    }

    fun dump() {
        // Nothing is logged unless start has set a nonzero base time since the last dump.
        if (startTime == 0L) return
        val builder = StringBuilder()
        var prev = startTime
        for (split in splits) {
            // Example: start(100), then splits at 150 and 180, gives costs 50 and 30 and a total
            // of 80.
            val cost = split.time - prev
            prev = split.time
            builder.append(split.name).append("耗时：").append(cost).append("\n")
        }
        builder.append("总耗时：").append(prev - startTime)
        logInfo(builder.toString())
        startTime = 0L
        splits.clear()
    }

    fun addSplit(name: String, time: Long) {
        val split = TimeSplit()
        split.name = name
        split.time = time
        splits.add(split)
    }
}
