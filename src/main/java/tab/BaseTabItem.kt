/*
 * Abstract tab model with a position and title; subclasses build the fragment the tab opens.
 */
package tab

import androidx.fragment.app.Fragment

abstract class BaseTabItem {
    var position: Int = 0
    var title: String? = ""

    abstract fun createFragment(): Fragment
}
