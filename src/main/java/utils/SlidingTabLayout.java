/*
 * setViewPager rebuilds one equal-width TextView tab per adapter page inside the inner TabStrip
 * and registers this view as the pager's page listener; taps map back to pages by child index.
 * Paging callbacks feed the strip's selectedPosition and selectionOffset, which its onDraw turns
 * into the indicator, while this scroll view scrolls along with the tabs. scrollState, kept up to
 * date by the pager, decides whether onPageSelected has to move the indicator itself.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one a page of the ViewPager, titled from the adapter's page titles. A tapped tab
 * shows its page, and the indicator under the tabs follows the paging.
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to this view's width when the tabs are
        // narrower, so the weighted tabs share that width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing the old tabs first keeps a second call from appending to them.
        tabStrip.removeAllViews();
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The pager needs an adapter before this call; a null adapter throws here.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Puts the indicator on the pager's current page without waiting for a scroll call.
        tabStrip.scrolled(viewPager.getCurrentItem(), 0);
    }

    @Override
    public void onClick(View tab) {
        // The child index is the page number, because tabs were added in page order.
        viewPager.setCurrentItem(tabStrip.indexOfChild(tab));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.scrolled(position, positionOffset);
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // positionOffset is the fraction of the way to the next page: a tab at left 200 and
            // width 100 with offset 0.5 scrolls to x 250.
            scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A page chosen without a drag, such as by a tab tap, gets no scroll calls.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.scrolled(position, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    /**
     * The tabs in a row, with dividers between them and the indicator under the shown page's tab,
     * part way to the next one while paging.
     */
    static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        /**
         * The indicator's height; dividers are a third of it wide.
         */
        private final float thickness = 3 * getResources().getDisplayMetrics().density;
        int[] indicatorColors = {0xff33b5e5};
        int[] dividerColors = {0x20ffffff};
        int selectedPosition;
        float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        void scrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            // One divider after each tab except the last, at its right edge over the middle half
            // of the height; colours cycle by index.
            for (int i = 0; i < getChildCount() - 1; i++) {
                paint.setColor(dividerColors[i % dividerColors.length]);
                View tab = getChildAt(i);
                canvas.drawRect(tab.getRight() - thickness / 3, height / 4, tab.getRight(), height * 3 / 4, paint);
            }
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Moves both sides toward the next tab: with tab 0 at 0..100 and tab 1 at 100..300,
            // offset 0.25 gives 25..150.
            if (selectionOffset > 0 && next != null) {
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            canvas.drawRect(left, height - thickness, right, height, paint);
        }
    }
}
