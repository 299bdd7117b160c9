package com.privovan.tianqi.city

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the main looper run (its clock moving on, for posted and animated steps), with the database
 * and network threads, until done() holds.
 */
fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** The shown text views under view, in layout order. */
fun shownTexts(view: View): List<TextView> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the shown view whose text is text, as a user would. */
fun tap(root: View, text: String) {
    val view = shownTexts(root).firstOrNull { it.text.toString() == text }
        ?: throw AssertionError("no \"$text\" among ${shownTexts(root).map { it.text }}")
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
