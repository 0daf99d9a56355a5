/*
 * Supplies the single diff callback that the stats list adapter uses to match old rows to new ones
 * when a new list is submitted.
 */
package com.obnonia.androidapp.tag.me.stats;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class StatDiffUtil {
    private final static DiffUtil.ItemCallback<StatViewModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<StatViewModel>() {
        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(StatViewModel oldItem, StatViewModel newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(StatViewModel oldItem, StatViewModel newItem) {
            // A row keeps its identity while its title and type match. A new value under the same
            // title is therefore a content change of that row, not a removal plus an insertion.
            return oldItem.getTitle() == newItem.getTitle() && oldItem.getType() == newItem.getType();
        }
    };

    public static final DiffUtil.ItemCallback<StatViewModel> getDiffCallback() {
        return DIFF_CALLBACK;
    }

}
