/*
 * Fills a TextView from a string resource by putting the given texts into its %s placeholders,
 * then turns each inserted text into an underlined, tappable span that runs its action. The link
 * movement method is set first so that taps on spans reach onClick, and the optional typeface is
 * laid over the same ranges.
 */
@file:JvmName("ClickableTextUtil")

package com.welratix.golf.ui.common.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.resources.typeface.TypefaceSpan

fun TextView.setClickableSpans(
    @StringRes stringId: Int,
    textWithClickActions: Array<TextWithClickAction>,
    useLinkColor: Boolean,
    typeface: Typeface?
) {
    movementMethod = LinkMovementMethod.getInstance()

    val unformattedString = context.getString(stringId)
    // A string resource without formatting parameters is shown as it is
    if (!unformattedString.contains("%s")) {
        text = unformattedString
        return
    }

    // Placeholders are filled in array order, so "Read %s and %s" with "Terms" and "Privacy" gives
    // "Read Terms and Privacy".
    val string = String.format(unformattedString, *textWithClickActions.map { it.text }.toTypedArray())
    val ss = SpannableString(string)
    textWithClickActions.forEach { textWithClickAction ->
        val startIndex = string.indexOf(textWithClickAction.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                textWithClickAction.clickAction()
            }
            override fun updateDrawState(ds: TextPaint) {
                // The link color is applied only on request, but the underline is always forced.
                if (useLinkColor) {
                    ds.color = ds.linkColor
                }
                ds.isUnderlineText = true
            }
        }

        ss.setSpan(
            clickableSpan,
            startIndex,
            startIndex + textWithClickAction.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            UnderlineSpan(),
            startIndex,
            startIndex + textWithClickAction.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        typeface?.let {
            ss.setSpan(
                TypefaceSpan(it),
                startIndex,
                startIndex + textWithClickAction.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = ss
}
