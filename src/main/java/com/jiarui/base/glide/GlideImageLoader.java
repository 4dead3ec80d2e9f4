/*
 * Wraps one ImageView. load asks Glide to fetch the url with the given options and show it in that
 * view. The request is tied to the view's Context, so Glide follows that context's lifecycle.
 */
package com.jiarui.base.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {
    private final ImageView mImageView;

    private GlideImageLoader(ImageView imageView) {
        this.mImageView = imageView;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public void load(String url, RequestOptions options) {
        Glide.with(mImageView.getContext()).load(url).apply(options).into(mImageView);
    }
}
