/*
 * Scales view sizes from a 1080 by 1920 design to the real screen and stores strings in one
 * private preferences file; FLAG is a mutable static shared between screens.
 */
package com.jalvovia.namasteconferencecall;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class COM_JALVOVIA_Utl {
    public static int FLAG = 0;

    public static void SetUIRelative(Context context, View view, int width, int height) {
        setSize(context, view, width, height, false);
    }

    public static void SetUIRelativeVivo(Context context, View view, int width, int height) {
        setSize(context, view, width, height, true);
    }

    public static void SetUILinear(Context context, View view, int width, int height) {
        setSize(context, view, width, height, false);
    }

    private static void setSize(Context context, View view, int width, int height, boolean byWidth) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The view must already carry layout params, or this throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplies before dividing to limit rounding: width 540 on a 720-pixel-wide screen gives
        // 388800 / 1080 = 360.
        params.width = width * metrics.widthPixels / 1080;
        // With byWidth, height also scales by screen width, so a square design stays square.
        params.height = byWidth ? height * metrics.widthPixels / 1080 : height * metrics.heightPixels / 1920;
        view.setLayoutParams(params);
    }

    public static void save_STRING(Context context, String key, String value) {
        // apply saves in the background, but get_STRING sees the new value at once.
        context.getSharedPreferences("COM_JALVOVIA", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get_STRING(Context context, String key, String defValue) {
        return context.getSharedPreferences("COM_JALVOVIA", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
