/*
 * Shows legal text as a recycler list of block and title rows. The layout resource id serves as
 * the view type: getItemViewType picks it, onCreateViewHolder inflates it and chooses the holder,
 * and onBindViewHolder casts the item to match that holder.
 */
package app.legals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welratix.golf.R

class LegalsAdapter : ListAdapter<LegalsItem, RecyclerView.ViewHolder>(LegalsItemMapperKt.getDiffCallback()) {
  /**
   * Any item that is not a block gets the title layout.
   */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is LegalsItem.BlockItem -> R.layout.item_legals_block
    else -> R.layout.item_legals_title
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is BlockViewHolder -> holder.bind(getItem(position) as LegalsItem.BlockItem)
      is TitleViewHolder -> holder.bind(getItem(position) as LegalsItem.TitleItem)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return when (viewType) {
      R.layout.item_legals_block -> BlockViewHolder(view)
      R.layout.item_legals_title -> TitleViewHolder(view)
      else -> throw RuntimeException("Unknown legals item")
    }
  }
}
