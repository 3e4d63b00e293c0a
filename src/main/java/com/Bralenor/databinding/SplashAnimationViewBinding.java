/*
 * Binds the splash animation layout, rooted at a ConstraintLayout, to typed fields for its
 * background fade image, its logo and title images with their dummy counterparts, a logo
 * background and its guideline views. inflate builds splash_animation_view and hands the root to
 * bind. bind looks up nine children in order and throws, naming the first one that is absent;
 * otherwise the private constructor stores them in final fields.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bralenor.srilanka.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashAnimationViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgFadeImage;

    /**
     * Typed as View rather than Guideline, so Guideline-specific setters need a cast; only
     * startGuidelineName is exposed as a Guideline.
     */
    @NonNull
    public final View endGuideline;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final View logoBg;

    @NonNull
    public final AppCompatImageView logoDummy;

    @NonNull
    public final View startGuideline;

    @NonNull
    public final Guideline startGuidelineName;

    @NonNull
    public final AppCompatImageView title;

    @NonNull
    public final AppCompatImageView titleDummy;

    /**
     * Private; constructed only by bind once all nine lookups have returned non-null.
     */
    private SplashAnimationViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bgFadeImage, @NonNull View endGuideline,
            @NonNull AppCompatImageView logo, @NonNull View logoBg,
            @NonNull AppCompatImageView logoDummy, @NonNull View startGuideline,
            @NonNull Guideline startGuidelineName, @NonNull AppCompatImageView title,
            @NonNull AppCompatImageView titleDummy) {
        this.rootView = rootView;
        this.bgFadeImage = bgFadeImage;
        this.endGuideline = endGuideline;
        this.logo = logo;
        this.logoBg = logoBg;
        this.logoDummy = logoDummy;
        this.startGuideline = startGuideline;
        this.startGuidelineName = startGuidelineName;
        this.title = title;
        this.titleDummy = titleDummy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root, not the parent. Attaching
        // is then done by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.splash_animation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashAnimationViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        // On a break, id holds the id that failed. With bg_fade_image, end_guideline and logo
        // found but logo_bg absent, the message names logo_bg and the later five ids are not
        // tried.
        missingId: {
            id = R.id.bg_fade_image;
            ImageView bgFadeImage = ViewBindings.findChildViewById(rootView, id);
            if (bgFadeImage == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            View endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logo_bg;
            View logoBg = ViewBindings.findChildViewById(rootView, id);
            if (logoBg == null) {
                break missingId;
            }

            id = R.id.logo_dummy;
            AppCompatImageView logoDummy = ViewBindings.findChildViewById(rootView, id);
            if (logoDummy == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            View startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.start_guideline_name;
            Guideline startGuidelineName = ViewBindings.findChildViewById(rootView, id);
            if (startGuidelineName == null) {
                break missingId;
            }

            // The title id comes from com.facebook.R rather than the app's R class, and the view
            // found under it must be an AppCompatImageView.
            id = com.facebook.R.id.title;
            AppCompatImageView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_dummy;
            AppCompatImageView titleDummy = ViewBindings.findChildViewById(rootView, id);
            if (titleDummy == null) {
                break missingId;
            }

            // The cast requires the top view of splash_animation_view to be a ConstraintLayout;
            // any other root throws ClassCastException.
            return new SplashAnimationViewBinding((ConstraintLayout) rootView, bgFadeImage,
                    endGuideline, logo, logoBg, logoDummy, startGuideline, startGuidelineName, title,
                    titleDummy);
        }
        // Reached only by a break; converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
