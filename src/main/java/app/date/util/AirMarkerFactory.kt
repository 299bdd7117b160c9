/*
 * Builds AMap markers and marker icons that show air-quality readings, plus map helpers: reverse
 * geocoding of a LatLng, conversion between BD-09 and GCJ-02 coordinates, a coverage check, an
 * asset reader and a generic marker-options builder. The big air icon inflates
 * item_map_air_marker_info, writes the AQI text and tints its background from the first hex of the
 * level's gradient list. The small icon is a bare ImageView holding the level's progress drawable.
 * addAirMarker turns the view into a bitmap through viewToBitmap, while createAirIcon hands the
 * view to BitmapDescriptorFactory.fromView. The object keeps no mutable state.
 */
package app.date.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ext.roundToString
import app.ui.util.ViewUtils
import app.ui.support.AppContextHolder
import com.amap.api.location.CoordinateConverter
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.AirPositionBean
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object AirMarkerFactory {

    /**
     * Returns the adminArea of the first Chinese-locale Geocoder hit. It falls back to text of the
     * form N<lat>°，E<lng>°, with both values passed through roundToString at two places, when
     * there is no hit, the hit has no adminArea, or the lookup throws IOException.
     */
    fun getAreaName(latLng: LatLng, context: Context): String = try {
        val geocoder = Geocoder(
            context, Locale.CHINESE
        )
        val address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        if (address != null && address.isNotEmpty() && address[0].adminArea != null) {
            address[0].adminArea
        } else {
            "N${roundToString(latLng.latitude, 2)}°，E${roundToString(
                latLng.longitude,
                2
            )}°"
        }
    } catch (e: IOException) {
        e.printStackTrace()
        "N${roundToString(latLng.latitude, 2)}°，E${roundToString(
            latLng.longitude,
            2
        )}°"
    }


    fun bd09ToGcj02(
        lat: Double,
        lng: Double
    ): LatLng {
        // Subtracts the fixed offsets first, then works in polar form: z is the radius and theta
        // the angle, each nudged by a small sine or cosine term of the shifted coordinates.
        val x = lng - 0.0065
        val y = lat - 0.006
        val z =
            sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta =
            atan2(y, x) - 0.000003 * cos(x * X_PI)
        val gg_lng = z * cos(theta)
        val gg_lat = z * sin(theta)
        return LatLng(gg_lat, gg_lng)
    }

    /**
     * Takes longitude before latitude, the reverse of bd09ToGcj02, and runs the same polar steps
     * with the corrections added. The fixed offsets are added back only at the end, and the
     * returned LatLng is still ordered (lat, lng).
     */
    fun gcj02ToBd09(
        gg_lng: Double,
        gg_lat: Double
    ): LatLng {
        val z =
            sqrt(gg_lng * gg_lng + gg_lat * gg_lat) + 0.00002 * sin(gg_lat * X_PI)
        val theta = atan2(
            gg_lat,
            gg_lng
        ) + 0.000003 * cos(gg_lng * X_PI)
        val bd_lng = z * cos(theta) + 0.0065
        val bd_lat = z * sin(theta) + 0.006
        return LatLng(bd_lat, bd_lng)
    }


    fun addAirMarker(
        context: Context, aMap: AMap, latlng: LatLng, bean: AirPositionBean.Postion, isBig: Boolean = true
    ): Marker {
        // isBig picks the inflated layout with the AQI text; otherwise only the level's progress
        // drawable is drawn.
        val drawable = if (isBig) {
            val view = View.inflate(context, R.layout.item_map_air_marker_info, null)
            val ivBg = view.findViewById<ImageView>(R.id.bg)
            val tvAirInfo = view.findViewById<TextView>(R.id.air)
            tvAirInfo.text = bean.aqi


            val list = WeatherResources.getAirGradientHexList(bean.aqiLevel)
            // An empty gradient list falls back to an empty string for the background colour.
            ViewUtils.bindAirLevelText(ivBg, list.firstOrNull() ?: "")

            viewToBitmap(view)
        } else {

            val view = ImageView(context)
            view.setImageResource(WeatherResources.getAirProgressDrawableRes(bean.aqiLevel))
            viewToBitmap(view)
        }

        return aMap.addMarker(
            MarkerOptions().position(latlng).draggable(true)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        drawable
                    )
                )
        )

    }

    /**
     * Measures with UNSPECIFIED specs so the view takes the size it wants, lays it out at that
     * size, then builds and returns the drawing cache, which can be null.
     */
    fun viewToBitmap(view: View): Bitmap? {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache(false)

        return view.drawingCache
    }

    /**
     * Gives the same two looks as addAirMarker, but the flag means the opposite: isSmall true
     * gives the plain drawable.
     */
    fun createAirIcon(
        context: Context, bean: AirPositionBean.Postion, isSmall: Boolean
    ): BitmapDescriptor {
        if (isSmall) {

            val view = ImageView(context)
            view.setImageResource(WeatherResources.getAirProgressDrawableRes(bean.aqiLevel))
            return BitmapDescriptorFactory.fromView(view)
        } else {
            val view = View.inflate(context, R.layout.item_map_air_marker_info, null)
            val ivBg = view.findViewById<ImageView>(R.id.bg)
            val tvAirInfo = view.findViewById<TextView>(R.id.air)
            tvAirInfo.text = bean.aqi

            val list = WeatherResources.getAirGradientHexList(bean.aqiLevel)
            ViewUtils.bindAirLevelText(ivBg, list.firstOrNull() ?: "")


            return BitmapDescriptorFactory.fromView(view)
        }


    }


    /**
     * Returns the first Geocoder result, or null when there is none or the lookup throws
     * IOException.
     */
    fun getAddress(latLng: LatLng, context: Context): Address? {
        val geocoder = Geocoder(context, Locale.CHINESE)//解析出来语言为中文的
        try {
            val address: List<Address?>? = geocoder.getFromLocation(
                latLng.latitude, latLng.longitude, 1
            )
            if (address != null && address.isNotEmpty()) {
                val add = address[0]
                return add
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun isInAMapCoverage(latlng: LatLng): Boolean {
        return CoordinateConverter.isAMapDataAvailable(latlng.latitude, latlng.longitude)
    }

    // π * 3000 / 180, factor of the BD-09 / GCJ-02 conversions
    private const val X_PI = Math.PI *
            3000.0 / 180.0

    /**
     * Sizes the buffer from available() and makes a single read call. Null comes back if opening
     * fails, but an IOException during read still returns the already allocated array. The stream
     * is closed whenever it was opened.
     */
    fun readAssetBytes(context: Context, FileStr: String): ByteArray? {
        var `is`: InputStream? = null
        var buffer: ByteArray? = null
        try {
            `is` = context.getResources().getAssets().open(FileStr)
            val length = `is`.available()
            buffer = ByteArray(length)
            `is`.read(buffer)
            return buffer
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return buffer
    }


    /**
     * The anchor (0.5, 1) pins the icon's bottom centre to latLng. The bitmap is decoded with the
     * context from AppContextHolder, not one passed in.
     */
    fun createMarkerOptions(latLng: LatLng, res: Int, isVisit: Boolean = true): MarkerOptions {
        val markerOption = MarkerOptions()
        markerOption.position(latLng)
            .visible(isVisit)
            .anchor(
                0.5f,
                1f
            )
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        AppContextHolder.context.resources, res
                    )
                )
            )
        markerOption.isFlat = false

        return markerOption
    }
}
