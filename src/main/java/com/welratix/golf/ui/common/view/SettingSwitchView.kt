/*
 * Draws a titled switch row with a status label, configured from XML attributes, and reports
 * toggle changes through a shared flow. The constructor reads the title, both status texts and an
 * optional end icon. setChecked moves the switch and updates the label, and getCheckedFlow exposes
 * the flow that the switch listener feeds.
 */
package com.welratix.golf.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SettingSwitchBinding
import design.R
import kotlinx.coroutines.flow.MutableSharedFlow

class SettingSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = SettingSwitchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The extra capacity of one lets tryEmit in the listener succeed without suspending. While
     * there are no collectors, emitted values are simply dropped.
     */
    private val checkedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private var hasIcon = false
    private var checkedText: String? = null
    private var uncheckedText: String? = null

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SettingSwitchView, 0, 0).apply {
            try {
                // Attribute indices within R.styleable.SettingSwitchView
                val title = getString(2)
                val checkedText = getString(1)
                val uncheckedText = getString(0)

                // The default of -1 marks a missing icon attribute, and only a positive id places
                // a drawable at the end of the title.
                getResourceId(3, -1).also {
                    if (it > 0) {
                        hasIcon = true

                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            m.a_2.b(context, it),
                            null
                        )
                    }
                }

                binding.title.text = title

                // If only one status text is given, it serves for both states. If neither is
                // given, both stay null.
                this@SettingSwitchView.checkedText = checkedText ?: uncheckedText
                this@SettingSwitchView.uncheckedText = uncheckedText ?: checkedText


            } finally {
                recycle()
            }
        }

        // This listener also fires when setChecked changes the state in code, so programmatic
        // updates are emitted as well as user taps.
        binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedFlow.tryEmit(isChecked)
        }
    }

    fun setSwitchEnabled(@Suppress("SameParameterValue") isEnabled: Boolean) {
        binding.toggle.isEnabled = isEnabled

        // Dims the whole row to a quarter opacity while the switch is disabled.
        binding.root.alpha = if (isEnabled) 1.0f else 0.25f
    }

    fun getCheckedFlow(): fo.i_2<Boolean> = checkedFlow

    fun setChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
        binding.statusText.setText(if (checked) checkedText else uncheckedText)
    }
}
