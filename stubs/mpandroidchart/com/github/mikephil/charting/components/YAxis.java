// Stand-in for MPAndroidChart (not served by the package registry): a vertical axis. Only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
