package com.app.golf.data.account.user.remote

import app.legal.LegalConfigurationAcceptedItem
import app.user.remote.UserPatchJson
import com.welratix.golf.data.legals.k.LegalsMapper

/** The patch with the privacy policy items that are accepted together with the birth date; its other fields stay. */
fun UserPatchJson.setBirthdateDefaultValues(privacyPolicy: List<LegalConfigurationAcceptedItem>): UserPatchJson =
    UserPatchJson.`copy$default`(
        this, null, null, null, null, null, null, null, null, null, null,
        privacyPolicy.map { LegalsMapper.toAcceptedItemJson(it) }, 1023, null
    )
