package com.zyinux.specialstring.relase;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Small working replacement for SpecialString's builder: appends text parts with the spans of a SpecialStyle. */
public class SpecialStringBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpecialStringBuilder append(String text, SpecialStyle style) {
        int start = builder.length();
        builder.append(text);
        for (Object span : style.takeSpans()) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** A copy of the text built so far, so clearing the builder later leaves it untouched. */
    public CharSequence getCharSequence() {
        return new SpannableStringBuilder(builder);
    }

    public SpecialStringBuilder clear() {
        builder.clear();
        builder.clearSpans();
        return this;
    }
}
