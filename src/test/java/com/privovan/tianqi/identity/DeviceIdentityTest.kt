package com.privovan.tianqi.identity

import android.provider.Settings
import app.device.identity.DeviceIdentity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device id the app reports under. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdentityTest {

    @Test
    fun deviceIdStaysTheSameAcrossRestarts() {
        val first = DeviceIdentity.getDeviceId()
        assertTrue(first.isNotEmpty())

        // A later start (initialize runs at every start) gets the stored id back, even when the
        // system's own id now reads differently.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d3e9a71c0b24f68")
        DeviceIdentity.initialize()
        assertEquals(first, DeviceIdentity.getDeviceId())
    }
}
