/*
 * Item decoration that paints a light grey bar below each visible child of a RecyclerView,
 * spanning the list's width minus its left and right padding. The bar's height is the display
 * density, which is one dp in pixels: at a density of 2.0 it is 2 px tall. It is drawn in
 * onDrawOver, so it lies on top of the row content and adds no space between rows.
 */
package net.obbevik.homeinventory.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a 1dp light grey line under each row of a RecyclerView.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final float height;

    public SimpleDividerItemDecoration(Context context) {
        height = context.getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Begins at the child's bottom plus its bottom margin, so the line sits below the
            // margin rather than inside the row.
            float top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
