/*
 * Binds the manual location option screen, where a search bar, a current-location row, saved
 * addresses, recent searches and search results sit under one RelativeLayout root. inflate builds
 * activity_manual_location_option and passes its root to bind. bind looks up every required id in
 * a fixed order inside a labeled block and throws, naming the first id it cannot find. Many ids
 * are looked up twice and stored in two fields: once under a descriptive name with a specific
 * type, and once under an id-style name, often typed as plain View. Both fields then hold the same
 * view object, and noDataFound and layoutNoData share one nested NoDataBinding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.EditText;

/**
 * Built only through bind. All fields are final, so a binding never points at views from a
 * different inflation.
 */
public final class ManualLocationOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by autocomplete_list. This id is not looked up again, so rvSearchResults is a different
   * view.
   */
  @NonNull
  public final RecyclerView autoCompleteList;

  /**
   * Same view as etSearchLocation, since both come from R.id.etSearchLocation; text or listeners
   * set through either field affect the one widget.
   */
  @NonNull
  public final CustomEditText searchInput;

  /**
   * Resolved from gps_icon; no other field shares it.
   */
  @NonNull
  public final ImageView gpsIcon;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View listSeparator;

  /**
   * Resolved from ll_current_location and typed as CustomTextView; tvCurrentLocation holds the
   * same view.
   */
  @NonNull
  public final CustomTextView currentLocationLabel;

  @NonNull
  public final RelativeLayout currentLocationContainer;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final LinearLayout recentSearchesContainer;

  @NonNull
  public final LinearLayout saveAddressContainer;

  @NonNull
  public final RelativeLayout searchBarContainer;

  /**
   * Nested binding over the no_data_found include, created once in bind; layoutNoData refers to
   * this same object.
   */
  @NonNull
  public final NoDataBinding noDataFound;

  /**
   * Resolved from rv_my_address, which is not the id used for rvSavedAddresses, so these are two
   * separate lists.
   */
  @NonNull
  public final RecyclerView myAddressList;

  @NonNull
  public final RecyclerView recentSearchesList;

  /**
   * Resolved from sv_save_address_and_recent_list as a ScrollView; svSaveAddressAndRecentList
   * holds the same view typed as View.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final CustomTextView searchLocationText;

  @NonNull
  public final TextView viewMoreText;

  @NonNull
  public final CustomEditText etSearchLocation;

  /**
   * These View-typed fields repeat earlier lookups: ivBack matches backButton, ivCross matches
   * clearButton, listSeprator matches listSeparator, llCurrentLocationContainer matches
   * currentLocationContainer, llRecentSearchesContainer matches recentSearchesContainer,
   * llSaveAddress matches saveAddressContainer, llSearchContainer matches searchBarContainer,
   * svSaveAddressAndRecentList matches scrollView, and tvClear matches clearText. Cast to the
   * concrete type before calling type-specific methods.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivCross;

  @NonNull
  public final View listSeprator;

  @NonNull
  public final View llCurrentLocationContainer;

  @NonNull
  public final View llRecentSearchesContainer;

  @NonNull
  public final View llSaveAddress;

  @NonNull
  public final View llSearchContainer;

  /**
   * Same view as recentSearchesList; both come from rv_recent_searches.
   */
  @NonNull
  public final RecyclerView rvRecentSearches;

  /**
   * Looked up by rvSavedAddresses, an id of its own, so a layout lacking it fails bind even when
   * rv_my_address exists.
   */
  @NonNull
  public final RecyclerView rvSavedAddresses;

  /**
   * Looked up by rv_search_results, its own id, which is not autocomplete_list.
   */
  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final View svSaveAddressAndRecentList;

  @NonNull
  public final View tvClear;

  /**
   * tvCurrentLocation, tvSearchLocation and tvViewMore are the same views as currentLocationLabel,
   * searchLocationText and viewMoreText.
   */
  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final CustomTextView tvSearchLocation;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Not a constructor parameter; the constructor copies the noDataFound argument into it.
   */
  @NonNull
  public final NoDataBinding layoutNoData;

  /**
   * Receives every resolved view, including the repeated ones, and performs no checks. Many
   * adjacent parameters share a type, so the argument order must match bind's call exactly,
   * because a swap would still compile.
   */
  private ManualLocationOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView autoCompleteList, @NonNull CustomEditText searchInput,
      @NonNull ImageView gpsIcon, @NonNull ImageView backButton, @NonNull ImageView clearButton,
      @NonNull ImageView searchIcon, @NonNull View listSeparator,
      @NonNull CustomTextView currentLocationLabel, @NonNull RelativeLayout currentLocationContainer,
      @NonNull LinearLayout locationContainer, @NonNull LinearLayout recentSearchesContainer,
      @NonNull LinearLayout saveAddressContainer, @NonNull RelativeLayout searchBarContainer,
      @NonNull NoDataBinding noDataFound, @NonNull RecyclerView myAddressList,
      @NonNull RecyclerView recentSearchesList, @NonNull ScrollView scrollView,
      @NonNull TextView clearText, @NonNull CustomTextView searchLocationText,
      @NonNull TextView viewMoreText,
      @NonNull CustomEditText etSearchLocation,
      @NonNull View ivBack,
      @NonNull View ivCross,
      @NonNull View listSeprator,
      @NonNull View llCurrentLocationContainer,
      @NonNull View llRecentSearchesContainer,
      @NonNull View llSaveAddress,
      @NonNull View llSearchContainer,
      @NonNull RecyclerView rvRecentSearches,
      @NonNull RecyclerView rvSavedAddresses,
      @NonNull RecyclerView rvSearchResults,
      @NonNull View svSaveAddressAndRecentList,
      @NonNull View tvClear,
      @NonNull TextView tvCurrentLocation,
      @NonNull CustomTextView tvSearchLocation,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.autoCompleteList = autoCompleteList;
    this.searchInput = searchInput;
    this.gpsIcon = gpsIcon;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.listSeparator = listSeparator;
    this.currentLocationLabel = currentLocationLabel;
    this.currentLocationContainer = currentLocationContainer;
    this.locationContainer = locationContainer;
    this.recentSearchesContainer = recentSearchesContainer;
    this.saveAddressContainer = saveAddressContainer;
    this.searchBarContainer = searchBarContainer;
    this.noDataFound = noDataFound;
    this.myAddressList = myAddressList;
    this.recentSearchesList = recentSearchesList;
    this.scrollView = scrollView;
    this.clearText = clearText;
    this.searchLocationText = searchLocationText;
    this.viewMoreText = viewMoreText;
    this.etSearchLocation = etSearchLocation;
    this.ivBack = ivBack;
    this.ivCross = ivCross;
    this.listSeprator = listSeprator;
    this.llCurrentLocationContainer = llCurrentLocationContainer;
    this.llRecentSearchesContainer = llRecentSearchesContainer;
    this.llSaveAddress = llSaveAddress;
    this.llSearchContainer = llSearchContainer;
    this.rvRecentSearches = rvRecentSearches;
    this.rvSavedAddresses = rvSavedAddresses;
    this.rvSearchResults = rvSearchResults;
    this.svSaveAddressAndRecentList = svSaveAddressAndRecentList;
    this.tvClear = tvClear;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvSearchLocation = tvSearchLocation;
    this.tvViewMore = tvViewMore;
    // Aliases the nested binding so both names see the same NoDataBinding.
    this.layoutNoData = noDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every id below is found under rootView. rootView must be a
   * RelativeLayout for the final cast.
   */
  @NonNull
  public static ManualLocationOptionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id left at the id being tried, so the error after the block
    // names it. For example, if iv_search is missing, the lookups up to iv_cross have succeeded
    // and the message names iv_search.
    missingId: {
      id = R.id.autocomplete_list;
      RecyclerView autoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteList == null) {
        break missingId;
      }

      id = R.id.etSearchLocation;
      CustomEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.gps_icon;
      ImageView gpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.list_seprator;
      View listSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listSeparator == null) {
        break missingId;
      }

      id = R.id.ll_current_location;
      CustomTextView currentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      id = R.id.ll_current_location_container;
      RelativeLayout currentLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationContainer == null) {
        break missingId;
      }

      id = R.id.ll_location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.ll_recent_searches_container;
      LinearLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.ll_save_address;
      LinearLayout saveAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_container;
      RelativeLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // Looked up as a plain View first, so this class reports a missing include. The nested bind
      // then resolves the include's own children and may throw for them.
      id = R.id.no_data_found;
      View noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }
      NoDataBinding noDataFoundBinding = NoDataBinding.bind(noDataFound);

      id = R.id.rv_my_address;
      RecyclerView myAddressList = ViewBindings.findChildViewById(rootView, id);
      if (myAddressList == null) {
        break missingId;
      }

      id = R.id.rv_recent_searches;
      RecyclerView recentSearchesList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesList == null) {
        break missingId;
      }

      // The result is assigned to a ScrollView local, so a view of another type under this id
      // fails with ClassCastException rather than with the missing-id exception.
      id = R.id.sv_save_address_and_recent_list;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tvSearchLocation;
      CustomTextView searchLocationText = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationText == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView viewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreText == null) {
        break missingId;
      }

      // From here on, most lookups repeat ids already found above. The same subtree and id give
      // back the same view, so these checks pass whenever the earlier ones did, and only ids not
      // searched before can end the block.
      id = R.id.etSearchLocation;
      CustomEditText etSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLocation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      View ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.list_seprator;
      View listSeprator = ViewBindings.findChildViewById(rootView, id);
      if (listSeprator == null) {
        break missingId;
      }

      id = R.id.ll_current_location_container;
      View llCurrentLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLocationContainer == null) {
        break missingId;
      }

      id = R.id.ll_recent_searches_container;
      View llRecentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.ll_save_address;
      View llSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSaveAddress == null) {
        break missingId;
      }

      id = R.id.ll_search_container;
      View llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      id = R.id.rv_recent_searches;
      RecyclerView rvRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearches == null) {
        break missingId;
      }

      // One of the ids searched for the first time in this second pass, so a failure here names
      // rvSavedAddresses.
      id = R.id.rvSavedAddresses;
      RecyclerView rvSavedAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedAddresses == null) {
        break missingId;
      }

      // Also searched for the first time in this pass; a missing rv_search_results is reported
      // only after all earlier lookups succeed.
      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.sv_save_address_and_recent_list;
      View svSaveAddressAndRecentList = ViewBindings.findChildViewById(rootView, id);
      if (svSaveAddressAndRecentList == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      View tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Second lookup of ll_current_location, now stored through a TextView-typed local.
      id = R.id.ll_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvSearchLocation;
      CustomTextView tvSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocation == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      
      // The cast of rootView to RelativeLayout runs after every lookup, so a root of another type
      // passes all checks and fails only here. The arguments follow the constructor's order one
      // for one.
      return new ManualLocationOptionBinding((RelativeLayout) rootView, autoCompleteList,
          searchInput, gpsIcon, backButton, clearButton, searchIcon, listSeparator,
          currentLocationLabel, currentLocationContainer, locationContainer,
          recentSearchesContainer, saveAddressContainer, searchBarContainer, noDataFoundBinding,
          myAddressList, recentSearchesList, scrollView, clearText, searchLocationText,
          viewMoreText, etSearchLocation, ivBack, ivCross, listSeprator, llCurrentLocationContainer, llRecentSearchesContainer, llSaveAddress, llSearchContainer, rvRecentSearches, rvSavedAddresses, rvSearchResults, svSaveAddressAndRecentList, tvClear, tvCurrentLocation, tvSearchLocation, tvViewMore);
    }
    // Reachable only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience overload for a root with no parent: the view is neither attached nor given parent
   * layout params.
   */
  @NonNull
  public static ManualLocationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ManualLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_manual_location_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
