/*
 * Shows one image carousel page: once its view exists, it reads the Image item from the fragment
 * arguments and binds that item's drawable and title to the layout's image and text views.
 */
package com.obnonia.androidapp.tag.watch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ResourceIds;

import com.welratix.golf.R;
import com.welratix.shared.core.LayoutDisposableFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCarouselFragment extends LayoutDisposableFragment {
    public ImageCarouselFragment() {
        super(R.layout.fragment_watch_item_image);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Throws unless the fragment was built through ImageItemFragmentKt.newInstance, which
        // stores the item under the "image" key.
        CarouselItem.Image args = ImageItemFragmentKt.getImageArgs(this);
        View view2 = getView();
        ImageView imageView = (ImageView) (view2 == null ? null : view2.findViewById(ResourceIds.itemImage));
        // Clipping to the outline makes the picture follow the view's outline shape, such as
        // rounded corners set by its background.
        imageView.setClipToOutline(true);
        imageView.setImageResource(args.getResId());
        View view3 = getView();
        ((TextView) (view3 != null ? view3.findViewById(ResourceIds.itemTitle) : null)).setText(args.getTitle());
    }
}
