package com.privovan.tianqi.weather.activity

import android.os.Bundle
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.fragment.AirFragment

/**
 * The air quality page on its own (/main/AirActivity): hosts AirFragment with a back button, for
 * the city the extras name (code, name, location).
 */
open class AirActivity : BaseActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.activity_air, null)
        setContentView(root)
        applyStatusBarPadding(root)
        if (savedInstanceState != null) return
        val fragment = AirFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("showBack", true)
            // The code may come as a number (e.g. from the start command), so any type is read.
            putString("code", intent.extras?.get("code")?.toString())
            putString("name", intent.getStringExtra("name"))
            putBoolean("location", intent.getBooleanExtra("location", false))
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, fragment)
            .commit()
    }
}
