// Stand-in for the Facebook SDK's sign-in activity, which can't be had here: signs nobody in by itself (back finishes it RESULT_CANCELED); a signed-in account comes back as RESULT_OK with the EXTRA_* below.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FacebookActivity extends Activity {
    /** Request code LoginManager starts this activity with. */
    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_TOKEN = "com.facebook.token", EXTRA_ID = "com.facebook.id", EXTRA_NAME = "com.facebook.name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Facebook login stand-in");
        setContentView(text);
    }
}
