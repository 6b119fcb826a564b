package it.carlom.stikkyheader.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for StikkyHeader (not served): a header view laid over the top of a RecyclerView. The
 * list is padded by the header's height so its rows start below it, and as the list scrolls the
 * header moves up with it until only minHeightHeader pixels of it are left showing.
 */
public class StikkyHeaderBuilder {
    // The header last built for each list; building again replaces it.
    private static final Map<RecyclerView, StikkyHeaderBuilder> mBuilt = new WeakHashMap<RecyclerView, StikkyHeaderBuilder>();

    private final RecyclerView mRecyclerView;
    private View mHeader;
    private int mMinHeightHeader;
    private int mHeightHeader;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            translateHeader();
        }
    };

    // The header's height can change after build (its content is often added later).
    private final View.OnLayoutChangeListener mLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateHeight();
        }
    };

    private StikkyHeaderBuilder(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public static StikkyHeaderBuilder stickTo(RecyclerView recyclerView) {
        return new StikkyHeaderBuilder(recyclerView);
    }

    public StikkyHeaderBuilder setHeader(int idHeader, ViewGroup view) {
        mHeader = view.findViewById(idHeader);
        return this;
    }

    public StikkyHeaderBuilder minHeightHeader(int minHeight) {
        mMinHeightHeader = minHeight;
        return this;
    }

    public void build() {
        StikkyHeaderBuilder previous = mBuilt.put(mRecyclerView, this);
        if (previous != null) {
            mRecyclerView.removeOnScrollListener(previous.mScrollListener);
            previous.mHeader.removeOnLayoutChangeListener(previous.mLayoutListener);
        }
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mHeader.addOnLayoutChangeListener(mLayoutListener);
        updateHeight();
    }

    private void updateHeight() {
        int height = mHeader.getHeight();
        if (height != mHeightHeader) {
            mHeightHeader = height;
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), height,
                    mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
        }
        translateHeader();
    }

    private void translateHeader() {
        int scrolled = mRecyclerView.computeVerticalScrollOffset();
        int maxTranslation = Math.max(0, mHeightHeader - mMinHeightHeader);
        mHeader.setTranslationY(-Math.min(scrolled, maxTranslation));
    }
}
