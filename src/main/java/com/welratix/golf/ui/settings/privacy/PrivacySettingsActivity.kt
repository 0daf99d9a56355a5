/*
 * Hosts the privacy settings screen by inflating its layout and using the layout's toolbar as the
 * action bar, with no up arrow.
 */
package com.welratix.golf.ui.settings.privacy

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.welratix.golf.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacySettingsActivity : BaseSettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_privacy)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
