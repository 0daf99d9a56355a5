/*
 * Pager adapter that serves one page per carousel item and builds each page's fragment on demand
 * through the item-to-fragment mapping.
 */
package com.obnonia.androidapp.tag.watch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private final List<CarouselItem> items;

    public CarouselPagerAdapter(FragmentManager fragmentManager, List<? extends CarouselItem> items) {
        // Behavior flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed and off-screen pages stay started.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(items, "items");
        // Keeps the caller's list reference; getCount and getItem read it directly, so the page
        // count is the list's size.
        this.items = (List<CarouselItem>) items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CarouselFragmentsKt.createFragment(this.items.get(position));
    }
}
