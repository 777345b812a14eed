/*
 * Wraps Glide loading into presets: a local file, a remote URL at a square size, a chat video
 * thumbnail, and a path completed with a site prefix stored in MMKVConfig. Each call builds its
 * own RequestOptions and loads into the given ImageView. The source path or URL becomes the cache
 * signature, so one image's cached copy is not served for another. Sizes pass through
 * SizeUtil.dp2px before reaching override.
 */
package com.fy.bsm.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.fy.bsm.R;
import com.fy.bsm.db.MMKVConfig;

import java.io.File;
import java.util.HashMap;

public class GlideUtils {

    /**
     * When the file does not exist, nothing is requested and the view is left untouched. Otherwise
     * the absolute path is the signature, and override with a single value asks for a square of
     * that size. RESOURCE caching stores only the transformed result on disk.
     */
    public static void loadFile(ImageView imageView, File file, int size) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .placeholder(R.drawable.shape_default_image_bg)
                .error(R.drawable.shape_default_image_bg);
        if (file.exists()) {
            Glide.with(imageView.getContext())
                    .load(file)
                    .apply(requestOptions)
                    .override(SizeUtil.dp2px(size))
                    .signature(new ObjectKey(file.getAbsolutePath()))
                    .into(imageView);
        }
    }

    /**
     * GlideUrl wraps url with an empty header map, so no extra headers are sent. Unlike loadFile,
     * only the error drawable is set here, not a placeholder.
     */
    public static void loadImage(ImageView imageView, String url, int size) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(R.drawable.shape_default_image_bg);
        Glide.with(imageView.getContext())
                .load(new GlideUrl(url, HashMap::new))
                .apply(requestOptions)
                .override(SizeUtil.dp2px(size))
                .signature(new ObjectKey(url))
                .into(imageView);
    }

    /**
     * The URL is loaded as a plain string at a fixed 40dp square. No crop or disk cache strategy
     * is set, so Glide's defaults apply.
     */
    public static void loadChatVideo(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.shape_default_image_bg)
                .error(R.drawable.shape_default_image_bg);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .override(SizeUtil.dp2px(40.0F))
                .signature(new ObjectKey(url))
                .into(imageView);
    }

    /**
     * The stored string under SP_FILE_SITE is prepended to url, and the combined URL is the
     * cache signature, so changing the stored prefix produces new cache entries. No override is
     * set, so the image is sized to the target view.
     */
    public static void loadImage(ImageView imageView, String url) {
        BSLog.d("url","---url----" + url);
        String urlTemp = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_FILE_SITE) + url;
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shape_default_image_bg)
                .error(R.drawable.shape_default_image_bg);
        Glide.with(imageView.getContext())
                .load(new GlideUrl(urlTemp, HashMap::new))
                .apply(requestOptions)
                .signature(new ObjectKey(urlTemp))
                .into(imageView);
    }


}
