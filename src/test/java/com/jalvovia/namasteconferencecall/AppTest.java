/*
 * Robolectric tests that walk the app's screens: splash to first screen, login checks and
 * permissions, options, the join list filtered by the saved login, and the call screen. Firebase
 * is the in-memory stub database, reset before each test and seeded directly through references.
 * Screen changes are checked by popping started intents from the shadow application, so each check
 * consumes one.
 */
package com.jalvovia.namasteconferencecall;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Granted before each login so the screen proceeds; the login screen must request exactly
     * these, in this order.
     */
    static final String[] PERMISSIONS = {RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_CONTACTS};
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyDatabase() throws Exception {
        // Clears the stub's private singleton so getInstance builds an empty tree, dropping data
        // and listeners left by earlier tests.
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup drives create, start, postCreate and resume, so initUIandEvent of base-activity
        // screens has already run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    String nextScreen() {
        // Pops the oldest started intent, so a second call sees the next one; null means nothing
        // was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherCyclesTheLogoThenOpensTheFirstScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(COM_JALVOVIA_SplashActivity.class.getName(), launch.getComponent().getClassName());

        ImageView logo = open(COM_JALVOVIA_SplashActivity.class, launch).findViewById(R.id.txtlogo);
        // Before each one-second step no screen may have opened; after it the logo shows the next
        // image, and only after the fourth does the first screen open.
        for (int image : new int[] {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4}) {
            assertNull(nextScreen());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(image, shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
        assertEquals(COM_JALVOVIA_FirstActivity.class.getName(), nextScreen());
    }

    @Test
    public void firstScreenOpensTheLogin() {
        open(COM_JALVOVIA_FirstActivity.class, null).findViewById(R.id.next).performClick();
        assertEquals(COM_JALVOVIA_LoginActivity.class.getName(), nextScreen());
    }

    void login(String... numbers) {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity login = open(COM_JALVOVIA_LoginActivity.class, null);
        for (String number : numbers) {
            ((EditText) login.findViewById(R.id.mno)).setText(number);
            login.findViewById(R.id.login1).performClick();
        }
    }

    @Test
    public void loginAddsANewNumberSavesItAndOpensTheOptions() {
        login("9876543210");
        assertEquals(Arrays.asList("9876543210"), COM_JALVOVIA_LoginActivity.loginArray);
        assertEquals("9876543210", COM_JALVOVIA_Utl.get_STRING(app, "login", ""));
        assertEquals(COM_JALVOVIA_OptionActivity.class.getName(), nextScreen());
    }

    @Test
    public void loginDoesNotAddAKnownNumberAgain() {
        login("9876543210");
        // A fresh login screen given a known number keeps one copy, and the new number is appended
        // after it.
        login("9876543210", "9123456780");
        assertEquals(Arrays.asList("9876543210", "9123456780"), COM_JALVOVIA_LoginActivity.loginArray);
    }

    @Test
    public void loginRefusesANumberNotTenLong() {
        // Five and eleven digits both fail, so nothing is stored and no screen opens.
        login("98765", "98765432101");
        assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast());
        assertTrue(COM_JALVOVIA_LoginActivity.loginArray.isEmpty());
        assertNull(nextScreen());
    }

    @Test
    public void loginClosesWhenAPermissionIsRefused() {
        Activity login = open(COM_JALVOVIA_LoginActivity.class, null);
        assertArrayEquals(PERMISSIONS, shadowOf(login).getLastRequestedPermission().requestedPermissions);
        // Request code 100 with the second result denied (-1 is PERMISSION_DENIED) must finish the
        // activity.
        login.onRequestPermissionsResult(100, PERMISSIONS, new int[] {0, -1, 0});
        assertTrue(login.isFinishing());
    }

    @Test
    public void optionsOpenTheJoinScreen() {
        open(COM_JALVOVIA_OptionActivity.class, null).findViewById(R.id.next).performClick();
        assertEquals(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.class.getName(), nextScreen());
    }

    ListView groups() {
        // Only Family holds the exact saved login number, so Work is expected to be left out of
        // the join list.
        String[][] members = {{"Family", "98765 43210"}, {"Family", "9123456780"}, {"Family", "9876543210"}, {"Work", "9000000000"}};
        for (String[] member : members) {
            COM_JALVOVIA_Member added = new COM_JALVOVIA_Member();
            added.numbers = member[1];
            FirebaseDatabase.getInstance().getReference().child("groupers").child(member[0]).push().setValue(added);
        }
        COM_JALVOVIA_Utl.save_STRING(app, "login", "9876543210");
        return open(COM_JALVOVIA_JoinActivityCOMNITYASWARUP.class, null).findViewById(R.id.list1);
    }

    @Test
    public void joinListsEachGroupOfTheLoginOnce() {
        ListAdapter groups = groups().getAdapter();
        assertEquals(1, groups.getCount());
        assertEquals("Family", groups.getItem(0));
    }

    @Test
    public void joinTapOpensTheCallScreenOfTheGroup() {
        // Tapping row 0 must start the call screen and set the shared FLAG to 1.
        groups().performItemClick(null, 0, 0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(COM_JALVOVIA_ChatActivityCOMNITYASWARUP.class.getName(), call.getComponent().getClassName());
        assertEquals(1, COM_JALVOVIA_Utl.FLAG);

        Activity chat = open(COM_JALVOVIA_ChatActivityCOMNITYASWARUP.class, call);
        assertEquals("Family", ((TextView) chat.findViewById(R.id.channel)).getText().toString());
        ListAdapter members = ((ListView) chat.findViewById(R.id.members)).getAdapter();
        // All three Family members appear in push order, the spaced number included.
        assertEquals(3, members.getCount());
        assertEquals("98765 43210", members.getItem(0));
        assertEquals("9876543210", members.getItem(2));

        // A later write under Family reaches any listener on that group; the join screen must then
        // neither open a screen nor grow the static member list.
        FirebaseDatabase.getInstance().getReference().child("groupers/Family/x/numbers").setValue("9000000001");
        assertNull(nextScreen());
        assertEquals(3, COM_JALVOVIA_LoginActivity.groupmember.size());
    }

    @Test
    public void joinBackOpensTheOptions() {
        ((Activity) groups().getContext()).findViewById(R.id.backy).performClick();
        assertEquals(COM_JALVOVIA_OptionActivity.class.getName(), nextScreen());
    }
}
