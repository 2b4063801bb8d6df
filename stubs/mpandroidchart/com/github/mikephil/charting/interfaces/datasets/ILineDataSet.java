// Stand-in for MPAndroidChart (not served by the package registry): read access to a line's points and style. Only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();
    int getEntryCount();
    Entry getEntryForIndex(int index);
    /** Line colour (ARGB). */
    int getColor();
    /** Size of the value labels in dp. */
    float getValueTextSize();
}
