/*
 * Shows the first screen and opens the login screen on each tap of its next button; it does not
 * finish itself, so it stays beneath the login screen.
 */
package com.jalvovia.namasteconferencecall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class COM_JALVOVIA_FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_jalvovia_activity_first);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(COM_JALVOVIA_FirstActivity.this, COM_JALVOVIA_LoginActivity.class));
            }
        });
    }
}
