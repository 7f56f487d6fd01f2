/*
 * Banner image loader that draws each path with Glide as a center-cropped picture with rounded
 * corners, showing the default logo as a placeholder while the image loads.
 */
package com.evtazo.common.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evtazo.R;
import com.evtazo.before.core.transform.GlideRoundTransform;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;

//其它网页上配置图片
public class GlideImageLoaderRounde extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The path is used through its string form, so any object whose toString yields a URL will
        // load.
        loadVideoCoverWithVideoUrl(context, path.toString(), imageView);

    }

    public void loadVideoCoverWithVideoUrl(Context context, String url, ImageView imageView) {
        // An empty or null URL returns early and leaves the ImageView untouched, without even the
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WeakReference reference = new WeakReference<Context>(context);
        // The weak reference is read straight away while the parameter still holds the context
        // strongly, so Glide is bound to the passed context either way.
        Glide.with(
                (reference.get() != null ?
                        ((Context) reference.get()) : ((Context) context)))
                .asDrawable()
                .load(url)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .placeholder(R.drawable.default_logo)
                        .transforms(new CenterCrop(), new GlideRoundTransform(10))
                        .dontAnimate())
                .into(imageView);
    }
}
