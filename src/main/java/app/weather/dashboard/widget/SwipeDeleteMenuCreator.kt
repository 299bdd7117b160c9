/*
 * Builds the swipe menu for a list row. For any position it adds one item to the right-hand swipe
 * menu, with a red background, a delete icon, a width taken from a dimension resource and the
 * row's full height. The left-hand menu stays empty.
 */
package app.weather.dashboard.widget

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import com.live.aurora.R
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem

class SwipeDeleteMenuCreator(val context: Context) : SwipeMenuCreator {
    override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, position: Int) {
        val deleteMenu =
            SwipeMenuItem(context).setBackgroundColor(Color.parseColor("#FF4B4B"))
                .setImage(R.drawable.ic_icon_city_delete)
                .setWidth(context.resources.getDimensionPixelSize(R.dimen.dp_60))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        swipeRightMenu.addMenuItem(deleteMenu)
    }
}
