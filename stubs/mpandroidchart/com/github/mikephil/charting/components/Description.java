// Stand-in for MPAndroidChart (not served by the package registry): the chart description label (only its enabled flag). Only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
