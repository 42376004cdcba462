/*
 * Robolectric tests that launch MainActivity the way a launcher would, then find each pager page
 * through its fragment tag and read the page's counter text and image bitmap. They cover the first
 * page and its scaled image, paging to the last page, restoring pages after recreation, and a
 * missing asset.
 */
package bravanex.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as a device would. */
    private MainActivity start() {
        // Resolving the launch intent through the package manager checks that the manifest names
        // MainActivity as the launcher, rather than only building the class directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("bravanex.kit");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so the pager's first pages already
        // exist when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The view of the pager's page at a position (FragmentPagerAdapter's own fragment tag). */
    private View page(MainActivity activity, int position) {
        // Only pages the pager has already instantiated are found; for any other position
        // findFragmentByTag returns null and getView throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static Bitmap bitmap(View page) {
        // The cast assumes the page set a BitmapDrawable; a page with no drawable would fail here,
        // which is why the missing-asset test checks getDrawable directly.
        return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imag)).getDrawable()).getBitmap();
    }

    private static String counter(View page) {
        return ((TextView) page.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void startsThroughKetanApplicationIntoPagerOnFirstPage() {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof KetanApplication);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(MainActivity.imgName.length, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void firstPageShowsCounterAndImageScaledToDisplayLess120() {
        MainActivity activity = start();
        View first = page(activity, 0);
        assertEquals("1/" + MainActivity.imgName.length, counter(first));
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        Bitmap shown = bitmap(first);
        assertEquals(screen.widthPixels, shown.getWidth());
        // For example, a 480x800 display expects a 480x680 bitmap.
        assertEquals(screen.heightPixels - 120, shown.getHeight());
    }

    @Test
    public void pagingToLastPageShowsLastAssetAndCounter() throws Exception {
        MainActivity activity = start();
        int last = MainActivity.imgName.length - 1;
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(last);
        // Page changes are processed on the main looper, so idling it lets the pager create the
        // last page before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View shown = page(activity, last);
        assertEquals(MainActivity.imgName.length + "/" + MainActivity.imgName.length, counter(shown));
        Bitmap asset = BitmapFactory.decodeStream(
                activity.getAssets().open(MainActivity.imgName[last]));
        // Compares the asset's top-left pixel with pixel (10,10) of the scaled bitmap, so the
        // check relies on the asset's colour at those spots surviving the scaling.
        assertEquals(asset.getPixel(0, 0), bitmap(shown).getPixel(10, 10));
    }

    @Test
    public void pagesRestoredInNewProcessShowTheirImage() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // A new process has no Context from newInstance: the restored pages are created without it.
        EditorFragment.newInstance(0, null);
        // recreate() destroys and rebuilds the activity, and the fragment manager re-creates the
        // pages from saved state.
        controller.recreate();
        View first = page(controller.get(), 0);
        assertEquals("1/" + MainActivity.imgName.length, counter(first));
        assertNotNull(bitmap(first));
    }

    @Test
    public void missingAssetLeavesCounterWithoutImage() {
        String[] names = MainActivity.imgName;
        // Replacing the shared static list changes every later reader, so the finally block puts
        // the four names back for other tests in the same JVM.
        MainActivity.imgName = new String[] {"missing.png"};
        try {
            View first = page(start(), 0);
            assertEquals("1/1", counter(first));
            // A missing asset still yields a page and its "1/1" counter, but the ImageView gets no
            // drawable.
            assertNull(((ImageView) first.findViewById(R.id.imag)).getDrawable());
        } finally {
            MainActivity.imgName = names;
        }
    }
}
