/*
 * Takes a 10-character phone number, stores it under the "users" node when it is not already
 * known, saves it locally under "login", and opens the options screen. A continuous listener
 * copies every user's mo_number into the static loginArray, which the button handler checks. The
 * static groupmember list is not filled here; the join screen fills it and other screens read it.
 * On Android 6 and later it asks at start for audio, storage and contacts permissions and closes
 * if any one is refused.
 */
package com.jalvovia.namasteconferencecall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class COM_JALVOVIA_LoginActivity extends Activity {
    EditText mno;
    ImageView next,backy;
    String mobstr , mobstr2="", tmps ="";
    int xx = 0;

    /**
     * Replaced in full on each "users" update, so it mirrors the latest snapshot; it stays empty
     * until the first callback arrives.
     */
    public static ArrayList<String> loginArray = new ArrayList<>();
    /**
     * Shared across activities through this static field; the join screen fills it before opening
     * a chat.
     */
    public static ArrayList<COM_JALVOVIA_Member> groupmember = new ArrayList<>();
    FirebaseDatabase rootnode;
    DatabaseReference reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_jalvovia_activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String[] PERMISSION_NEEDED = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS};

        // Runtime permission checks exist only from API 23; below that the permissions are granted
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(COM_JALVOVIA_LoginActivity.this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(COM_JALVOVIA_LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(COM_JALVOVIA_LoginActivity.this, Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the value matched in onRequestPermissionsResult.
                requestPermissions(PERMISSION_NEEDED, 100);
            }
        }

        mno = findViewById(R.id.mno);
        next = findViewById(R.id.login1);
        backy = findViewById(R.id.backy);

        COM_JALVOVIA_Utl.SetUILinear(COM_JALVOVIA_LoginActivity.this,next, 600, 180);
        COM_JALVOVIA_Utl.SetUILinear(COM_JALVOVIA_LoginActivity.this,mno, 800, 180);

        backy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rootnode = FirebaseDatabase.getInstance();
        reference = rootnode.getReference().child("users");

        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Clearing first keeps numbers from piling up again on each update.
                loginArray.clear();

                for (DataSnapshot snapshot: dataSnapshot.getChildren()){
                    COM_JALVOVIA_LoginModel loginModel = snapshot.getValue(COM_JALVOVIA_LoginModel.class);
                    loginArray.add(loginModel.mo_number);

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



        findViewById(R.id.login1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                mobstr = mno.getText().toString();

                // Only the length is checked, so any 10-character string passes, while an empty
                // string fails in the same way as 9 or 11 characters.
                if(mobstr.equals("") || mobstr.length() != 10){
                    Toast.makeText(COM_JALVOVIA_LoginActivity.this,"Enter Valid Number",Toast.LENGTH_SHORT).show();
                }
                else{
                    // An empty array means no users exist yet or the first snapshot has not
                    // arrived; in both cases the number is written as a new user.
                    if (loginArray.size() == 0){
                        mno.setText("");
                        COM_JALVOVIA_LoginModel model = new COM_JALVOVIA_LoginModel(mobstr,"no");
                        // push() creates a unique child key, so a new entry never overwrites an
                        // existing one.
                        reference.push().setValue(model);
                        // This saved "login" string is what the join screen compares group member
                        // numbers against.
                        COM_JALVOVIA_Utl.save_STRING(COM_JALVOVIA_LoginActivity.this,"login",mobstr);
                        startActivity(new Intent(COM_JALVOVIA_LoginActivity.this, COM_JALVOVIA_OptionActivity.class));
                    }
                    else {
                        // A known number is not written again. An unknown one is pushed, and the
                        // listener then adds it to loginArray, so a later tap with the same number
                        // takes this branch.
                        if (loginArray.contains(mobstr)){
                            mno.setText("");
                            COM_JALVOVIA_Utl.save_STRING(COM_JALVOVIA_LoginActivity.this,"login",mobstr);
                            startActivity(new Intent(COM_JALVOVIA_LoginActivity.this, COM_JALVOVIA_OptionActivity.class));

                        }
                        else{
                            mno.setText("");
                            COM_JALVOVIA_LoginModel model = new COM_JALVOVIA_LoginModel(mobstr,"no");
                            reference.push().setValue(model);
                            COM_JALVOVIA_Utl.save_STRING(COM_JALVOVIA_LoginActivity.this,"login",mobstr);
                            startActivity(new Intent(COM_JALVOVIA_LoginActivity.this, COM_JALVOVIA_OptionActivity.class));

                        }
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this screen once super has handled the back press.
        finish();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // The first refused permission finishes the activity; the inner break leaves only
                // the for loop and the outer break leaves the switch. An empty results array, as
                // when the request is interrupted, skips the loop and keeps the activity open.
                for (int x = 0; x < grantResults.length; x++) {
                    Log.e("Pr", permissions[x] + "  " + grantResults[x]);
                    if (grantResults[x] != PackageManager.PERMISSION_GRANTED) {
                        finish();
                        break;
                    }
                }

                break;
        }
    }
}
