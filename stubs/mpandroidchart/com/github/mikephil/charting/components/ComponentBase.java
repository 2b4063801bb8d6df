// Stand-in for MPAndroidChart (not served by the package registry): shared state of chart parts (enabled flag, text size in dp). Only the members the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /** Text size in dp. */
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { this.textSize = size; }
}
