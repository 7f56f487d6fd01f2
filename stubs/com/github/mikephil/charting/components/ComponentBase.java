package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's ComponentBase: whether a chart part is shown, and its text colour. */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
