/*
 * Checks BeautyConstant.requestPermission when every permission is denied for good. Dexter's
 * screen is driven by hand with an all-denied answer. The test then waits for the non-cancelable
 * alert and presses its positive button, which must start the app-details settings screen for
 * result with request code 1000.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** requestPermission: a permanent denial leaves a dialog that opens the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class BeautyPermissionTest {

    @Test
    public void aPermanentDenialOpensTheAppSettings() throws Exception {
        // Dexter keeps a static instance; setting it to null through reflection makes
        // requestPermission start from a fresh one rather than one left by an earlier test in this
        // JVM.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeautyConstant.requestPermission(activity);
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Robolectric only records the started intent; building DexterActivity from it makes that
        // screen issue the permission request read below.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started[0]).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // One PERMISSION_DENIED per requested permission, so the grant array matches the
        // permission array in length.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Denied without a rationale to show: Android's "don't ask again".
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(false, shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop skips queued entries until request code 1000; if none is found, the queue
        // yields null and the loop ends in a NullPointerException.
        ShadowActivity.IntentForResult settings;
        do {
            // Passes over Dexter's screen and request, which Robolectric records in the same queue.
            settings = shadowOf(activity).getNextStartedActivityForResult();
        } while (settings.requestCode != 1000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
    }
}
