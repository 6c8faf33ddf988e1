/*
 * Splash screen that shows the four images in imageArray one after another in a single ImageView,
 * switching every second, then after four seconds opens the first activity and finishes.
 */
package com.jalvovia.namasteconferencecall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

public class COM_JALVOVIA_SplashActivity extends Activity {
    int[] imageArray = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4};
    ImageView proimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.com_jalvovia_splash);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        proimg = findViewById(R.id.txtlogo);

        COM_JALVOVIA_Utl.SetUIRelative(this, proimg, 180, 30);
        COM_JALVOVIA_Utl.SetUIRelativeVivo(this, findViewById(R.id.logo1), 750, 950);
        COM_JALVOVIA_Utl.SetUIRelative(this, findViewById(R.id.logo2), 770, 140);

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            // The counter is a field of the Runnable, so it keeps its value between runs and wraps
            // from 3 back to 0, giving p1, p2, p3, p4, p1 and so on.
            int i = 0;

            public void run() {
                proimg.setImageResource(imageArray[i]);

                i++;
                if (i > imageArray.length - 1) {
                    i = 0;
                }
                // Rescheduling stops once the activity is finishing, so the cycle ends after the
                // 4000 ms navigation below calls finish().
                if (!isFinishing()) {
                    handler.postDelayed(this, 1000);
                }
            }
        };

        handler.postDelayed(r, 1000);

        // A separate Handler runs the four-second navigation on its own, apart from the image
        // cycle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(COM_JALVOVIA_SplashActivity.this, COM_JALVOVIA_FirstActivity.class);

                startActivity(i);
                finish();

            }
        }, 4000);
    }
}
