/*
 * Wraps a dropdown selector in a text input layout. setList fills it from a SelectableList and
 * shows the current choice, and setOnItemIndexSelected reports each pick by its index.
 */
package com.welratix.golf.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.google.android.material.textfield.TextInputLayout
import com.welratix.golf.R
import databinding.SettingSelectorBinding
import settings.SelectableList

class SettingSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextInputLayout(context, attrs, defStyleAttr) {

    private val binding = SettingSelectorBinding.inflate(LayoutInflater.from(this.context), this)

    fun setList(list: SelectableList<String>) {
        binding.selector.run {
            setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.list_item_selector_setting,
                    list.items
                )
            )
            // Passing false keeps the dropdown from filtering its entries down to those matching
            // the selected text.
            setText(list.selectedItem, false)
        }
    }

    /**
     * The position is the index into the list.items last passed to setList, because the adapter is
     * built directly from that list.
     */
    fun setOnItemIndexSelected(block: (index: Int) -> Unit) =
        binding.selector.setOnItemClickListener { parent, clickedView, position, id ->
            block.invoke(position)
        }
}
