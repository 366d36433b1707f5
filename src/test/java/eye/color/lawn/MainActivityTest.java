/*
 * Exercises MainActivity, the home screen, through each route that hands a photo path to
 * CropActivity: gallery picks given as file, content and document Uris, the camera's capture file,
 * and photos shared or viewed from other apps. Content Uris are answered by DataProvider, a stub
 * whose single static path field decides whether a query returns one _data row or none, so each
 * test that registers it sets that field first. A new activity is built before each test, and the
 * assertions read the started intents and the latest toast or dialog through Robolectric shadows.
 * The store link and the back key's rate dialog, with its preference flags, come last.
 */
package eye.color.lawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the camera test can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * An empty temporary file: only its path is compared, so it never has to be a real image.
     */
    private File photo;

    /** Answers the _data column for every query, with the given path, or no row for null; selection args are ignored. */
    public static class DataProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test cannot hand
         * an instance its value.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // When path is null the cursor is returned empty rather than null, so the code under
            // test sees a query that finds no row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        photo = File.createTempFile("photo", ".jpg");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Clicks Gallery, checks the picker asks for any image type and feeds uri back as a successful
     * result. Returns the IMAGE_PATH of whichever screen was started in response, or null when
     * none was, so callers can assert that an error opens nothing.
     */
    private String cropPathAfterGallery(Uri uri) {
        activity.findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        return crop == null ? null : crop.getStringExtra("IMAGE_PATH");
    }

    /**
     * Adds a resolve entry with the given authority for the documents-provider interface intent,
     * so a package-manager lookup of documents providers by that intent finds it.
     */
    private void registerDocumentsProvider(String authority) {
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = authority;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
    }

    @Test
    public void startsFromTheLauncherWithTheThreeButtons() {
        // Builds the activity from the package's launch intent, which shows that the manifest
        // makes MainActivity the launcher entry.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Camera", ((Button) home.findViewById(R.id.camera)).getText().toString());
        assertEquals("Gallery", ((Button) home.findViewById(R.id.gallery)).getText().toString());
        assertEquals("Love us", ((Button) home.findViewById(R.id.love_us)).getText().toString());
    }

    @Test
    public void galleryFileAndContentUrisOpenTheCropScreen() {
        assertEquals(photo.getPath(), cropPathAfterGallery(Uri.fromFile(photo)));
        // Second case: a content Uri under the "gallery" authority, which the stub resolves to the
        // photo's path through its _data row.
        DataProvider.path = photo.getPath();
        Robolectric.setupContentProvider(DataProvider.class, "gallery");
        assertEquals(photo.getPath(), cropPathAfterGallery(Uri.parse("content://gallery/images/7")));
    }

    @Test
    public void galleryDocumentUrisOfTheMediaAndStorageProviders() throws Exception {
        DataProvider.path = photo.getPath();
        // Registered under MediaStore's authority, the stub answers whatever query the media
        // document Uri leads to with the photo's path.
        Robolectric.setupContentProvider(DataProvider.class, MediaStore.AUTHORITY);
        registerDocumentsProvider("com.android.providers.media.documents");
        assertEquals(photo.getPath(), cropPathAfterGallery(
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:7")));

        // The id "primary:stored.jpg" is expected to map to stored.jpg under the external storage
        // directory; the file has to exist because a missing file opens nothing, as the next test
        // shows.
        File stored = new File(Environment.getExternalStorageDirectory(), "stored.jpg");
        assertTrue(stored.createNewFile());
        registerDocumentsProvider("com.android.externalstorage.documents");
        assertEquals(stored.getPath(), cropPathAfterGallery(
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:stored.jpg")));
    }

    @Test
    public void galleryErrorsShowToastsAndOpenNothing() {
        // First case: a successful result whose intent carries no Uri at all.
        activity.findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.imp_to_find_img), ShadowToast.getTextOfLatestToast());
        // No provider answers the "nobody" authority.
        assertNull(cropPathAfterGallery(Uri.parse("content://nobody/images/7")));
        assertEquals(activity.getString(R.string.error_loading_img), ShadowToast.getTextOfLatestToast());
        // A file Uri naming a file that does not exist gives a different toast from the
        // unreachable provider.
        assertNull(cropPathAfterGallery(Uri.fromFile(new File(photo.getParent(), "missing.jpg"))));
        assertEquals(activity.getString(R.string.imp_to_find_img), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraWritesToTheTmpFileAndOpensItsCrop() {
        // Storage has to be mounted, or the camera is refused, as the next test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File tmp = new File(Environment.getExternalStorageDirectory(), ".tmp");
        assertEquals(Uri.fromFile(tmp), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries no data, so the path comes from the file named in
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(tmp.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("IMAGE_PATH"));

        // The home screen is rebuilt while the camera is in front.
        activity.findViewById(R.id.camera).performClick();
        // recreate destroys this instance and builds a new one; the result for request code 2121
        // goes to the new instance, so the capture path has to survive the rebuild.
        MainActivity recreated = controller.recreate().get();
        shadowOf(recreated).callOnActivityResult(2121, Activity.RESULT_OK, null);
        assertEquals(tmp.getAbsolutePath(), shadowOf(recreated).getNextStartedActivity().getStringExtra("IMAGE_PATH"));
    }

    @Test
    public void cameraWithoutStorageSaysItCannotCreateTheFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.camera).performClick();
        // Null here means no capture intent was started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.unable_to_create_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedPhotoOpensTheCropScreenOnce() {
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        ActivityController<MainActivity> shared = Robolectric.buildActivity(MainActivity.class, send).setup();
        Intent crop = shadowOf(shared.get()).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.getStringExtra("IMAGE_PATH"));
        // The share intent must not be acted on a second time when the activity resumes.
        shared.pause().resume();
        assertNull(shadowOf(shared.get()).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(photo));
        MainActivity viewed = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        assertEquals(photo.getPath(), shadowOf(viewed).getNextStartedActivity().getStringExtra("IMAGE_PATH"));

        // A provider with no row for it: the crop screen gets the Uri's own path and says it cannot load it.
        DataProvider.path = null;
        Robolectric.setupContentProvider(DataProvider.class, "gallery");
        Intent empty = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://gallery/images/7"));
        MainActivity emptied = Robolectric.buildActivity(MainActivity.class, empty).setup().get();
        // "/images/7" is the path component of the content Uri.
        assertEquals("/images/7", shadowOf(emptied).getNextStartedActivity().getStringExtra("IMAGE_PATH"));
    }

    @Test
    public void loveUsOpensTheStoreOrElseItsWebPage() {
        activity.findViewById(R.id.love_us).performClick();
        assertEquals("market://details?id=eye.color.lawn", shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent no registered activity resolves throws
        // ActivityNotFoundException; only the web intent is registered below, so the market intent
        // fails and the web page has to be opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=eye.color.lawn"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.findViewById(R.id.love_us).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backSaysGoodbyeUntilTheRateTimeComes() {
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.bye_bye), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // While rate_time is unset, back leaves without any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Builds a fresh activity and replaces the activity field, so the caller's later assertions
     * look at the instance that owns the returned dialog. It sets rate_time and the application's
     * enabled flag before pressing back.
     */
    private Dialog rateDialog() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("rate_time", true).commit();
        ((AnalyticsApplication) activity.getApplication()).enabled = true;
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    @Test
    public void theRateDialogsChoicesAllLeave() {
        rateDialog().findViewById(R.id.later).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("no_thanks", false));

        rateDialog().cancel();
        // A dialog's cancel reaches its listener through a message on the main looper, so the
        // looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        rateDialog().findViewById(R.id.rate_now).performClick();
        assertTrue(activity.isFinishing());
        // Rate now opens the same store link as Love us and sets no_thanks.
        assertEquals("market://details?id=eye.color.lawn", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("no_thanks", false));

        // Clears the no_thanks that Rate now wrote, so the last assertion passes only if the No
        // thanks button writes it itself.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        rateDialog().findViewById(R.id.no_thanks).performClick();
        assertTrue(activity.isFinishing());
        // No thanks leaves without opening the store.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("no_thanks", false));
    }
}
