/*
 * Inflates an option row into this ConstraintLayout, sets its title from the first
 * SelectableOptionView styleable attribute, and exposes clicks on its info view as a Flow.
 */
package com.welratix.golf.ui.watch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.welratix.golf.R
import databinding.SelectableOptionBinding
import kotlinx.coroutines.flow.Flow
import views.clicks

class SelectableOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.Widget_Settings_Watch_SelectableOptionView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The two-argument inflate adds the layout's views directly under this view.
     */
    private val binding = SelectableOptionBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SelectableOptionView,
            0,
            0
        ).apply {
            // The finally block recycles the TypedArray even if reading the title throws.
            try {
                binding.title.text = getText(0)
            } finally {
                recycle()
            }
        }
    }

    fun observeInfoClicks(): Flow<Unit> {
        return binding.info.clicks()
    }
}
