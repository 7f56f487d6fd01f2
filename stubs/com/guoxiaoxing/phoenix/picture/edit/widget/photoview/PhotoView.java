package com.guoxiaoxing.phoenix.picture.edit.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Small working replacement for Phoenix's PhotoView: an ImageView whose attacher handles taps and double-tap zoom. */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
