/*
 * Binds a ConstraintLayout holding six child layouts, each wrapped in the same nested binding
 * type. bind checks view_1 through view_6 in order, wraps each one found, and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class SixViewsBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   /**
    * Fields view1 to view6 map to ids view_1 to view_6 in that order.
    */
   public final DashImageBinding view1;
   public final DashImageBinding view2;
   public final DashImageBinding view3;
   public final DashImageBinding view4;
   public final DashImageBinding view5;
   public final DashImageBinding view6;

   private SixViewsBinding(
      ConstraintLayout rootView,
      DashImageBinding view1,
      DashImageBinding view2,
      DashImageBinding view3,
      DashImageBinding view4,
      DashImageBinding view5,
      DashImageBinding view6
   ) {
      this.rootView = rootView;
      this.view1 = view1;
      this.view2 = view2;
      this.view3 = view3;
      this.view4 = view4;
      this.view5 = view5;
      this.view6 = view6;
   }

   public static SixViewsBinding bind(View rootView) {
      int id = R.id.view_1;
      // view is reused for every lookup; each found child is wrapped before the next id is tried,
      // so earlier wrappers are built even if a later child is absent and bind throws.
      View view = ViewBindings.findChildViewById(rootView,id);
      if (view != null) {
         DashImageBinding view1 = DashImageBinding.bind(view);
         id = R.id.view_2;
         view = ViewBindings.findChildViewById(rootView,id);
         if (view != null) {
            DashImageBinding view2 = DashImageBinding.bind(view);
            id = R.id.view_3;
            view = ViewBindings.findChildViewById(rootView,id);
            if (view != null) {
               DashImageBinding view3 = DashImageBinding.bind(view);
               id = R.id.view_4;
               view = ViewBindings.findChildViewById(rootView,id);
               if (view != null) {
                  DashImageBinding view4 = DashImageBinding.bind(view);
                  id = R.id.view_5;
                  view = ViewBindings.findChildViewById(rootView,id);
                  if (view != null) {
                     DashImageBinding view5 = DashImageBinding.bind(view);
                     id = R.id.view_6;
                     view = ViewBindings.findChildViewById(rootView,id);
                     if (view != null) {
                        DashImageBinding view6 = DashImageBinding.bind(view);
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new SixViewsBinding((ConstraintLayout)rootView, view1, view2, view3, view4, view5, view6);
                     }
                  }
               }
            }
         }
      }

      // Example: if view_1 to view_4 exist but view_5 does not, id is R.id.view_5 and the message
      // names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Only bind is offered, so callers pass a view already inflated from a matching layout.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
