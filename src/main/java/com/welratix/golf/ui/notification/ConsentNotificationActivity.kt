/*
 * Asks the user to allow notifications. The continue button requests POST_NOTIFICATIONS through an
 * activity-result launcher only when a request is needed, and otherwise finishes at once. The
 * screen finishes once the request returns, whatever the user chose. The close button also
 * finishes, while back moves the whole task to the background instead of closing this screen.
 */
package com.welratix.golf.ui.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.welratix.golf.databinding.ActivityConsentNotificationBinding
import com.welratix.golf.ui.extensions.onClick
import com.welratix.golf.ui.window.configureInsets
import com.welratix.golf.ui.window.configureWindow
import com.welratix.golf.util.lazyInit

class ConsentNotificationActivity : AppCompatActivity() {
    private val binding by lazyInit { ActivityConsentNotificationBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires; the granted flag is never read.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        configureWindow()
        configureInsets()

        binding.buttonContinue.onClick { requestNotificationPermission() }
        binding.close.onClick { finish() }

        onBackPressedDispatcher.addCallback {
            moveTaskToBack(true)
        }
    }

    private fun requestNotificationPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // With notifications already enabled, or below API 33, there is nothing to request and the
        // screen closes.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            finish()
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            finish()
            return
        }
        // Reached only on API 33 or higher with notifications turned off.
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
