/*
 * Puts a news container into the main activity's content view. The first addFragment call must
 * return a fragment and a second must return null. With no content available, the loading view
 * must end hidden and no child fragment may sit in the news frame.
 */
package com.privovan.tianqi.news

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.widget.NewsFragmentContainerFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news feed under the weather page, with the content SDK's stand-in that has no content. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {

    @Test
    fun feedIsAddedOnceAndShowsNoContent() {
        val page = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stream = NewsFragmentContainerFrameLayout(page).apply { id = R.id.info_stream }
        page.findViewById<ViewGroup>(android.R.id.content).addView(stream)

        val feed = stream.addFragment(page.supportFragmentManager)
        // Idling the main looper lets the fragment transaction and any posted view updates run
        // before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(feed)
        assertEquals(View.GONE, stream.loadingView!!.visibility)
        assertNull(feed!!.childFragmentManager.findFragmentById(R.id.news_framelayout))
        assertNull(stream.addFragment(page.supportFragmentManager))
    }
}
