// Stand-in for MPAndroidChart (not served by the package registry): the chart legend (only its enabled flag). Only the members the app calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
