/*
 * Shows the addresses stored for the user id kept in preferences, and lets the user add, edit or
 * delete them through server calls and a separate add/edit screen. A single ArrayList is shared
 * with the adapter, so every change is made to that list and then followed by
 * notifyDataSetChanged. The list is fetched again on each onResume and after a successful add
 * result. An edit is patched in place at the remembered row. A delete goes through a confirm
 * dialog that calls back into onRangeChanged with the row index. Each server response switches the
 * visibility of the list, the empty-state panel and the bottom bar.
 */
package com.Bralenor.activity.address;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.MyAddressListAdapter;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.models.BaseAddressResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the user's saved addresses and handles adding, editing and deleting them. It implements
 * OnRangeChangedListener so the remove confirmation can call back into onRangeChanged.
 */
public class MyAddressActivity extends BaseActivity implements OnRangeChangedListener {
    @BindView(R.id.toolbar)
    Toolbar                toolbar;
    @BindView(R.id.rv_my_address)
    RecyclerView           rvMyAddress;
    @BindView(R.id.tv_bottom_submit)
    TextView               tvBottomSubmit;
    @BindView(R.id.rl_bottom)
    RelativeLayout          rlBottom;
    @BindView(R.id.iv_no_data_icon)
    ImageView              ivNoDataIcon;
    @BindView(R.id.tv_no_data)
    TextView               tvNoData;
    @BindView(R.id.tv_data_desc)
    TextView               tvDataDesc;
    @BindView(R.id.tv_add)
    TextView               tvAdd;
    @BindView(R.id.rl_no_data)
    RelativeLayout          rlNoData;
    private MyAddressListAdapter adapter;
    /**
     * The same instance is handed to the adapter in initAdapter. It must be changed in place
     * (clear, addAll, set, remove) and never reassigned, or the adapter would keep showing the old
     * list.
     */
    private ArrayList<MyAddress> addresses;
    /**
     * Row being edited in the add/edit screen, or -1 before any edit has started; it is read back
     * in onActivityResult for request code 104.
     */
    private int editPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Binding has to come before setupToolbar and the other setup calls, because they read the
        // bound view fields and would otherwise hit null.
        ButterKnife.bind(this);
        setupToolbar();
        setUpToolBar(toolbar);
        // initAdapter must run before setupRecyclerView, which attaches the adapter that
        // initAdapter creates.
        initAdapter();
        setupBottomText();
        setupRecyclerView();
        // Analytics failures are caught and printed so they never stop the screen from opening;
        // the same guard wraps the other tracking calls in this class.
        try {
            AnalyticsTracker.trackScreenView(this, "My Addresses Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the foreground, for example after the add/edit screen closes.
        fetchAddresses();
    }

    private void setupBottomText() {
        String button = getResources().getString(R.string.text_add_new_address);
        tvBottomSubmit.setText(button);
    }

    private void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.text_my_addresses));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
    }

    private void initAdapter() {
        addresses = new ArrayList<>();
        adapter = new MyAddressListAdapter(this, addresses);
    }

    private void setupRecyclerView() {
        rvMyAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyAddress.setAdapter(adapter);
    }

    @OnClick({R.id.tv_bottom_submit, R.id.tv_add})
    public void onViewClicked(View view) {
        // Both buttons start the same add flow with request code 112. They differ only in the
        // analytics label: "Bottom" for the bottom bar and "Middle" for the empty-state button.
        switch (view.getId()) {
            case R.id.tv_bottom_submit:
                Util.prepareAddressFlow(this);
                startActivityForResult(new Intent(MyAddressActivity.this, AddAddressActivity.class)
                                .putExtra("type", "add"),
                        112);
                try {
                    AnalyticsTracker.trackEvent(this, "address", "Address", "My Addresses", "Add New Addresses", null, null, null, "Bottom",
                            null,
                            null, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_add:
                Util.prepareAddressFlow(this);
                startActivityForResult(new Intent(this, AddAddressActivity.class)
                        .putExtra("type", "add"), 112);
                try {
                    AnalyticsTracker.trackEvent(this, "address", "Address", "My Addresses", "Add New Addresses", null, null, null, "Middle",
                            null,
                            null, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is tracked as a non-hardware back click and finishes the screen;
        // the superclass result is still returned.
        if (id == android.R.id.home) {
            try {
                EventBuilder.trackBackClick("My Addresses Screen", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            EventBuilder.trackBackClick("My Addresses Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * The row position goes through the dialog and comes back in onRangeChanged.
     */
    public void showRemoveDialog(int position) {
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.text_remove_address),
                getResources().getString(R.string.text_address_remove_message),
                getResources().getString(R.string.text_yes),
                getResources().getString(R.string.text_no),
                this, position, 110);
    }

    @Override
    public void onRangeChanged(int position, int requestCode) {
        try {
            // A position of -1 only records the analytics event. Any other value deletes the row
            // at that index, using its address_id for the server call. The request code is not
            // consulted.
            if (position == -1) {
                AnalyticsTracker.trackEvent((Context) this, "address", "Address", "My Addresses", "Delete", null, null);
            } else {
                deleteAddress(addresses.get(position).address_id, position);
                AnalyticsTracker.trackEvent((Context) this, "address", "Address", "My Addresses", "Delete", null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when the network check fails, so the current list and panels stay as they
     * are.
     */
    public void fetchAddresses() {
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", AppConstants.API_KEY);
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            // The user id stored in preferences replaces the "xxx" placeholder in the URL; when no
            // id is stored, it is replaced by an empty string.
            String url = AppConstants.GET_ADDRESSES_URL.replace("xxx", PrefUtil.getString(this, "user_id", ""));
            ApiRequest<BaseAddressResponse> apiRequest = new ApiRequest<>(this, 0,
                    10, url, params, null, BaseAddressResponse.class,
                    new ResponseListenerWrapper(new ResponseListener() {
                        @Override
                        public void onRecieve(Object result) {
                            loadingDialog.dismiss();
                            BaseAddressResponse response = (BaseAddressResponse) result;
                            // The list is refilled only when the status equals "success" in any
                            // letter case and data holds at least one address. Otherwise the list
                            // view and bottom bar are hidden and the empty-state panel is shown.
                            if (response.status.equalsIgnoreCase("success") && response.data != null &&
                                    response.data.size() > 0) {
                                addresses.clear();
                                addresses.addAll(response.data);
                                rvMyAddress.setVisibility(View.VISIBLE);
                                rlNoData.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                rlBottom.setVisibility(View.VISIBLE);
                            } else {
                                rvMyAddress.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                rlBottom.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onErrorRecive(VolleyError error, String errorTitle, String errorMessage) {
                            // The progress dialog is dismissed on both the success and the error
                            // path, so it never stays up after the request ends.
                            loadingDialog.dismiss();
                            Util.showError(MyAddressActivity.this, errorTitle, errorMessage);
                        }
                    }));
            // With Volley caching turned off, each reload goes to the network rather than
            // returning an earlier cached list.
            apiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(apiRequest);
        }
    }

    /**
     * position is captured when the request starts, and on success the row at that same index is
     * removed.
     */
    public void deleteAddress(String addressId, final int position) {
        if (Util.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            // The address id is appended as the final path segment of the delete URL.
            String url = AppConstants.DELETE_ADDRESS_URL + "/" + addressId;
            ApiRequest<BaseResponseModel> apiRequest = new ApiRequest<>(this, 3, 11,
                    url, params, null, BaseResponseModel.class,
                    new ResponseListenerWrapper(new ResponseListener() {
                        @Override
                        public void onRecieve(Object result) {
                            loadingDialog.dismiss();
                            // A non-success status leaves the list unchanged and shows no error.
                            if (((BaseResponseModel) result).status.equalsIgnoreCase("success")) {
                                addresses.remove(position);
                                adapter.notifyDataSetChanged();
                                // Example: deleting the only address leaves the size at 0, so the
                                // empty-state panel appears and the bottom bar is hidden.
                                if (addresses.size() > 0) {
                                    rlNoData.setVisibility(View.GONE);
                                    rlBottom.setVisibility(View.VISIBLE);
                                } else {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    rlBottom.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onErrorRecive(VolleyError error, String errorTitle, String errorMessage) {
                            loadingDialog.dismiss();
                            Util.showError(MyAddressActivity.this, errorTitle, errorMessage);
                        }
                    }));
            apiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(apiRequest);
        }
    }

    public void editAddress(int position) {
        // Negative positions are ignored, and no screen is opened.
        if (position >= 0) {
            editPosition = position;
            // The chosen MyAddress goes out under "selected_address", and onActivityResult reads
            // the edited copy back under the same key.
            startActivityForResult(new Intent(MyAddressActivity.this, AddAddressActivity.class)
                            .putExtra("type", "edit")
                            .putExtra("selected_address", addresses.get(position)),
                    104);
            try {
                AnalyticsTracker.trackEvent((Context) this, "address", "Address", "My Addresses", "Edit", null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 104) {
                // The bounds check covers a list that changed size after the edit began, for
                // example after a reload. Without it, set could throw IndexOutOfBoundsException.
                if (data != null && data.hasExtra("selected_address")
                        && editPosition >= 0 && editPosition < addresses.size()) {
                    addresses.set(editPosition, (MyAddress) data.getSerializableExtra("selected_address"));
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 112) {
                // A successful add is not inserted locally; instead, the whole list is fetched
                // again from the server.
                fetchAddresses();
            }
        }
    }
}
