/*
 * Maps a tab command to a preconfigured BottomTabItem with its label, icon and command, plus a
 * tips event for the air and listen tabs. getTabIds supplies the ordered list of commands the
 * bottom bar is built from.
 */
package tab

import com.live.aurora.R
import app.config.ImageResourceKeys

class TabFactory {
    companion object Factory {
        /**
         * Handles six commands; any other, including setting, video and stream, returns null,
         * which TabRegistry skips.
         */
        fun createTab(cmd: String): BottomTabItem? {
            when (cmd) {
                BottomTabItem.TAB_WEATHER -> {
                    val tabItem = BottomTabItem()
                    tabItem.title = "天气"
                    tabItem.iconRes = R.drawable.select_tab_bt_weather
                    tabItem.command = cmd
                    return tabItem
                }

                BottomTabItem.TAB_AIR -> {
                    val tabItem = BottomTabItem()
                    tabItem.title = "空气质量"
                    tabItem.iconRes = R.drawable.select_tab_bt_air
                    tabItem.command = cmd
                    tabItem.event = ImageResourceKeys.Tips.Events.airEvent()
                    return tabItem
                }

                BottomTabItem.TAB_LISTEN -> {
                    val tabItem = BottomTabItem()
                    tabItem.title = "听天气"
                    tabItem.iconRes = R.drawable.select_tab_bt_listen
                    tabItem.command = cmd
                    tabItem.event = ImageResourceKeys.Tips.Events.listenEvent()
                    return tabItem
                }

                // This tab reuses the setting icon drawable.
                BottomTabItem.TAB_ADD_CITY -> {
                    val tabItem = BottomTabItem()
                    tabItem.title = "查天气"
                    tabItem.iconRes = R.drawable.select_tab_bt_setting
                    tabItem.command = cmd
                    return tabItem
                }

                BottomTabItem.TAB_CALENDAR -> {
                    val tabItem = BottomTabItem()
                    tabItem.title = "日历"
                    tabItem.iconRes = R.drawable.select_tab_bt_calendar
                    tabItem.command = cmd
                    return tabItem
                }

                BottomTabItem.TAB_FORTY -> {
                    val tabItem = BottomTabItem()
                    tabItem.title = "40日"
                    tabItem.iconRes = R.drawable.select_tab_bt_forty
                    tabItem.command = cmd
                    return tabItem
                }
            }
            return null
        }

        /**
         * Returns the shared array itself, so a caller that writes into it changes the order seen
         * by every later call.
         */
        fun getTabIds(): Array<String> {
            return ids
        }

        /**
         * Order here is tab order; listen and calendar can be built by createTab but are absent,
         * so loadTabs never produces them.
         */
        private val ids =
            arrayOf<String>(
                BottomTabItem.TAB_WEATHER,
                BottomTabItem.TAB_FORTY,
                BottomTabItem.TAB_AIR,
                BottomTabItem.TAB_ADD_CITY
            )
    }
}
