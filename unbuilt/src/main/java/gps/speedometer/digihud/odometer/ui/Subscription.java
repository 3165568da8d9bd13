/*
 * Drives a screen offering two subscription plans held as PlanDetails. onBindingReady logs a shown
 * event and tints the progress bars, header, icons and link color with the app's primary color. It
 * then starts a purchase loader, observes two preference keys through PlanObserver and wires the
 * card, restore, header and continue clicks. updateSelection reads isYearlySelected to highlight
 * one card, toggle the badge and call updateYearlyDetails or updateMonthlyDetails, which rebuild
 * the link and detail texts from the matching product field.
 */
package gps.speedometer.digihud.odometer.ui;

import a0.i_2;

import analytics.Analytics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

import billing.PlanDetails;

import c0.m_2;

import com.bumptech.glide.e_2;

import databinding.SubscriptionBinding;

import gps.speedometer.digihud.odometer.App;
import gps.speedometer.digihud.odometer.R;
import gps.speedometer.digihud.odometer.utils.AppUtils;

import java.util.Arrays;

import ob.k0_2;

import products.PreferenceKeys;

import runnables.ViewPostAction;
import runnables.ViewPostTask;

import spans.LinkSpan;

import subscription.InternetLoader;
import subscription.PlanClickListener;
import subscription.PlanObserver;
import subscription.PurchaseLoader;
import subscription.SwitchClickListener;
import subscription.ViewModelFactories;

import tc.b_2;

import viewmodel.SubscriptionViewModel;

