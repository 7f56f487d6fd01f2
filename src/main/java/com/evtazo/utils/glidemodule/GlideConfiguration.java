/*
 * Configures Glide to keep its disk cache in the app's external cache directory and to fetch
 * GlideUrl images through OkHttp. Glide calls applyOptions while it builds its singleton, then
 * calls registerComponents.
 */
package com.evtazo.utils.glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide set-up (disk cache, OkHttp loader), registered by its meta-data entry in the manifest
 * (value "GlideModule"), as no annotation processor generates the app module.
 */
public class GlideConfiguration implements GlideModule {

    private static final String DISK_CACHE_NAME = "iflashbuy_glide";
    /**
     * 1024 * 1024 * 1000 = 1,048,576,000 bytes, which is below Integer.MAX_VALUE, so the int
     * product does not overflow.
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 1000;//最大磁盘缓存(单位字节)，这里是1000M

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Returns null when external storage is unavailable, and the builder then keeps Glide's
        // default internal disk cache.
        File cacheDirectory = context.getExternalCacheDir();
        if (cacheDirectory != null) {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDirectory.getPath(), DISK_CACHE_NAME, DISK_CACHE_SIZE));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
