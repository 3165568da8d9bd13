/*
 * Binds the performance_app_detail layout, a CardView holding an exit label, a scroll area and
 * heading and detail labels, to typed fields. The inflate overloads inflate the layout and pass
 * its root to bind, which resolves the children in a fixed order. The first child that cannot be
 * found stops construction with an exception naming its resource.
 */
package com.fast.billingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.billingclient.R;

public final class PerformanceAppDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to cardDetail.
     */
    private final CardView rootView;

    public final TextView btnExit;

    public final CardView cardDetail;

    public final ScrollView detailLayout;

    public final TextView lblDetail;

    public final TextView lblHeading;

    private PerformanceAppDetailBinding(CardView rootView, TextView btnExit, CardView cardDetail,
            ScrollView detailLayout, TextView lblDetail, TextView lblHeading) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.cardDetail = cardDetail;
        this.detailLayout = detailLayout;
        this.lblDetail = lblDetail;
        this.lblHeading = lblHeading;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static PerformanceAppDetailBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    public static PerformanceAppDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView separately keeps the returned view the inflated
        // CardView, which bind needs; inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.performance_app_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PerformanceAppDetailBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID, so after any break the name lookup below resolves the
        // missing view's resource, e.g. a missing lblHeading yields a message naming lblHeading.
        missingId: {
            id = R.id.btnExit;
            TextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-CardView root throws
            // ClassCastException before the remaining lookups run.
            CardView cardDetail = (CardView) rootView;

            id = R.id.detailLayout;
            ScrollView detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.lblDetail;
            TextView lblDetail = ViewBindings.findChildViewById(rootView, id);
            if (lblDetail == null) {
                break missingId;
            }

            id = R.id.lblHeading;
            TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
            if (lblHeading == null) {
                break missingId;
            }

            return new PerformanceAppDetailBinding((CardView) rootView, btnExit, cardDetail,
                    detailLayout, lblDetail, lblHeading);
        }
        // getResourceName needs the ID to exist in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
