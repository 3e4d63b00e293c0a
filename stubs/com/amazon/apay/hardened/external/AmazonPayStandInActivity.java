// Stand-in for the Amazon Pay hardened SDK (not published to any registry served here): takes the
// place of its browser flow and returns at once with RESULT_CANCELED (unpaid, nothing linked).
// Needs an <activity> entry in the app's manifest, as the SDK's own manifest would have given it.
package com.amazon.apay.hardened.external;

import android.app.Activity;
import android.os.Bundle;

public class AmazonPayStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
