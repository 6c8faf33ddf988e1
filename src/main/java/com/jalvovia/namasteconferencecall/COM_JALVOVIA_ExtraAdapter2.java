/*
 * Lists strings one per row in the platform's single-text-line item layout, in the order of the
 * given list.
 */
package com.jalvovia.namasteconferencecall;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class COM_JALVOVIA_ExtraAdapter2 extends ArrayAdapter<String> {

    public COM_JALVOVIA_ExtraAdapter2(Context context, ArrayList<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
