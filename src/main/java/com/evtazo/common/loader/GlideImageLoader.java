/*
 * Banner image loader that turns each banner path into a string and hands it to IvLoadHelper,
 * which loads a video cover for paths ending in ".mp4" and a plain network image for anything
 * else.
 */
package com.evtazo.common.loader;

import android.content.Context;
import android.widget.ImageView;

import com.evtazo.before.core.util.image.IvLoadHelper;
import com.youth.banner.loader.ImageLoader;

//其它网页上配置图片
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {


        String url = String.valueOf(path);

        if (url.endsWith(".mp4")) {
            IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(context.getApplicationContext(), (String) path, imageView);

        } else {
            IvLoadHelper.getInstance().loadNormalNetworkImage(context.getApplicationContext(), (String) path, imageView);
        }

    }
}
