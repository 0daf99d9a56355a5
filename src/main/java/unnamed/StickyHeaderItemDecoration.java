/*
 * On every draw pass this finds the header of the list's topmost visible row, binds and measures a
 * cached header view to the list's width, and draws it over the rows. When another header row's
 * top reaches the pinned header's bottom edge, the drawing is shifted up so the new header appears
 * to push the old one off. The adapter interface supplies the header position, its layout and its
 * binding. The single cached view, inflated again only when the layout id changes, is the
 * decoration's only state.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the first visible item pinned at the top of the list. When the next header
 * reaches the pinned one, it pushes it up.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tells the decoration which rows are headers and how to draw the pinned one.
     */
    public interface StickyHeaderAdapter {
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    private final StickyHeaderAdapter listener;
    /**
     * One view is reused for every header that shares a layout, so it is rebound and remeasured on
     * each draw.
     */
    private View currentHeader;
    private int currentHeaderLayout;

    public StickyHeaderItemDecoration(@NonNull RecyclerView recyclerView, @NonNull StickyHeaderAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Child 0 is the topmost laid-out row; with no children nothing is pinned.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A row being removed or not yet bound has no adapter position, and nothing is drawn for
        // that frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = listener.getHeaderPositionForItem(topChildPosition);
        // If the adapter returns a position that is not a header row, no header is pinned.
        if (!listener.isHeader(headerPosition)) {
            return;
        }
        View header = getHeaderView(headerPosition, parent);
        listener.bindHeaderData(header, headerPosition);
        fixLayoutSize(parent, header);

        // The header is laid out at y 0, so its bottom is its measured height and marks where it
        // touches the rows below.
        View contactChild = getChildInContact(parent, header.getBottom(), headerPosition);
        // The canvas is saved and restored so the push-up translation does not affect other
        // drawing on the same canvas.
        c.save();
        if (contactChild != null && listener.isHeader(parent.getChildAdapterPosition(contactChild))) {
            // For example, with a header 48 px high and the next header's top at 30, the
            // translation is -18, so the pinned bottom edge meets the next header's top.
            c.translate(0, contactChild.getTop() - header.getHeight());
        }
        header.draw(c);
        c.restore();
    }

    private View getHeaderView(int headerPosition, RecyclerView parent) {
        int layout = listener.getHeaderLayout(headerPosition);
        if (currentHeader == null || currentHeaderLayout != layout) {
            // Inflated without attaching, so the parent supplies layout params but the view never
            // joins the list's children.
            currentHeader = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            currentHeaderLayout = layout;
        }
        return currentHeader;
    }

    private View getChildInContact(RecyclerView parent, int contactPoint, int currentHeaderPos) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Picks the first row that spans the contact point (top at or above it, bottom below
            // it), skipping the row that is the pinned header itself.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint
                    && parent.getChildAdapterPosition(child) != currentHeaderPos) {
                return child;
            }
        }
        return null;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {
        // Width is fixed to the list's width, while height is left unspecified so the header takes
        // its own height; getChildMeasureSpec then removes the list's padding.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
