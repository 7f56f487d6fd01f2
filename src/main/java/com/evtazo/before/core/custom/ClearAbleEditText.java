/*
 * Edit text whose right compound drawable is a clear sign, shown only while the field holds text;
 * a tap that ends on the sign empties the field.
 */
package com.evtazo.before.core.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit text with a clear sign at its right end, shown while it holds text; tapping the sign
 * empties it.
 */
public class ClearAbleEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearDrawable;

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // 16dp in pixels, e.g. 48 px at density 3; setCompoundDrawables draws at a drawable's own
        // bounds, so they must be set.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        updateClearSign();
    }

    private void updateClearSign() {
        // Only the right slot changes; the left, top and bottom drawables from the layout stay.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with width 300 px, right padding 20 and a 48 px sign, a lift at x 232 or
        // more clears the text; the non-null check skips taps while the field is empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // setText runs onTextChanged, which hides the sign again; returning true consumes the
            // lift.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearSign();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
