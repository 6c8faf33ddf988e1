/*
 * Runs the subclass's UI setup once onCreate has fully finished and its teardown before the
 * platform's own onDestroy, so subclasses only fill in the two hooks.
 */
package com.jalvovia.namasteconferencecall;

import android.app.Activity;
import android.os.Bundle;

public abstract class COM_JALVOVIA_BaseActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initUIandEvent();
    }

    @Override
    protected void onDestroy() {
        deInitUIandEvent();
        super.onDestroy();
    }

    protected abstract void initUIandEvent();

    protected abstract void deInitUIandEvent();
}
