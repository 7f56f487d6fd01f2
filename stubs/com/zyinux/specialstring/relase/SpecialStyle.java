package com.zyinux.specialstring.relase;

import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for SpecialString's style: the spans the next append gets. A style
 * set with {@code keep} false applies to the next append only and is then dropped, so a text can
 * alternate plain and styled parts with one SpecialStyle.
 */
public class SpecialStyle {

    private Integer color;
    private boolean keepColor;
    private ImageSpan image;
    private boolean keepImage;

    public SpecialStyle setColor(int color, boolean keep) {
        this.color = color;
        this.keepColor = keep;
        return this;
    }

    /** The image replaces the text of the next append (e.g. a few spaces). */
    public SpecialStyle setImage(ImageSpan image, boolean keep) {
        this.image = image;
        this.keepImage = keep;
        return this;
    }

    /** The spans for one append; styles that are not kept are dropped afterwards. */
    List<Object> takeSpans() {
        List<Object> spans = new ArrayList<>();
        if (color != null) {
            spans.add(new ForegroundColorSpan(color));
            if (!keepColor) {
                color = null;
            }
        }
        if (image != null) {
            spans.add(image);
            if (!keepImage) {
                image = null;
            }
        }
        return spans;
    }
}
