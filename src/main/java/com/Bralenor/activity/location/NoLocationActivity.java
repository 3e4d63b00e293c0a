/*
 * Shows the screen a user reaches when no delivery is available at their location, and offers ways
 * forward: edit the location, pick one from a list, or call support. onCreate binds views through
 * ButterKnife and sets the toolbar title from the "address_extra" intent extra. It attaches a
 * pickup/delivery toggle unless the "from" extra is "address", then uses the base config to fill
 * in and link the support number and to show or hide the list option. The "from" extra also steers
 * onViewClicked: "splash" starts the next location screen with "from" passed on, any other value
 * returns a result to the caller, and no extra starts the next screen plain. Every one of those
 * paths then finishes this activity.
 */
package com.Bralenor.activity.location;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.widgets.PickupDeliveryToggle;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

public class NoLocationActivity extends BaseActivity {
    /**
     * Log tag, used only in onRequestPermissionsResult.
     */
    private static final String TAG = NoLocationActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_location)
    TextView mEditLocation;
    @BindView(R.id.pickup_delivery_layout)
    LinearLayout mPickupDeliveryLayout;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.rel_layout)
    RelativeLayout relativeLayout;

    @BindView(R.id.select_loc)
    Button selectFromListBtn;

    /**
     * Returns true without adding any items, so this activity itself contributes no menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_location);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; every @BindView field is null until this runs.
        ButterKnife.bind(this);

        // An analytics failure is caught and printed so it cannot stop the rest of the screen
        // setup.
        try {
            AnalyticsTracker.trackScreenView(NoLocationActivity.this, "No Delivery Available Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(mToolbar);
        setUpToolBar(mToolbar);
        try {
            // With no such extra, getStringExtra gives null; the try only catches an exception
            // thrown by the call itself.
            mToolbar.setTitle(getIntent().getStringExtra("address_extra"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_white);



        // hasExtra is checked first and the literal is on the left of equals, so a missing or null
        // "from" never throws here and falls through to attaching the toggle.
        if (getIntent().hasExtra("from") && "address".equals(getIntent().getStringExtra("from"))) {
            //do nothing
        } else {
            // Pickup/delivery toggle is shown unless opened from the address screen
            PickupDeliveryToggle pickupDeliveryToggle = new PickupDeliveryToggle (this,
                    null);
            pickupDeliveryToggle.attach(mPickupDeliveryLayout, "delivery", "deliverypickup");
        }

        // If the config is null, the bottom text and the visibility of the button and its "or"
        // label stay as the layout defines them.
        BaseConfigResponse baseConfig = Util.getBaseConfig(this);

        if (baseConfig != null) {
            // With an empty support number the bottom text keeps its layout value and no link is
            // made.
            if (!StringUtils.isEmpty(baseConfig.support)) {
                tvBottom.setText(getResources().getString(R.string.text_call_us_for_any_assistance, baseConfig.support));
                // Must run after setText, since it searches tvBottom's current text for the
                // number.
                makeSupportNumberClickable(baseConfig);
            }
            // tvOr is shown or hidden together with the button, so the "or" label never appears
            // without the list option.
            if(baseConfig.isManualLocatorEnable){
                selectFromListBtn.setVisibility(View.VISIBLE);
                tvOr.setVisibility(View.VISIBLE);
            }else{
                selectFromListBtn.setVisibility(View.GONE);
                tvOr.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Turns the first occurrence of the support number in tvBottom into a tappable link that opens
     * the dialer. Example: text "Call us at 5550 anytime" and number "5550" give indexOf 11, so
     * the span covers 11 to 15. If the formatted text does not contain the number, tvBottom stays
     * plain text.
     */
    private void makeSupportNumberClickable(BaseConfigResponse baseConfig) {
        final String supportNumber = baseConfig.support;
        String text = tvBottom.getText().toString();
        if (text.contains(supportNumber)) {
            Spannable spannable = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // Offsets come from the captured text and are applied to tvBottom's text
                        // at click time, which holds the same characters. ACTION_DIAL only opens
                        // the dialer with the number filled in, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.fromParts("tel", tvBottom.getText().toString().substring(text.indexOf(supportNumber), text.indexOf(supportNumber) + supportNumber.length()), null));

                        startActivity(intent);
                        // Tracked only after startActivity returns; if no app can handle the
                        // intent, the exception skips this event.
                        AnalyticsTracker.trackEvent(NoLocationActivity.this, "doNotDeliver", "Do Not Deliver", "Contact Number Click", null, null, null);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the support blue without the default underline.
                    ds.setColor(ContextCompat.getColor(NoLocationActivity.this, R.color.colorBottomBlue));
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(clickableSpan, text.indexOf(supportNumber), text.indexOf(supportNumber) + supportNumber.length(), 33);
            tvBottom.setText(spannable);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
            // the link does nothing.
            tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DominosLog.log(TAG, "onRequestPermissionResult");
        // Only request code 35 with exactly one result is handled; any other request, or a result
        // array of a different size, is ignored.
        if (requestCode == 35 && grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Open the dialer with the number
                Intent callIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", tvBottom.getText().toString().substring(11, 19), null));

                startActivity(callIntent);
                try {
                    AnalyticsTracker.trackEvent(this, "doNotDeliver", "Do Not Deliver", "Contact Number Click", null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            try {
                EventBuilder.trackBackClick("No Delivery Available Screen", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.edit_location, R.id.select_loc})
    public void onViewClicked(View view) {
        // Both branches share one pattern and differ only in event label, target screen and result
        // code. For example, from "splash", edit starts SelectLocationActivity with
        // "from"="splash"; from "address", it sets RESULT_CANCELED and closes.
        switch (view.getId()) {
            case R.id.edit_location:
                try {
                    AnalyticsTracker.trackEvent(NoLocationActivity.this, "doNotDeliver", "Do Not Deliver", "Edit Location", null, null, null);
                } catch (Exception e){
                    e.printStackTrace();
                }
                if (getIntent().hasExtra("from")) {
                    if (getIntent().getStringExtra("from").equals("splash")) {
                        startActivity(new Intent(this, SelectLocationActivity.class).putExtra("from","splash"));

                    } else {
                        // The result is set before finish so the calling activity receives it.
                        setResult(RESULT_CANCELED);
                    }
                } else {
                    startActivity(new Intent(this, SelectLocationActivity.class));
                }
                finish();
                break;
            case R.id.select_loc:
                try {
                    AnalyticsTracker.trackEvent(NoLocationActivity.this, "doNotDeliver", "Do Not Deliver", "Select Location From List", null, null, null);
                } catch (Exception e){
                    e.printStackTrace();
                }
                if (getIntent().hasExtra("from")) {
                    if (getIntent().getStringExtra("from").equals("splash")) {
                        startActivity(new Intent(this, SelectLocationLocalityActivity.class).putExtra("from","splash"));

                    } else {
                        // RESULT_OK, as opposed to RESULT_CANCELED from the edit branch, is what
                        // lets the caller tell a list choice from an edit.
                        setResult(RESULT_OK);
                    }
                } else {
                    startActivity(new Intent(this, SelectLocationLocalityActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // True marks a system back press, unlike the toolbar arrow in onOptionsItemSelected.
            EventBuilder.trackBackClick("No Delivery Available Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
