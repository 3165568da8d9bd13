// Stand-in for VectorChildFinder (com.devs.vectorchildfinder, not served here): loads a vector
// drawable into the ImageView and finds a named <path> in it so its fill colour can be changed.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {
    private final VectorDrawableCompat vectorDrawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        vectorDrawable = VectorDrawableCompat.create(context, vectorRes);
        if (imageView != null) {
            imageView.setImageDrawable(vectorDrawable.getDrawable());
        }
    }

    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return vectorDrawable.findPath(pathName);
    }
}
