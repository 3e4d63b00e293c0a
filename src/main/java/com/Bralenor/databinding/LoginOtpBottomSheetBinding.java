/*
 * Gives typed access to the login_otp_bottom_sheet_layout root and its fl_container child. inflate
 * builds the tree, and bind looks up the one required child, throwing with the ID's resource name
 * if it is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class LoginOtpBottomSheetBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FrameLayout flContainer;

   /**
    * Same object as rootView; bind fills both from one cast of the root.
    */
   @NonNull
   public final ConstraintLayout contentRoot;

   private LoginOtpBottomSheetBinding(@NonNull ConstraintLayout rootView,
       @NonNull FrameLayout flContainer, @NonNull ConstraintLayout contentRoot) {
     this.rootView = rootView;
     this.flContainer = flContainer;
     this.contentRoot = contentRoot;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LoginOtpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated detached so that root is the layout's own root and not parent; addView attaches it
     // afterwards only when asked.
     View root = inflater.inflate(R.layout.login_otp_bottom_sheet_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LoginOtpBottomSheetBinding bind(@NonNull View rootView) {
     int id = R.id.fl_container;
     FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
     if (flContainer == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     // Only the fl_container lookup can fail by ID; a root that is not a ConstraintLayout makes
     // this cast throw ClassCastException instead.
     ConstraintLayout contentRoot = (ConstraintLayout) rootView;

     return new LoginOtpBottomSheetBinding((ConstraintLayout) rootView, flContainer, contentRoot);
   }
 }
