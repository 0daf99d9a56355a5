/*
 * Shows the account screen's navigation host: the lazy navHostFragment, looked up after
 * setContentView, handles up navigation, and back presses reach default handling only when
 * NavFragmentsKt.isLastChildAccepted returns false for it.
 */
package com.obnonia.androidapp.tag.account

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.resources.navigation.NavFragmentsKt
import com.welratix.golf.R

class AccountActivity : BaseAccountActivity() {

  private val navHostFragment by lazy {
    supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_account)
  }

  override fun onSupportNavigateUp() = NavHostFragment.findNavController(navHostFragment).navigateUp()

  override fun onBackPressed() {
    if (!NavFragmentsKt.isLastChildAccepted(navHostFragment)) {
      super.onBackPressed()
    }
  }
}
