// Stand-in for MPAndroidChart (not served by the package registry): common axis settings. Only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean granularityEnabled;
    private float axisMinimum = Float.NaN;
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }
    public void setGranularityEnabled(boolean enabled) { this.granularityEnabled = enabled; }

    /** NaN until set; while unset the chart starts the axis at the smallest value. */
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { this.axisMinimum = min; }
    public boolean isAxisMinCustom() { return !Float.isNaN(axisMinimum); }

    /** Null until set; the chart then labels with plain numbers. */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { this.valueFormatter = f; }
}
