/*
 * Gives a shared, stateless entry point whose load() starts a new Request for each image. The
 * request collects a context and Glide RequestOptions through chained calls, and into() hands them
 * all to Glide. Placeholder and error must be set before into(), because into() is the call that
 * starts loading.
 */
package com.melrerex.kara.widget.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads an image (URL, Uri, file, resource) into an ImageView through Glide. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(Object source) {
        return new Request(source);
    }

    public static class Request {
        private final Object source;
        private Context context;
        private final RequestOptions options = new RequestOptions();

        Request(Object source) {
            this.source = source;
        }

        public Request with(Context context) {
            this.context = context;
            return this;
        }

        public Request placeholder(int resId) {
            options.placeholder(resId);
            return this;
        }

        public Request error(int resId) {
            options.error(resId);
            return this;
        }

        /** Without a context set through with(), the view's own context is used. */
        public void into(ImageView view) {
            // A null view is ignored and no load starts.
            if (view == null) {
                return;
            }
            // Glide ties the request to the lifecycle of the context it is given.
            Glide.with(context != null ? context : view.getContext()).load(source).apply(options).into(view);
        }
    }
}
