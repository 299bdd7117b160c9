package app.base.common.support

import androidx.fragment.app.Fragment

/**
 * Lets go of the pages the tab bar no longer shows.
 */
object FragmentReleaser {

    /** Removes fragment from the screen that holds it; a fragment never shown is left as it is. */
    fun releaseFragment(fragment: Fragment) {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
