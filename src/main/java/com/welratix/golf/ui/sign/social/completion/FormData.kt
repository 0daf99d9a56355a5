package com.welratix.golf.ui.sign.social.completion

import java.time.LocalDate

/**
 * What the completion form holds: the birth date picked by the user.
 */
data class FormData(val birthDate: LocalDate)
