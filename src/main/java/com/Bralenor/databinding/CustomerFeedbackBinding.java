/*
 * Binds the customer feedback layout, which has a question panel and a thank-you panel. The
 * question panel holds a banner, headline, question text, single-choice radio group, choice
 * container and submit control; the thank-you panel holds its own texts, a check image and a close
 * button. inflate creates the view tree and passes it to bind, which looks up each required child
 * in a fixed order and fails on the first one absent. The root container view is the only lookup
 * allowed to be absent. The resulting object holds view references and no other state.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CustomerFeedbackBinding implements ViewBinding {
    /**
     * llChoiceContainer is found by its own id, while llChoiceParent below receives the root
     * LinearLayout itself, so root and llChoiceParent refer to the same view.
     */
    public final LinearLayout llChoiceContainer;
    private final LinearLayout root;
    public final CustomTextView bannerText;
    public final ConstraintLayout ccThankyouContainer;
    public final ConstraintLayout clQuestionContainer;
    public final ImageButton closeQuestionsBtn;
    public final ImageButton closeThankyouBtn;
    public final ConstraintLayout constraintLayout;
    public final CustomTextView ctvHeadline;
    public final CustomTextView ctvThankyouDescriptionText;
    public final CustomTextView ctvThankyouHeadlineText;
    public final ImageView ivGreenCheckBox;
    public final LinearLayout llChoiceParent;
    public final CustomTextView questionText;
    public final RadioGroup singleChoiceContainer;
    public final CustomTextView submitBtn;

    /**
     * May be null: bind looks it up with findViewById and does not require it, so callers must
     * check it before use.
     */
    public final View rootContainer;

    /**
     * Arguments arrive in the order bind resolves them, with the root first and the optional root
     * container last; each is stored as given, so swapping two arguments of the same type would
     * silently swap the fields.
     */
    private CustomerFeedbackBinding(LinearLayout linearLayout, CustomTextView customTextView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageButton imageButton, ImageButton imageButton2, ConstraintLayout constraintLayout3, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, CustomTextView customTextView5, RadioGroup radioGroup, CustomTextView customTextView6,
      View rootContainer) {
        this.root = linearLayout;
        this.bannerText = customTextView;
        this.ccThankyouContainer = constraintLayout;
        this.clQuestionContainer = constraintLayout2;
        this.closeQuestionsBtn = imageButton;
        this.closeThankyouBtn = imageButton2;
        this.constraintLayout = constraintLayout3;
        this.ctvHeadline = customTextView2;
        this.ctvThankyouDescriptionText = customTextView3;
        this.ctvThankyouHeadlineText = customTextView4;
        this.ivGreenCheckBox = imageView;
        this.llChoiceContainer = linearLayout2;
        this.llChoiceParent = linearLayout3;
        this.questionText = customTextView5;
        this.singleChoiceContainer = radioGroup;
        this.submitBtn = customTextView6;
        this.rootContainer = rootContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached so the parent's layout params apply, then attaches manually only when z is
     * true, which requires a non-null viewGroup.
     */
    public static CustomerFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_customer_feedback, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CustomerFeedbackBinding bind(View view) {
        // i tracks the id currently being looked up, and each successful find moves it to the next
        // id. When a lookup returns null, the exception reports the first missing child, for
        // example ctvHeadline if every id before it was found.
        int i = R.id.bannerText;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.bannerText);
        if (customTextView != null) {
            i = R.id.ccThankyouContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ccThankyouContainer);
            if (constraintLayout != null) {
                i = R.id.clQuestionContainer;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clQuestionContainer);
                if (constraintLayout2 != null) {
                    i = R.id.closeQuestionsBtn;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeQuestionsBtn);
                    if (imageButton != null) {
                        i = R.id.closeThankyouBtn;
                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeThankyouBtn);
                        if (imageButton2 != null) {
                            i = R.id.constraintLayout;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout);
                            if (constraintLayout3 != null) {
                                i = R.id.ctvHeadline;
                                CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.ctvHeadline);
                                if (customTextView2 != null) {
                                    // The ids ctvThankyouDescriptioText and ctvThankyouHeadlieText
                                    // feed the fields ctvThankyouDescriptionText and
                                    // ctvThankyouHeadlineText; renaming either side must keep this
                                    // mapping intact.
                                    i = R.id.ctvThankyouDescriptioText;
                                    CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.ctvThankyouDescriptioText);
                                    if (customTextView3 != null) {
                                        i = R.id.ctvThankyouHeadlieText;
                                        CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.ctvThankyouHeadlieText);
                                        if (customTextView4 != null) {
                                            i = R.id.ivGreenCheckBox;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivGreenCheckBox);
                                            if (imageView != null) {
                                                i = R.id.llChoiceContainer;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llChoiceContainer);
                                                if (linearLayout != null) {
                                                    // The root is cast to LinearLayout here, midway
                                                    // through the lookups; a root of another type throws
                                                    // ClassCastException instead of the missing-view
                                                    // exception.
                                                    LinearLayout linearLayout2 = (LinearLayout) view;
                                                    i = R.id.questionText;
                                                    CustomTextView customTextView5 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.questionText);
                                                    if (customTextView5 != null) {
                                                        i = R.id.single_choice_container;
                                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.single_choice_container);
                                                        if (radioGroup != null) {
                                                            i = R.id.submitBtn;
                                                            CustomTextView customTextView6 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.submitBtn);
                                                            if (customTextView6 != null) {
                                                                // Uses the View's own findViewById rather than
                                                                // ViewBindings.findChildViewById, so the root itself
                                                                // can also match. The result is not checked, so an
                                                                // absent view yields a null field instead of an
                                                                // exception.
                                                                View rootContainer = view.findViewById(R.id.root_container);

                                                                // linearLayout2 is passed twice, as root and as
                                                                // llChoiceParent, while linearLayout, found under
                                                                // llChoiceContainer, fills llChoiceContainer.
                                                                return new CustomerFeedbackBinding(linearLayout2, customTextView, constraintLayout, constraintLayout2, imageButton, imageButton2, constraintLayout3, customTextView2, customTextView3, customTextView4, imageView, linearLayout, linearLayout2, customTextView5, radioGroup, customTextView6, rootContainer);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the int id held
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
