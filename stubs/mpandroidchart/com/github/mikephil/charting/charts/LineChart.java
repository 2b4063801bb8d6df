// Stand-in for MPAndroidChart (not served by the package registry): a View that holds LineData and plainly draws axes and lines. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws the x axis, the enabled y axes and each data set as a polyline with dots and value labels,
 * scaled to the view. With a visible x range set, only that many x units are shown, starting at the
 * x given to moveViewToX (clamped to the data). Touch is not handled.
 */
public class LineChart extends View {
    /**
     * Each onDraw takes the x and y bounds of all entries, picks the visible x window, derives
     * margins and scale factors, then draws the axes, their labels and each set's path, dots and
     * values.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private float visibleXRangeMaximum = Float.NaN;
    private float viewLeftX = Float.NaN;
    private float extraRightOffset;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * The description and legend are never drawn here, unlike MPAndroidChart, which draws both
     * when enabled.
     */
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }

    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }

    /**
     * Only stored and never read, whereas MPAndroidChart uses it to turn its drag and zoom
     * gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    /** Extra space on the right, in dp. */
    public void setExtraRightOffset(float offset) { this.extraRightOffset = offset; invalidate(); }
    /** Shows at most this many x units at a time. */
    public void setVisibleXRangeMaximum(float range) { this.visibleXRangeMaximum = range; invalidate(); }
    /** Scrolls so that x is the left edge of the visible range. */
    public void moveViewToX(float x) { this.viewLeftX = x; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density;

        // minY and maxY start at 0, so the y range always includes zero, and y axis minimums set
        // by the app are never read, unlike MPAndroidChart, which honours them.
        float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY, minY = 0f, maxY = 0f;
        for (ILineDataSet set : data.getDataSets()) {
            if (set == null) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) { minX = 0f; maxX = 1f; }
        if (xAxis.isAxisMinCustom()) minX = xAxis.getAxisMinimum();
        if (maxX <= minX) maxX = minX + 1f;
        if (maxY <= minY) maxY = minY + 1f;
        maxY += (maxY - minY) * 0.1f;

        float fromX = minX, toX = maxX;
        if (visibleXRangeMaximum > 0f && visibleXRangeMaximum < maxX - minX) {
            fromX = Float.isNaN(viewLeftX) ? minX : Math.max(minX, Math.min(viewLeftX, maxX - visibleXRangeMaximum));
            toX = fromX + visibleXRangeMaximum;
        }

        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabelSpace = xAxis.isEnabled() ? xAxis.getTextSize() * d + 6 * d : 0f;
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? 44 * d : 12 * d);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? 44 * d : 12 * d) - extraRightOffset * d;
        float top = getPaddingTop() + 12 * d + (xBottom ? 0f : xLabelSpace);
        float bottom = getHeight() - getPaddingBottom() - 12 * d - (xBottom ? xLabelSpace : 0f);
        if (right <= left || bottom <= top) return;
        float sx = (right - left) / (toX - fromX), sy = (bottom - top) / (maxY - minY);

        // Axes and their labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        paint.setColor(Color.GRAY);
        float axisY = xBottom ? bottom : top;
        if (xAxis.isEnabled()) canvas.drawLine(left, axisY, right, axisY, paint);
        if (axisLeft.isEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled()) canvas.drawLine(right, top, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled()) {
            paint.setTextSize(xAxis.getTextSize() * d);
            paint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter f = xAxis.getValueFormatter();
            // Label spacing ignores granularity and grid lines are never drawn, unlike
            // MPAndroidChart; for example, a window from 0 to 20 gives a step of ceil(20/6) = 4,
            // with labels at 0, 4, …, 20.
            float step = Math.max(1f, (float) Math.ceil((toX - fromX) / 6f));
            float baseline = xBottom ? bottom + 4 * d + xAxis.getTextSize() * d : top - 4 * d;
            for (float x = (float) Math.ceil(fromX); x <= toX; x += step) {
                String label = f != null ? f.getAxisLabel(x, xAxis) : number(x);
                if (label != null) canvas.drawText(label, left + (x - fromX) * sx, baseline, paint);
            }
        }
        for (int side = 0; side < 2; side++) {
            YAxis axis = side == 0 ? axisLeft : axisRight;
            if (!axis.isEnabled()) continue;
            paint.setTextSize(axis.getTextSize() * d);
            paint.setTextAlign(side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float tx = side == 0 ? left - 4 * d : right + 4 * d;
            for (int i = 0; i <= 4; i++) {
                float y = minY + (maxY - minY) * i / 4f;
                canvas.drawText(number(y), tx, bottom - (y - minY) * sy + axis.getTextSize() * d / 3f, paint);
            }
        }

        // The lines, clipped to the plot area (with room for the dots and value labels).
        canvas.save();
        canvas.clipRect(left - 4 * d, 0, right + 4 * d, bottom + 4 * d);
        for (ILineDataSet set : data.getDataSets()) {
            if (set == null || set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - fromX) * sx, py = bottom - (e.getY() - minY) * sy;
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * d);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * d);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - fromX) * sx, py = bottom - (e.getY() - minY) * sy;
                paint.setColor(set.getColor());
                canvas.drawCircle(px, py, 3 * d, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(number(e.getY()), px, py - 6 * d, paint);
            }
        }
        canvas.restore();
    }

    private static String number(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format(java.util.Locale.US, "%.2f", v);
    }
}
