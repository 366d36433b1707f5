/*
 * Robolectric tests that register fake packages with the shadow package manager and check the
 * answers b_2.a gives for stopped, running and unknown packages, plus how d's setLandmarkType
 * treats a valid and an invalid value.
 */
package com.google.android.gms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.common.util.b_2;
import com.google.android.gms.vision.face.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GmsPiecesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only packageName and applicationInfo.flags are set; installing through the shadow lets later
     * lookups by that name find the package.
     */
    private void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void stoppedFlagDecidesForInstalledPackage() {
        install("test.stopped", ApplicationInfo.FLAG_STOPPED);
        install("test.running", 0);
        assertTrue(b_2.a(context, "test.stopped"));
        assertFalse(b_2.a(context, "test.running"));
    }

    @Test
    public void unknownPackageIsNotStopped() {
        assertFalse(b_2.a(context, "test.not.installed"));
    }

    @Test
    public void landmarkTypeOnlyZeroOrOne() {
        // The test expects 1 to be accepted with the builder itself returned for chaining, and 2
        // to be rejected with IllegalArgumentException.
        d builder = new d(context);
        assertSame(builder, builder.setLandmarkType(1));
        assertThrows(IllegalArgumentException.class, () -> builder.setLandmarkType(2));
    }
}
