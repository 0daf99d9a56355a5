/*
 * Defines a card view that inflates its own child layout and fills a title, a description and an
 * image from attributes set on the view's XML tag. Attribute reading happens once, in the
 * constructor, so changing these values later means setting the bound child views directly.
 */
package com.welratix.golf.ui.watch.unpaired

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.welratix.golf.R
import g6.TargetViewBinding

/**
 * Custom view that shows a title, a description and an image.
 */
class TargetView : ConstraintLayout {

    /**
     * Used for XML inflation; passes 0 as the default style attribute and a fixed default style
     * resource.
     */
    constructor(context: Context, attributeSet: AttributeSet?) :
        this(context, attributeSet, 0, R.style.Widget_Settings_Watch_Target)

    @Suppress("CustomViewStyleable")
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        // Passing this as the parent attaches the inflated children directly to this layout.
        val binding = TargetViewBinding.inflate(LayoutInflater.from(context), this)

        // Both default arguments are 0, so the style passed to the constructor is not used when
        // reading these attributes.
        val a = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.TargetView,
            0,
            0
        )

        val layoutId: String?
        val title: String?

        try {
            // Attribute indices: 0 = description, 1 = title, 2 = image
            title = a.getString(1)
            layoutId = a.getString(0)
            // Falls back to resource id 0 when no image attribute is set.
            val imageId = a.getResourceId(2, 0)
            binding.title.text = title
            binding.description.text = layoutId
            binding.image.setImageResource(imageId)
        } finally {
            // Runs in finally, so the typed array is released even if a setter throws.
            a.recycle()
        }
    }
}
