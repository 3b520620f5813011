package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * a and b pass width and height through unchanged. c and d pass size twice, so both dimensions get
 * the same value.
 */
public class GlideImageLoader implements i.s.a.c.a {
    
    @Override
    public void a(Context context, int width, int height, ImageView imageView, Uri uri) {
        // Only a sets HIGH. Apart from that, b is the same chain with l() in place of k().
        i.e.a.q.g_2 options = new i.e.a.q.g_2().g().j(width, height).m(i.e.a.f_2.HIGH);
        i.e.a.b.d(context).k().D(uri).a(options).C(imageView);
    }
    
    @Override
    public void b(Context context, int width, int height, ImageView imageView, Uri uri) {
        i.e.a.q.g_2 options = new i.e.a.q.g_2().g().j(width, height);
        i.e.a.b.d(context).l().D(uri).a(options).C(imageView);
    }
    
    @Override
    public void c(Context context, int size, Drawable drawable, ImageView imageView, Uri uri) {
        i.e.a.q.g_2 options = new i.e.a.q.g_2().b().l(drawable).j(size, size);
        i.e.a.b.d(context).j().D(uri).a(options).C(imageView);
    }
    
    @Override
    public void d(Context context, int size, Drawable drawable, ImageView imageView, Uri uri) {
        i.e.a.q.g_2 options = new i.e.a.q.g_2().b().l(drawable).j(size, size);
        i.e.a.b.d(context).l().D(uri).a(options).C(imageView);
    }
}
