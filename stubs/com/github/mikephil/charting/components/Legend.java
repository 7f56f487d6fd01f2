package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's Legend: the form drawn next to each data set label. */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE
    }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
