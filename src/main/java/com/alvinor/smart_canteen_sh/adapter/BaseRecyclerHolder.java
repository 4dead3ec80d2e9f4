/*
 * Wraps one RecyclerView item view and caches its child views by id, so repeated binding skips new
 * findViewById searches. getView fills the cache lazily. Each setter looks up its view through
 * getView, applies one value and returns the holder so calls can be chained.
 */
package com.alvinor.smart_canteen_sh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.R;
import com.bumptech.glide.request.RequestOptions;
import com.jiarui.base.glide.GlideImageLoader;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    private Context context;

    /**
     * Maps a view id to the child found for it. A failed search stores null, and get then still
     * returns null, so a missing id is searched again on every call.
     */
    private SparseArray<View> views;


    private BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.views = new SparseArray<>(8);
    }

    /**
     * Instances come only from this factory, because the constructor is private.
     */
    public static BaseRecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new BaseRecyclerHolder(context, itemView);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for a type the view does not have throws
        // ClassCastException where the caller assigns the result.
        return (T) view;
    }

    public BaseRecyclerHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseRecyclerHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseRecyclerHolder setImageByUrl(int viewId, String url) {



        ImageView view = getView(viewId);
        // Glide is told not to use hardware bitmaps and to show R.mipmap.bg if the load fails.
        GlideImageLoader.create(view).load(url,
                new RequestOptions()
                        .disallowHardwareConfig()
                        .error(R.mipmap.bg));

        return this;

    }


}
