/*
 * Gives typed references to the views of the bottom_exit_ad layout: a ConstraintLayout root and
 * nine child views, including a Mobile Ads MediaView, an ImageView, an AppCompatButton and several
 * TextViews. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * every required id in a fixed order and either returns a binding or throws, naming the first id
 * it could not find. All fields are final and are set only by the private constructor, so bind is
 * the single way an instance is made.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import gps.speedometer.digihud.odometer.R;

/**
 * A view binding class for the {@code bottom_exit_ad.xml} layout.
 */
public final class BottomExitAdBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
     * same object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adAttribution1;

    @NonNull
    public final AppCompatButton adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    /**
     * Unlike adIcon, this is the Mobile Ads SDK's MediaView. If the layout puts a view of another
     * type under ad_icon_fb, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MediaView adIconFb;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CardView iconLayout;

    /**
     * Private, so only bind can create an instance, and only after checking every id; callers
     * never get a binding holding a null view.
     */
    private BottomExitAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAttribution1,
            @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
            @NonNull ImageView adIcon, @NonNull MediaView adIconFb, @NonNull TextView bodyView,
            @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout contentLayout,
            @NonNull CardView iconLayout) {
        this.rootView = rootView;
        this.adAttribution1 = adAttribution1;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adIconFb = adIconFb;
        this.bodyView = bodyView;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.iconLayout = iconLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomExitAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomExitAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, which is what bind must receive. parent is still passed so that matching
        // LayoutParams are built for the root. A true attachToParent needs a non-null parent,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.bottom_exit_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomExitAdBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // failed lookup.
        int id;
        missingId: {
            // Each id is stored before its search. A null result breaks out at once, so no later
            // view is searched and the error names this first gap.
            id = R.id.ad_attribution1;
            TextView adAttribution1 = ViewBindings.findChildViewById(rootView, id);
            if (adAttribution1 == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_icon_fb;
            MediaView adIconFb = ViewBindings.findChildViewById(rootView, id);
            if (adIconFb == null) {
                break missingId;
            }

            id = R.id.bodyView;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iconLayout;
            CardView iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            // Reached only when all nine children were found; the cast requires the layout root
            // itself to be a ConstraintLayout.
            return new BottomExitAdBinding((ConstraintLayout) rootView, adAttribution1,
                    adCallToAction, adHeadline, adIcon, adIconFb, bodyView, bottomLayout,
                    contentLayout, iconLayout);
        }
        // getResourceName returns the full package:type/entry name. For example, with
        // ad_attribution1 and ad_call_to_action present but ad_headline absent, id is
        // R.id.ad_headline and the message ends in id/ad_headline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
