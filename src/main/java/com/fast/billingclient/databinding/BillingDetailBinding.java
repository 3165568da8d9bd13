/*
 * Wraps the billing_detail layout, whose root is a CardView, and gives typed access to its exit
 * label, scroll area and two text labels. Both inflate overloads end in bind, which can also take
 * a root that was inflated elsewhere. bind looks up each child by ID and throws if one is absent,
 * so a returned binding holds only non-null views.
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

public final class BillingDetailBinding implements ViewBinding {
    /**
     * Same object as cardDetail, since both come from the root passed to bind.
     */
    private final CardView rootView;

    public final TextView btnExit;

    public final CardView cardDetail;

    public final ScrollView detailLayout;

    public final TextView lblDetail;

    public final TextView lblHeading;

    private BillingDetailBinding(CardView rootView, TextView btnExit, CardView cardDetail,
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

    public static BillingDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root stays detached.
        return inflate(inflater, null, false);
    }

    public static BillingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so the root handed to bind is the
        // layout's own CardView rather than the parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.billing_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BillingDetailBinding bind(View rootView) {
        int id;
        // id keeps the ID last looked up, so a break reports the first view not found: if btnExit
        // is found but detailLayout is not, the message names detailLayout.
        missingId: {
            id = R.id.btnExit;
            TextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            // Taken from the root itself rather than searched for; a root that is not a CardView
            // fails here with ClassCastException.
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

            return new BillingDetailBinding((CardView) rootView, btnExit, cardDetail, detailLayout,
                    lblDetail, lblHeading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
