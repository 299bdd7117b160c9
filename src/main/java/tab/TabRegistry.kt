/*
 * Lazily created singleton that turns the factory's ordered tab ids into the list of visible tabs,
 * filtering each id through a visibility check.
 */
package tab

import app.util.isReviewMode
import app.channel.ChannelHelper
import app.ui.support.AppContextHolder
import app.ui.util.ViewUtils

class TabRegistry private constructor() {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TabRegistry()
        }

        val instance
            get() = instanceLazy.value
    }

    /**
     * position is taken from tabs.size before adding, so positions stay contiguous: if tab_forty
     * were hidden, tab_air would get 1 instead of 2.
     */
    fun loadTabs(): List<BottomTabItem> {
        val tabs = ArrayList<BottomTabItem>()
        for (id in TabFactory.getTabIds()) {
            val visible = isTabVisible(id)
            if (visible) {
                TabFactory.createTab(id)?.let { tab ->
                    tab.position = tabs.size
                    tabs.add(tab)
                }
            }
        }
        return tabs
    }

    /**
     * 审核模式下由配置值决定是否显示（1 为显示），其余情况默认显示
     */
    private fun isTabVisible(id: String): Boolean {
        // The channel key is derived from the tab id, so each tab is switched by its own flag.
        if (isReviewMode()) {
            val flag =
                ViewUtils.getFlag(ChannelHelper.getChannelKey(AppContextHolder.instance.context, id), 2)
            return flag == 1
        }
        return isTabAllowed(id)
    }

    private fun isTabAllowed(tag: String): Boolean {
        return true
    }
}
