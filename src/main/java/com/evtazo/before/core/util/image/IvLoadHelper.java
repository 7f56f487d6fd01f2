/*
 * Loads images into ImageViews through Glide, with one method per kind of source: network URLs,
 * avatars, video covers from image or video URLs, drawable resources, local paths and single video
 * frames. Every request uses R.drawable.default_logo as its placeholder and turns off Glide's
 * animation with dontAnimate. Every method except loadVideoScreenshot also uses that logo as the
 * error image. The instance methods share no state, so the singleton from getInstance only groups
 * them; loadVideoScreenshot is static and needs no instance. A null context makes each instance
 * method do nothing, while empty-URL handling differs from method to method.
 */
package com.evtazo.before.core.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.evtazo.R;
import com.evtazo.before.core.transform.GlideCircleTransform;
import com.evtazo.before.core.transform.GlideRoundTransform;
import com.evtazo.before.core.transform.GlideVideoTransform;
import com.tuyenmonkey.mkloader.MKLoader;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

/**
 * ImageView Helper class
 */
public class IvLoadHelper {
    /**
     * Initialization-on-demand holder: Holder is loaded on the first call, and the JVM's class
     * initialization creates the single instance once, even when several threads call at the same
     * time.
     */
    public static IvLoadHelper getInstance() {
        return Holder.holder;
    }

    private static class Holder {
        private static IvLoadHelper holder = new IvLoadHelper();
    }


    /**
     * An empty or null URL skips Glide and sets the logo on the view directly, without starting a
     * request. Any other URL is loaded with the logo as both placeholder and error image, and
     * memory caching stays enabled.
     */
    public void loadNormalNetworkImage(Context context, String url, ImageView iv) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (context != null) {
            if (TextUtils.isEmpty(url)) {
                iv.setImageResource(R.drawable.default_logo);
            } else {
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.default_logo)
                        .error(R.drawable.default_logo)
                        .dontAnimate();
                Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(url).apply(options).into(iv);
            }
        }
    }


    /**
     * The image is drawn through GlideCircleTransform. Unlike the other URL methods there is no
     * empty check, so an empty or null URL is handed to Glide as it is.
     */
    public void loadAvatar(Context context, String url, ImageView iv) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .transform(new GlideCircleTransform())
                    .placeholder(R.drawable.default_logo)
                    .error(R.drawable.default_logo)
                    .dontAnimate();
            Glide.with(context).asDrawable().load(url).apply(options).into(iv);
        }
    }


    /**
     * An empty URL returns before anything is set, so the view keeps whatever it showed before;
     * loadNormalNetworkImage shows the logo instead.
     */
    public void loadVideoCoverWithImgUrl(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) return;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (context != null) {
            Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(url).apply(
                    new RequestOptions()
                            .transform(new GlideVideoTransform(context))
                            .dontAnimate()
                            .placeholder(R.drawable.default_logo)
                            .error(R.drawable.default_logo)
            ).into(iv);
        }
    }


    /**
     * frame(1000L) asks Glide for the frame 1000 microseconds into the video. The three transforms
     * run in the listed order, each on the previous result: centre-crop to the view's size, then
     * GlideRoundTransform with 10, then GlideVideoTransform. Priority.IMMEDIATE places this
     * request ahead of lower-priority ones waiting in Glide.
     */
    public void loadVideoCoverWithVideoUrl(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) return;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (context != null) {
            Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(url).apply(new RequestOptions()
                    .frame(1000L)
                    .priority(Priority.IMMEDIATE)
                    .transforms(new CenterCrop(), new GlideRoundTransform(10), new GlideVideoTransform(context))
                    .placeholder(R.drawable.default_logo)
                    .error(R.drawable.default_logo)
                    .dontAnimate()).into(iv);
        }
    }


    /**
     * res is a drawable resource id, loaded through Glide and centre-cropped to the view.
     */
    public void loadRes(Context context, int res, ImageView iv) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (context != null) {
            Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(res).apply(
                    new RequestOptions()
                            .placeholder(R.drawable.default_logo)
                            .error(R.drawable.default_logo)
                            .dontAnimate()
                            .centerCrop()).into(iv);
        }
    }


    /**
     * This method only makes the loader visible and never hides it, so the loader has to be
     * handled where the listener receives the ready or failed result. A null or empty URL leaves
     * both the loader and the view untouched. Whenever a URL is given, the loader must be
     * non-null.
     */
    public void loadWithListener(Context context, String url, ImageView iv, RequestListener<Drawable> listener, MKLoader loader){
        if(context != null){
            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            if(!TextUtils.isEmpty(url)){
                loader.setVisibility(View.VISIBLE);
                Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(url).apply(
                        new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.default_logo)
                                .error(R.drawable.default_logo)
                                .fitCenter()
                                .dontAnimate()
                ).listener(listener).into(iv);
            }
        }

    }

    /**
     * Uses the same options as loadRes but with a String model that Glide resolves itself; no
     * empty check is made.
     */
    public void loadLocal(Context context, String url, final ImageView iv) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (context != null) {
            Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(url).apply(
                    new RequestOptions()
                            .placeholder(R.drawable.default_logo)
                            .error(R.drawable.default_logo)
                            .dontAnimate()
                            .centerCrop()
            ).into(iv);
        }
    }

    /**
     * Unlike loadVideoCoverWithVideoUrl, this sets no frame time, adds no GlideVideoTransform and
     * runs at Priority.HIGH. Its transforms call applies centre-crop followed by
     * GlideRoundTransform with 10.
     */
    public void loadVideoCoverWithVideoUrl1(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) return;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (context != null) {
            Glide.with(contextWeakReference.get() != null ? contextWeakReference.get() : context).asDrawable().load(url).apply(new RequestOptions()
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .placeholder(R.drawable.default_logo)
                    .error(R.drawable.default_logo)
                    .transforms(new CenterCrop(), new GlideRoundTransform(10))
                    .dontAnimate()).into(iv);
        }
    }

    /**
     * frameOf picks the frame at frameTimeMicros. OPTION_CLOSEST makes the retriever return the
     * frame closest to that time rather than a nearby sync frame.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.placeholder(R.drawable.default_logo);
        requestOptions.dontAnimate();
        // The transformation returns the bitmap unchanged. Its only effect is the text it adds to
        // Glide's disk cache key, which keeps these results apart from loads of the same URI made
        // with other options.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                // getBytes with a charset name declares UnsupportedEncodingException, hence the
                // try. If it fails, the stack trace is printed and the key gets no text from this
                // transformation.
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }
}
