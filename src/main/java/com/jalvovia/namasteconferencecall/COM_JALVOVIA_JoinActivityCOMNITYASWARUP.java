/*
 * Lists the groups under the database "groupers" node that contain the logged-in phone number, and
 * opens a chat for the group the user taps. A continuous listener walks each group's members and
 * compares each member's whitespace-stripped number with the locally saved "login" string. It
 * collects the keys of matching groups, removes repeats and binds them to the list. Tapping an
 * item reads that group once, refills the static member list held on the login activity, sets the
 * shared Utl flag to 1, and starts the chat activity with the group key as the "ecHANEL" extra.
 */
package com.jalvovia.namasteconferencecall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class COM_JALVOVIA_JoinActivityCOMNITYASWARUP extends COM_JALVOVIA_BaseActivity {
    String groupname, BC_KEY;
    ImageView backy;
    /**
     * Holds group keys in the order they were found; it backs the adapter and is indexed by tap
     * position, so list positions map directly onto its indices.
     */
    ArrayList<String> grouplist = new ArrayList<>();
    ListView list1;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_jalvovia_activity_join);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        list1=findViewById(R.id.list1);
        backy = findViewById(R.id.backy);

        backy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog cannot be cancelled, so the screen stays blocked until the first load ends;
        // both the data and the cancel callbacks dismiss it.
        pd = new ProgressDialog(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.this);
        pd.setTitle("Group Identifying...");
        pd.setCancelable(false);
        pd.show();

        FirebaseAuth.getInstance().getCurrentUser();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("groupers");
        grouplist.clear();

        // This listener fires again on every change under "groupers", while grouplist is cleared
        // only once before it is registered, so later updates append to the existing entries and
        // the duplicate pass below collapses the repeats.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for(DataSnapshot snapshot : dataSnapshot.getChildren()){

                    groupname = snapshot.getKey();
                    for(DataSnapshot snapshot2 : snapshot.getChildren()){
                        // All whitespace is stripped, so a stored "98 765 43210" compares as
                        // "9876543210".
                        String number = snapshot2.getValue(COM_JALVOVIA_Member.class).numbers.replaceAll("\\s","");

                        String loginNumber = COM_JALVOVIA_Utl.get_STRING(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.this,"login","");

                        // The test is contains, not equals: a member number that is any substring
                        // of the login number matches, e.g. "43210" against "9876543210", and an
                        // empty member number matches any login.
                        if(loginNumber.contains(number)){
                            // A group is added once for each matching member, so two matching
                            // entries in one group add its key twice until the pass below runs.
                            grouplist.add(groupname);
                        }
                    }
                }
                // This pairwise pass keeps the first occurrence of each key; y-- re-checks the
                // element that shifted into slot y after a removal, so ["A","A","A"] removes at
                // y=1 twice and ends as ["A"].
                for (int x=0;x<grouplist.size();x++){
                    /// for remove duplicate String
                    for (int y = x+1; y < grouplist.size(); y++) {
                        if (grouplist.get(x).equals(grouplist.get(y))) {
                            grouplist.remove(y);
                            y--;
                        }
                    }
                }

                try{
                    // Dismissal and adapter setup sit inside the try, so an exception while
                    // building the list is logged instead of crashing the activity.
                    pd.dismiss();
                    COM_JALVOVIA_ExtraAdapter2 extraAdapter = new COM_JALVOVIA_ExtraAdapter2(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.this,grouplist);
                    list1.setAdapter(extraAdapter);
                    list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The static list is cleared first so the chat screen sees only the
                            // tapped group's members and not those left from an earlier selection.
                            COM_JALVOVIA_LoginActivity.groupmember.clear();
                            FirebaseAuth.getInstance().getCurrentUser();
                            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("groupers").child(grouplist.get(position));

                            // A single read is enough here because the members are copied once
                            // before the chat opens.
                            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    for(DataSnapshot snapshot : dataSnapshot.getChildren()){

                                        COM_JALVOVIA_LoginActivity.groupmember.add(snapshot.getValue(COM_JALVOVIA_Member.class));
                                    }
                                    COM_JALVOVIA_Utl.FLAG=1;

                                    Intent intent = new Intent(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.this,COM_JALVOVIA_ChatActivityCOMNITYASWARUP.class);
                                    intent.putExtra("ecHANEL",grouplist.get(position));
                                    startActivity(intent);
                                }
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) { }
                            });
                        }
                    });
                }catch (Exception e){
                    Log.d("xxx",e.toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On failure the list stays empty and only a toast tells the user.
                pd.dismiss();
                Toast.makeText(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.this, "Groups could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Both the back arrow and the system back key come here; after super finishes this screen, the
     * options screen is started explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.this,COM_JALVOVIA_OptionActivity.class));

    }
    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }
}