public final class Subscription extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Plan whose details fill the text while the monthly card is selected; while null,
     * updateMonthlyDetails writes an empty detail text.
     */
    public PlanDetails monthlyProduct;
    /**
     * Chooses the highlighted card; as a field it starts false, so a first updateSelection with no
     * earlier change marks the monthly card.
     */
    public boolean isYearlySelected;
    /**
     * Plan whose details fill the text while the yearly card is selected; while null,
     * updateYearlyDetails writes an empty detail text.
     */
    public PlanDetails yearlyProduct;

    @Override
    public final eb.l_2 getViewModelFactory() {
        return ViewModelFactories.INSTANCE;
    }

    @Override
    public final String getScreenName() {
        return "SubscriptionScreen";
    }

    /**
     * Styling and listener wiring each sit behind a null check of _binding. If it is null, only
     * the analytics event, the first post and the opened flag take effect.
     */
    @Override
    public final void onBindingReady(c2.a_2 bindingHolder) {
        String string;
        SubscriptionBinding readyBinding = (SubscriptionBinding) bindingHolder;
        // First-open users and returning users log different event names, and the name is also
        // passed as the value.
        if (getAppSettings().isFirstOpen()) {
            string = "fo_premium_screen_shown";
        } else {
            string = "up_premium_screen_shown";
        }
        Analytics.logEvent(string, string);
        b_2.b0(this);
        readyBinding.root.post(new ViewPostAction(readyBinding, 28));
        SubscriptionBinding binding = (SubscriptionBinding) this._binding;
        if (binding != null) {
            int primaryColor = getAppSettings().colors.getPrimaryColor();
            ProgressBar progressBar = binding.progressBarYearly;
            // mutate gives this bar its own drawable state, so the multiply filter does not
            // recolor other views sharing the same indeterminate drawable.
            Drawable drawableMutate = progressBar.getIndeterminateDrawable().mutate();
            y7.j_2.x(drawableMutate, "mutate(...)");
            drawableMutate.setColorFilter(new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY));
            progressBar.setIndeterminateDrawable(drawableMutate);
            ProgressBar progressBar2 = binding.progressBarMonthly;
            Drawable drawableMutate2 = progressBar2.getIndeterminateDrawable().mutate();
            y7.j_2.x(drawableMutate2, "mutate(...)");
            drawableMutate2.setColorFilter(new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY));
            progressBar2.setIndeterminateDrawable(drawableMutate2);
            Drawable background = binding.header.getBackground();
            // The cast assumes the header background, when present, is a GradientDrawable; any
            // other drawable type would throw here.
            if (background != null) {
                ((GradientDrawable) background).setColor(primaryColor);
            }
            SubscriptionViewModel viewModel = getViewModel();
            Drawable drawable = binding.icon1.getDrawable();
            viewModel.getClass();
            if (drawable != null) {
                e0.a_2.g(drawable, primaryColor);
            }
            SubscriptionViewModel viewModel2 = getViewModel();
            Drawable drawable2 = binding.icon2.getDrawable();
            viewModel2.getClass();
            if (drawable2 != null) {
                e0.a_2.g(drawable2, primaryColor);
            }
            SubscriptionViewModel viewModel3 = getViewModel();
            Drawable drawable3 = binding.icon3.getDrawable();
            viewModel3.getClass();
            if (drawable3 != null) {
                e0.a_2.g(drawable3, primaryColor);
            }
            SubscriptionViewModel viewModel4 = getViewModel();
            Drawable drawable4 = binding.icon4.getDrawable();
            viewModel4.getClass();
            if (drawable4 != null) {
                e0.a_2.g(drawable4, primaryColor);
            }
            SubscriptionBinding linkBinding = (SubscriptionBinding) this._binding;
            if (linkBinding != null) {
                TextView linkText = linkBinding.linkText;
                if (linkText != null) {
                    linkText.setLinkTextColor(primaryColor);
                }
            }
        }
        App.isSubscriptionOpened = true;
        SubscriptionBinding currentBinding = (SubscriptionBinding) this._binding;
        if (currentBinding != null) {
            // Highlights the card for the current isYearlySelected value before the loader and
            // observers below are set up; if the matching product field is still null, the detail
            // text is set empty.
            updateSelection(currentBinding);
            b_2.q0(e_2.Z(this), null, 0, new PurchaseLoader(this, null), 3);
            // Each key index is paired with an observer index of the same value, just as the cards
            // below pair yearly with 0 and monthly with 1.
            getViewModel().getLiveData(PreferenceKeys.keys.get(0)).e(this, new PlanObserver(this, 0));
            getViewModel().getLiveData(PreferenceKeys.keys.get(1)).e(this, new PlanObserver(this, 1));
            View cardView = currentBinding.yearlyCard;
            cardView.setOnClickListener(new PlanClickListener(this, currentBinding, 0));
            View cardView2 = currentBinding.monthlyCard;
            cardView2.setOnClickListener(new PlanClickListener(this, currentBinding, 1));
            // The three SwitchClickListener instances differ only by index: 0 for restore, 1 for
            // header and 2 for continue.
            currentBinding.restoreButton.setOnClickListener(new SwitchClickListener(this, 0));
            View header = currentBinding.header;
            header.setOnClickListener(new SwitchClickListener(this, 1));
            currentBinding.continueButton.setOnClickListener(new SwitchClickListener(this, 2));
            header.post(new ViewPostTask(29, this, currentBinding));
        }
    }

    /**
     * Launches InternetLoader only when connected and returns at once; otherwise it shows the
     * internet_not_available toast and starts nothing.
     */
    public final void checkInternetAndLoad() {
        if (AppUtils.isInternetConnected(this)) {
            b_2.q0(e_2.Z(this), k0_2.b, 0, new InternetLoader(this, this, null), 2);
            return;
        }
        String string = getString(R.string.internet_not_available);
        y7.j_2.x(string, "getString(...)");
        AppUtils.showToast(this, string);
    }

    /**
     * One card gets the selected background and a 4-pixel stroke in a fixed color, and the other
     * gets the plain background; each call replaces both backgrounds before stroking the selected
     * one.
     */
    public final void updateSelection(SubscriptionBinding binding) {
        if (this.isYearlySelected) {
            View cardView = binding.yearlyCard;
            cardView.setBackground(i_2.getDrawable(this, R.drawable.round_selected_bg_subscription));
            View cardView2 = binding.monthlyCard;
            cardView2.setBackground(i_2.getDrawable(this, R.drawable.round_bg_subscription));
            Drawable background = cardView.getBackground();
            if (background != null) {
                ((GradientDrawable) background).setStroke(4, Color.parseColor("#ffbf40"));
            }
            // Visibility 4 is INVISIBLE, which keeps the badge's layout space; the monthly branch
            // uses 0, VISIBLE, so the badge shows only while monthly is chosen.
            binding.bestValueBadge.setVisibility(4);
            updateYearlyDetails();
        } else {
            View cardView3 = binding.monthlyCard;
            cardView3.setBackground(i_2.getDrawable(this, R.drawable.round_selected_bg_subscription));
            View cardView4 = binding.yearlyCard;
            cardView4.setBackground(i_2.getDrawable(this, R.drawable.round_bg_subscription));
            Drawable background2 = cardView3.getBackground();
            if (background2 != null) {
                ((GradientDrawable) background2).setStroke(4, Color.parseColor("#ffbf40"));
            }
            binding.bestValueBadge.setVisibility(0);
            updateMonthlyDetails();
        }
    }

    /**
     * HTML is parsed through a platform-dependent call, then each URLSpan is swapped for a
     * LinkSpan over the same start, end and flags. The loop walks the array fetched beforehand, so
     * removing spans inside it does not disturb the iteration.
     */
    public final void setLinkText(TextView textView, String str) {
        CharSequence spanPlainTextFromHtml = AppUtils.isNougat() ? com.google.android.gms.measurement.internal.a_2.f(str) : Html.fromHtml(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanPlainTextFromHtml);
        URLSpan[] uRLSpanArr = spannableStringBuilder.getSpans(0, spanPlainTextFromHtml.length(), URLSpan.class);
        y7.j_2.v(uRLSpanArr);
        for (URLSpan uRLSpan : uRLSpanArr) {
            y7.j_2.v(uRLSpan);
            spannableStringBuilder.setSpan(new LinkSpan(2, uRLSpan, this), spannableStringBuilder.getSpanStart(uRLSpan), spannableStringBuilder.getSpanEnd(uRLSpan), spannableStringBuilder.getSpanFlags(uRLSpan));
            spannableStringBuilder.removeSpan(uRLSpan);
        }
        textView.setText(spannableStringBuilder);
        // LinkMovementMethod routes taps to the clickable spans; without it the links would render
        // but not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        // Echoes the caller's IsFromStartStop extra, defaulting to false when absent, and reports
        // RESULT_OK (-1) before closing.
        intent.putExtra("IsFromStartStop", getIntent().getBooleanExtra("IsFromStartStop", false));
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        b_2.b0(this);
        super.onResume();
    }

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    /**
     * Rebuilds both the link text and the detail text from string resources. The detail comes from
     * yearlyProduct, falling back to the auto-renew text when there is no free trial, or to an
     * empty string when the product is null.
     */
    public final void updateYearlyDetails() {
        TextView textView;
        String string = getString(R.string.subscription_detail11);
        y7.j_2.x(string, "getString(...)");
        String string2 = String.format(string, Arrays.copyOf(new Object[]{getString(R.string.subscription_play), getString(R.string.subscription_play1)}, 2));
        y7.j_2.x(string2, "format(...)");
        SubscriptionBinding binding = (SubscriptionBinding) this._binding;
        if (binding != null && (textView = binding.linkText) != null) {
            setLinkText(textView, string2);
        }
        SubscriptionBinding binding2 = (SubscriptionBinding) this._binding;
        TextView textView2 = binding2 != null ? binding2.detailText : null;
        if (textView2 != null) {
            PlanDetails product = this.yearlyProduct;
            String str = "";
            if (product != null) {
                if (product.hasFreeTrial) {
                    String string3 = getString(R.string.subscription_detail1);
                    y7.j_2.x(string3, "getString(...)");
                    // Four format arguments, in order: enjoy text plus trial days, days text,
                    // free-trial text and the price line. For freeTrialDays 7, currency USD and
                    // price 9.99, the first is the enjoy text then " 7", and the fourth is "USD
                    // 9.99/" plus the year text, ". " and monthly_selection.
                    String string4 = String.format(string3, Arrays.copyOf(new Object[]{getString(R.string.enjoy_) + " " + product.freeTrialDays, getString(R.string.days), getString(R.string.free_trail), product.currency + " " + product.price + "/" + getString(R.string.year) + ". " + getString(R.string.monthly_selection)}, 4));
                    y7.j_2.x(string4, "format(...)");
                    str = string4;
                } else {
                    str = String.valueOf(getString(R.string.subscription_auto_renew));
                }
            }
            textView2.setText(str);
        }
        m_2.a(getResources(), R.color.ad_heading, null);
        m_2.a(getResources(), R.color.edit_corner_color, null);
        if (((SubscriptionBinding) this._binding) == null) {
        }
    }

    /**
     * Does the same as updateYearlyDetails but for monthlyProduct; its price line uses the month
     * text and ends with yearly_selection instead.
     */
    public final void updateMonthlyDetails() {
        TextView textView;
        String string = getString(R.string.subscription_detail11);
        y7.j_2.x(string, "getString(...)");
        String string2 = String.format(string, Arrays.copyOf(new Object[]{getString(R.string.subscription_play), getString(R.string.subscription_play1)}, 2));
        y7.j_2.x(string2, "format(...)");
        SubscriptionBinding binding = (SubscriptionBinding) this._binding;
        if (binding != null && (textView = binding.linkText) != null) {
            setLinkText(textView, string2);
        }
        SubscriptionBinding binding2 = (SubscriptionBinding) this._binding;
        TextView textView2 = binding2 != null ? binding2.detailText : null;
        if (textView2 != null) {
            PlanDetails product = this.monthlyProduct;
            String str = "";
            if (product != null) {
                if (product.hasFreeTrial) {
                    String string3 = getString(R.string.subscription_detail1);
                    y7.j_2.x(string3, "getString(...)");
                    // Keeps the same argument order as the yearly version, so the shared
                    // subscription_detail1 pattern fits both plans.
                    String string4 = String.format(string3, Arrays.copyOf(new Object[]{getString(R.string.enjoy_) + " " + product.freeTrialDays, getString(R.string.days), getString(R.string.free_trail), product.currency + " " + product.price + "/" + getString(R.string.month) + ". " + getString(R.string.yearly_selection)}, 4));
                    y7.j_2.x(string4, "format(...)");
                    str = string4;
                } else {
                    str = String.valueOf(getString(R.string.subscription_auto_renew));
                }
            }
            textView2.setText(str);
        }
        m_2.a(getResources(), R.color.ad_heading, null);
        m_2.a(getResources(), R.color.edit_corner_color, null);
        if (((SubscriptionBinding) this._binding) == null) {
        }
    }
}
