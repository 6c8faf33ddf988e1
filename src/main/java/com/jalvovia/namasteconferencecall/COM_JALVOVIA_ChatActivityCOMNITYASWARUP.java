/*
 * Shows a call screen with the channel name taken from the "ecHANEL" intent extra and a
 * one-line-per-row list of the phone numbers in the login screen's static group member list.
 */
package com.jalvovia.namasteconferencecall;

import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class COM_JALVOVIA_ChatActivityCOMNITYASWARUP extends COM_JALVOVIA_BaseActivity {

    @Override
    protected void initUIandEvent() {
        setContentView(R.layout.com_jalvovia_activity_chat);
        ((TextView) findViewById(R.id.channel)).setText(getIntent().getStringExtra("ecHANEL"));

        ArrayList<String> numbers = new ArrayList<>();
        // The numbers are copied into a new list here, so later changes to the static list do not
        // refresh this screen.
        for (COM_JALVOVIA_Member member : COM_JALVOVIA_LoginActivity.groupmember) {
            numbers.add(member.numbers);
        }
        ((ListView) findViewById(R.id.members)).setAdapter(new COM_JALVOVIA_ExtraAdapter2(this, numbers));
    }

    @Override
    protected void deInitUIandEvent() {

    }
}
