// Stand-in for VectorChildFinder (com.devs.vectorchildfinder, not served here). The library ships
// its own copy of the vector drawable; this stand-in inflates AndroidX's VectorDrawableCompat from
// the resource's XML (so it draws the paths itself on every API level) and reaches a named path
// through that class's package-private lookup. When a path cannot be resolved, its colour tints
// the whole drawable instead.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

/**
 * The library's lookup of a path by name gives null when no path has that name, but findPath here
 * never returns null. Its VFullPath then keeps the colour by itself, so getFillColor gives 0 until
 * a colour is set. Only the fill colour of a path can be read or set here.
 */
public class VectorDrawableCompat {
    private final Drawable drawable;

    private VectorDrawableCompat(Drawable drawable) {
        this.drawable = drawable;
    }

    static VectorDrawableCompat create(Context context, int vectorRes) {
        Resources resources = context.getResources();
        try (XmlResourceParser parser = resources.getXml(vectorRes)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG) {
                throw new Resources.NotFoundException("No start tag in vector resource " + vectorRes);
            }
            Drawable vector = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                    .createFromXmlInner(resources, parser, attrs, context.getTheme());
            return new VectorDrawableCompat(vector);
        } catch (Resources.NotFoundException e) {
            throw e;
        } catch (Exception e) {
            Resources.NotFoundException error = new Resources.NotFoundException("Cannot inflate vector resource " + vectorRes);
            error.initCause(e);
            throw error;
        }
    }

    Drawable getDrawable() {
        return drawable;
    }

    VFullPath findPath(String name) {
        Object target = null;
        try {
            Method lookup = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.class
                    .getDeclaredMethod("getTargetByName", String.class);
            lookup.setAccessible(true);
            target = lookup.invoke(drawable, name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("VectorChildFinder", "path lookup unavailable, tinting the whole drawable", e);
        }
        return new VFullPath(drawable, target);
    }

    public static class VFullPath {
        private final Drawable drawable;
        private final Object path;
        private int fillColor;

        VFullPath(Drawable drawable, Object path) {
            this.drawable = drawable;
            this.path = path;
        }

        public int getFillColor() {
            if (path != null) {
                try {
                    Method getter = path.getClass().getDeclaredMethod("getFillColor");
                    getter.setAccessible(true);
                    return (Integer) getter.invoke(path);
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // Falls back to the colour last set.
                }
            }
            return fillColor;
        }

        public void setFillColor(int color) {
            fillColor = color;
            boolean applied = false;
            if (path != null) {
                try {
                    Method setter = path.getClass().getDeclaredMethod("setFillColor", int.class);
                    setter.setAccessible(true);
                    setter.invoke(path, color);
                    // The drawable caches its rendering; caching off makes it redraw with the new colour.
                    Method caching = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.class
                            .getDeclaredMethod("setAllowCaching", boolean.class);
                    caching.setAccessible(true);
                    caching.invoke(drawable, false);
                    applied = true;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.w("VectorChildFinder", "cannot recolour the path, tinting the whole drawable", e);
                }
            }
            if (!applied) {
                drawable.setTint(color);
            }
            drawable.invalidateSelf();
        }
    }
}
