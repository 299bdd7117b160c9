package com.privovan.tianqi.setting

import android.os.Bundle
import app.ui.setting.SettingFragment
import com.live.thirdlibrary.base.BaseActivity

/** Hosts the settings page as a tab host would: an activity of the app's base holding the fragment. */
class SettingHostActivity : BaseActivity() {

    lateinit var settings: SettingFragment

    override fun initContent(savedInstanceState: Bundle?) {
        settings = SettingFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
    }
}
