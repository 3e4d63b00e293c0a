package com.Bralenor.activity.trackorder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.TrackOrderMapViewModel;
import com.bralenor.srilanka.R;

import java.net.URISyntaxException;

public class TrackOrderMapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_track_order)
    WebView wvTrackOrder;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Set only in onCreate when "extra_data" is non-empty; otherwise refresh passes null for both.
     */
    private String storeId, orderId;
    private TrackOrderMapViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order_map);
        ButterKnife.bind(this);
        // The view model is scoped to this activity, so it outlives configuration changes.
        viewModel = ViewModelProviders.of(this).get(TrackOrderMapViewModel.class);

        styleToolbar();
        setUpToolBar(toolbar);
        // "extra_data" holds the initial map URL; the ids are read only when that URL is present.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("extra_data"))) {
            TrackOrderMapActivity.this.loadMapUrl(getIntent().getStringExtra("extra_data"));
            orderId = getIntent().getStringExtra("order_id");
            storeId = getIntent().getStringExtra("store_id");
        }
        // The progress dialog is shown even when no URL was loaded. It is dismissed once the page
        // finishes or onLoadResource sees progress at 100.
        DialogUtil.showProgressDialog(this,true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The home case sets the screen name and finishes, then still falls through to
                // super.
                MyApplication.getInstance().lastScreenName="Track Order Map Screen";
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        // Fires on every resume, including returns from other screens, not just on first show.
        sendScreenViewEvent("Track Order Map Screen");
        super.onResume();
    }

    private void styleToolbar() {
        toolbar.setTitle(getResources().getString(R.string.text_track_order));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        toolbar.setNavigationIcon(R.drawable.back_white);
    }

    @OnClick({R.id.tv_refresh})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_refresh) {
            fetchTrackOrderMap();
        }
    }

    private void fetchTrackOrderMap(){
        // Returns silently when offline or finishing, so a tap gives no feedback in those cases.
        if(isFinishing()||!Util.isNetworkAvailable(this)) return;

        // A separate dialog for each request, distinct from the one DialogUtil manages for page
        // loading.
        final AnimatedProgressDialog progressDialog= new AnimatedProgressDialog(this);
        progressDialog.show();
        // Observing with the activity as lifecycle owner stops callbacks once the activity is
        // destroyed.
        viewModel.getTrackOrderMap(storeId,orderId)
                .observe(this, new Observer<TrackOrderMapResponse>() {
                    @Override
                    public void onChanged(TrackOrderMapResponse trackOrderMapResponse) {
                        try {
                            // Dismissed before any branch so the spinner closes on success, error
                            // and null alike.
                            progressDialog.dismiss();
                            if(trackOrderMapResponse!=null){
                                // A null errors list counts as success; an empty mapUrl then
                                // leaves the current page as it is.
                                if(trackOrderMapResponse.errors == null){
                                    if (!StringUtils.isEmpty(trackOrderMapResponse.mapUrl))
                                        loadMapUrl(trackOrderMapResponse.mapUrl);
                                }else{
                                    // Example: errors holding one entry shows that entry's
                                    // displayMsg and header; an empty list falls back to the
                                    // top-level status, which matches "error" in any case, such as
                                    // "ERROR".
                                    if(trackOrderMapResponse.errors.size()>0){
                                        Util.showErrorDialog(TrackOrderMapActivity.this,trackOrderMapResponse.errors.get(0).displayMsg, trackOrderMapResponse.errors.get(0).header);
                                    }else if(trackOrderMapResponse.status.equalsIgnoreCase("error")){
                                        Util.showErrorDialog(TrackOrderMapActivity.this, trackOrderMapResponse.displayMsg, trackOrderMapResponse.header);
                                    }else{
                                        Util.showErrorDialog(TrackOrderMapActivity.this,null,null);
                                    }
                                }
                            }else {
                                Util.showErrorDialog(TrackOrderMapActivity.this, null, null);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void loadMapUrl(String mapUrl){
        // Settings and client are set again on every call, so refresh reuses the same
        // configuration.
        wvTrackOrder.getSettings().setJavaScriptEnabled(true);
        wvTrackOrder.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // One dialog per load, reused by every error callback on that page.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        wvTrackOrder.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvTrackOrder.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // hide the progress dialog once the page has fully loaded
                if (wvTrackOrder.getProgress() == 100) {
                    DialogUtil.dismissProgressDialog();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Closing the activity on OK means a failed map load ends the screen rather than
                // staying on a broken page.
                if(!isFinishing()) {
                    alertDialog.setTitle(getResources().getString(R.string.text_error));
                    alertDialog.setMessage(description);
                    alertDialog.setButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DialogUtil.dismissProgressDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The load is refused before the dialog appears; the dialog only informs and its
                // cancel button just closes it.
                handler.cancel();

                if(!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TrackOrderMapActivity.this);
                    builder.setTitle(getResources().getString(R.string.text_security_exception));
                    builder.setMessage(getResources().getString(R.string.text_security_error_message));

                    builder.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (!StringUtils.isEmpty(fallbackUrl)) {
                                view.loadUrl(fallbackUrl);
                                DialogUtil.showProgressDialog(TrackOrderMapActivity.this,true);
                            }
                            // Returns true even with no fallback, so the WebView never tries to
                            // load the intent URL itself.
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        //not an intent uri
                    }
                }
                // A URL that fails to parse, or any other scheme, falls through here and the
                // WebView loads it normally.
                return false;//do nothing in other cases
            }
        });
        wvTrackOrder.loadUrl(mapUrl);
    }
}
