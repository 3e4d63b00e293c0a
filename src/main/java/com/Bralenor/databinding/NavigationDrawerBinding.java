/*
 * Binds the drawer screen's layout: a DrawerLayout root holding a content frame and a left drawer
 * with its header, menu list, user id and version labels, plus two rows that get their own
 * bindings. inflate builds the tree from the layout and passes its root to bind. bind looks up
 * each required view by id. For the two rows it finds the row's root view and calls that row
 * binding's bind, so a view missing inside a row surfaces as that row binding's failure. The first
 * missing view of this layout stops the search and is named in the thrown exception.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderModule;

  @NonNull
  public final DrawerLayout container;

  @NonNull
  public final FrameLayout flActivityContent;

  @NonNull
  public final ConstraintLayout leftDrawer;

  @NonNull
  public final RecyclerView leftMenuList;

  /**
   * Holds the nested binding built in bind from the view found under login_row, not the view
   * itself.
   */
  @NonNull
  public final NonLoginDrawerBinding loginRow;

  @NonNull
  public final LoginUserBinding profileRow;

  @NonNull
  public final CustomTextView userId;

  @NonNull
  public final CustomTextView version;

  private NavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clHeaderModule, @NonNull DrawerLayout container,
      @NonNull FrameLayout flActivityContent, @NonNull ConstraintLayout leftDrawer,
      @NonNull RecyclerView leftMenuList, @NonNull NonLoginDrawerBinding loginRow,
      @NonNull LoginUserBinding profileRow, @NonNull CustomTextView userId,
      @NonNull CustomTextView version) {
    this.rootView = rootView;
    this.clHeaderModule = clHeaderModule;
    this.container = container;
    this.flActivityContent = flActivityContent;
    this.leftDrawer = leftDrawer;
    this.leftMenuList = leftMenuList;
    this.loginRow = loginRow;
    this.profileRow = profileRow;
    this.userId = userId;
    this.version = version;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, which bind needs; attaching to
    // parent is done by hand just after.
    View root = inflater.inflate(R.layout.next_gen_drawer_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_header_module;
      ConstraintLayout clHeaderModule = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderModule == null) {
        break missingId;
      }

      // The root is cast, not looked up, and becomes container. A root that is not a DrawerLayout
      // throws ClassCastException here, after only cl_header_module has been checked.
      DrawerLayout container = (DrawerLayout) rootView;

      id = R.id.fl_activity_content;
      FrameLayout flActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (flActivityContent == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ConstraintLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.left_menu_list;
      RecyclerView leftMenuList = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuList == null) {
        break missingId;
      }

      id = R.id.login_row;
      View loginRow = ViewBindings.findChildViewById(rootView, id);
      if (loginRow == null) {
        break missingId;
      }
      // The row's own bind runs at this point, so a failure here can come from a view inside the
      // row rather than from one of this layout's ids.
      NonLoginDrawerBinding binding_loginRow = NonLoginDrawerBinding.bind(loginRow);

      id = R.id.profile_row;
      View profileRow = ViewBindings.findChildViewById(rootView, id);
      if (profileRow == null) {
        break missingId;
      }
      // Same nested step for the profile row. It runs only after the login row has bound.
      LoginUserBinding binding_profileRow = LoginUserBinding.bind(profileRow);

      id = R.id.userId;
      CustomTextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.version;
      CustomTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new NavigationDrawerBinding((DrawerLayout) rootView, clHeaderModule, container,
          flActivityContent, leftDrawer, leftMenuList, binding_loginRow, binding_profileRow,
          userId, version);
    }
    // Reached only by a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
