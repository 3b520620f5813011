package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide image engine of a media picker. No picker is part of the app, so nothing calls it yet.
 * loadImage and loadGifImage pass width and height through unchanged. The thumbnail methods pass
 * size twice, so both dimensions get the same value.
 */
public class GlideImageLoader {
    
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // Only loadImage sets HIGH. Apart from that, loadGifImage is the same chain with asGif().
        RequestOptions options = new RequestOptions().fitCenter().override(width, height).priority(Priority.HIGH);
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }
    
    public void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().fitCenter().override(width, height);
        Glide.with(context).asGif().load(uri).apply(options).into(imageView);
    }
    
    public void loadThumbnail(Context context, int size, Drawable drawable, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(drawable).override(size, size);
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }
    
    public void loadGifThumbnail(Context context, int size, Drawable drawable, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(drawable).override(size, size);
        Glide.with(context).asGif().load(uri).apply(options).into(imageView);
    }
}
