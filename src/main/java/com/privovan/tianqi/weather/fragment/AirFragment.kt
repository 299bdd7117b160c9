package com.privovan.tianqi.weather.fragment

import android.Manifest
import android.content.ComponentCallbacks
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.config.ImageResourceKeys
import app.util.getAppViewModel
import app.util.reportUmengEvent
import app.ui.ext.orEmptyList
import base.util.requireContext
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.privovan.tianqi.weather.model.AirModel
import com.privovan.tianqi.weather.net.bean.AirPositionBean
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class AirFragment {

    class LocationClickListener(
        private val view: View,
        private val clickInterval: Long,
        private val fragment: AirFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Ignore further taps until clickInterval has passed
            v.isClickable = false
            if (ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Location starts only with fine-location permission already granted. Otherwise
                // the tap does nothing and no permission is requested.
                getAppViewModel().startLocation(fragment.title)
            }
            // This is posted whether or not permission was granted, so the view is always
            // clickable again after clickInterval ms.
            v.postDelayed(ClickableRestorer(v), clickInterval)
        }

        private class ClickableRestorer(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }

    class AirRankClickListener(
        private val view: View,
        private val clickInterval: Long,
        private val fragment: AirFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            v.isClickable = false
            requireContext {
                // The fragment's regionCode is passed under the key "code".
                ARouter.getInstance().build("/main/AirRankActivity")
                    .withString("code", fragment.regionCode).navigation()
                reportUmengEvent(ImageResourceKeys.Air.RANK.getKey())
            }
            // Posted outside requireContext, so the view regains clickability even if the block
            // does not run.
            v.postDelayed(NavClickRestorer(v), clickInterval)
        }

        private class NavClickRestorer(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }

    class AirPositionAdapter() {
        class MapCameraClickListener(
            private val view: View,
            private val clickInterval: Long,
            private val adapter: AirPositionAdapter,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                v.isClickable = false
                val map = adapter
                    .fragment
                    .binding
                    .layoutMapContainer
                    .mapview
                    .map
                // The list is read once for latitude and again for longitude, and each read is
                // bounds-checked on its own.
                val latitudePositions = adapter
                    .fragment
                    .viewModel
                    .getPositionList()
                    .orEmptyList()
                // An index outside the list falls back to a newly created position
                val latitude = (if (latitudePositions.orEmptyList().isNotEmpty()
                    && latitudePositions.orEmptyList().size - 1 >= position
                ) {
                    latitudePositions?.get(position) as AirPositionBean.Postion
                } else {
                    // The fallback coordinate is whatever Postion's no-arg constructor leaves in
                    // lat and lng.
                    AirPositionBean.Postion::class.java.newInstance()
                }).lat
                val longitudePositions = adapter
                    .fragment
                    .viewModel
                    .getPositionList()
                    .orEmptyList()
                val longitude = (if (longitudePositions.orEmptyList().isNotEmpty()
                    && longitudePositions.orEmptyList().size - 1 >= position
                ) {
                    longitudePositions?.get(position) as AirPositionBean.Postion
                } else {
                    AirPositionBean.Postion::class.java.newInstance()
                }).lng
                val target = LatLng(latitude, longitude)
                val zoom = adapter.fragment.mapZoom
                val update = CameraUpdateFactory.newLatLngZoom(target, zoom)
                // The camera move lasts 618 ms. No callback is passed, so nothing runs when it
                // finishes or is cancelled.
                map.animateCamera(update, 618L, null)
                v.postDelayed(MapClickRestorer(v), clickInterval)
            }

            private class MapClickRestorer(private val view: View) : Runnable {
                override fun run() {
                    view.isClickable = true
                }
            }
        }
    }

    class AirModelSupplier(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: () -> Any
    ) : () -> AirModel {
        /**
         * Each call resolves AirModel again through the Koin instance reached from callbacks, with
         * the stored qualifier and parameters.
         */
        override fun invoke(): AirModel {
            return callbacks.getKoin().ewEQw().wWEqq().QQwQEEQE(
                AirModel::class,
                qualifier,
                parameters
            )
        }
    }
}
