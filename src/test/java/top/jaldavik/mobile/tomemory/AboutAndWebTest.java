/*
 * Robolectric tests of the policy link, the About page and WebActivity. The About page is reached
 * by logging in through Screens.startMain and tapping the top-bar About entry. Its items, its
 * version tip and the web page are checked by the URL each one loads, by view visibility, and by
 * calling the chrome and web clients the page registers on its WebView. What About shows depends
 * on the share's VERSION.txt and on the logged-in group, so one test rewrites that file and
 * restores it. BaseActivity's static fields carry state between pages and between tests, so tests
 * reset the ones they rely on.
 */
package top.jaldavik.mobile.tomemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static top.jaldavik.mobile.tomemory.Screens.SHARE;
import static top.jaldavik.mobile.tomemory.Screens.click;
import static top.jaldavik.mobile.tomemory.Screens.next;
import static top.jaldavik.mobile.tomemory.Screens.startMain;
import static top.jaldavik.mobile.tomemory.Screens.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class AboutAndWebTest {
    /**
     * ITEMS and ITEM_URLS are parallel: the item at index i must open the URL at index i, so both
     * arrays have to change together.
     */
    private static final int[] ITEMS = {R.id.activity_about_item_1, R.id.activity_about_item_2,
            R.id.activity_about_item_3, R.id.activity_about_item_4, R.id.activity_about_item_5};
    private static final String[] ITEM_URLS = {"https://blog.example/", "https://help.example/ToMemory/",
            "https://admin.example/ToMemory/", "https://stats.example/ToMemory/", "https://releases.example/ToMemory/"};

    /**
     * Returns the Robolectric shadow of the page's WebView, whose last loaded URL and registered
     * clients the tests read and drive by hand.
     */
    private static ShadowWebView web(WebActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_activity_web));
    }

    /**
     * Logs in with the given account and follows the About entry. Which items the page then shows
     * depends on that account's group.
     */
    private static AboutActivity openAbout(String account, String password) {
        MainActivity main = startMain("Ann", account, password);
        click(main, R.id.app_main_topbar_about_layout);
        return next(main, AboutActivity.class);
    }

    @Test
    public void protocolOpensThePolicyPage() {
        MainActivity main = startMain("Ann", "bob", "bob123");

        click(main, R.id.app_main_topbar_protocol_layout);

        assertEquals("https://www.maker-site.example/_policy/ToMemory/",
                web(next(main, WebActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void aboutInTheTopGroupShowsTheNewVersionAndAllItemsWhichOpenTheirAddresses() {
        // The admin account is the one whose About page shows the tip and all five items.
        AboutActivity about = openAbout("admin", "admin123");
        TextView newVersion = about.findViewById(R.id.activity_about_version_log_new_version_text);
        // waitFor runs the main looper and sleeps between checks, so the version lookup has time
        // to finish before the tip is read.
        waitFor(() -> newVersion.isShown());
        assertEquals("New version: 1.1.0", newVersion.getText().toString());

        for (int i = 0; i < ITEMS.length; i++) {
            assertEquals(View.VISIBLE, about.findViewById(ITEMS[i]).getVisibility());
            // The click leaves the item's URL in the static BaseActivity.webActivityUrl, which is
            // where it is checked. next pops that started intent, so the following iteration reads
            // only its own.
            click(about, ITEMS[i]);
            assertEquals(ITEM_URLS[i], BaseActivity.webActivityUrl);
            next(about, WebActivity.class);
        }
        // Tapping the new-version tip itself opens the download page.
        click(about, R.id.activity_about_version_log_new_version_text);
        assertEquals("https://download.example/ToMemory/", web(next(about, WebActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void aboutInAnotherGroupHidesItemsThreeToFiveAndTheTipWhenTheVersionIsTheSameOrMissing() throws Exception {
        // The About page compares against VERSION.txt on the share. The test saves its bytes and
        // writes them back in finally, because other tests read the same file.
        Path version = SHARE.resolve("VERSION.txt");
        byte[] seed = Files.readAllBytes(version);
        // Writing 1.0.0 makes the published version equal to the app's own, so no new-version tip
        // should appear.
        Files.writeString(version, "1.0.0\n");
        try {
            // newPureVersion is static and survives earlier tests. It is emptied first so that the
            // wait below passes only once this page has read the file.
            BaseActivity.newPureVersion = "";
            AboutActivity about = openAbout("bob", "bob123");
            waitFor(() -> BaseActivity.newPureVersion.equals("1.0.0"));
            // The real-time sleep gives background work time to post its results, and idle then
            // runs what was posted on the main looper before visibility is checked.
            Thread.sleep(600);
            shadowOf(about.getMainLooper()).idle();

            assertEquals(View.GONE, about.findViewById(R.id.activity_about_version_log_new_version_layout).getVisibility());
            // In this group item two stays visible while items three to five are gone; item one is
            // not checked here.
            assertEquals(View.VISIBLE, about.findViewById(ITEMS[1]).getVisibility());
            for (int i = 2; i < ITEMS.length; i++) {
                assertEquals(View.GONE, about.findViewById(ITEMS[i]).getVisibility());
            }

            // With the file deleted there is no version value to wait on. Only the fixed sleep and
            // idle stand between opening the page and checking that the tip is hidden.
            Files.delete(version);
            BaseActivity.newPureVersion = "";
            AboutActivity withoutVersion = openAbout("bob", "bob123");
            Thread.sleep(600);
            shadowOf(withoutVersion.getMainLooper()).idle();

            assertEquals(View.GONE, withoutVersion.findViewById(R.id.activity_about_version_log_new_version_layout).getVisibility());
        } finally {
            Files.write(version, seed);
        }
    }

    @Test
    public void webPageShowsTitleAndIconFillsTheBarReloadsAndHandsDownloadsOn() {
        // An empty webActivityUrl makes WebActivity load the default address asserted below.
        BaseActivity.webActivityUrl = "";
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        ShadowWebView web = web(page);
        WebView view = page.findViewById(R.id.web_activity_web);
        ProgressBar progress = page.findViewById(R.id.web_toolbar_top_progress);
        assertEquals("https://blog.example", web.getLastLoadedUrl());
        // The progress bar advances on its own once loading starts; a value above zero shows that
        // this has begun.
        waitFor(() -> progress.getProgress() > 0);

        // Robolectric's WebView loads nothing, so the test calls the registered chrome and web
        // clients itself to simulate a page arriving.
        web.getWebChromeClient().onReceivedTitle(view, "A blog");
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        web.getWebChromeClient().onReceivedIcon(view, icon);
        assertEquals("A blog", ((TextView) page.findViewById(R.id.web_toolbar_top_topic)).getText().toString());
        assertSame(icon, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.web_toolbar_top_favicon)).getDrawable()).getBitmap());
        // Finishing the page must push the bar to 100, wherever the creeping had got to.
        web.getWebViewClient().onPageFinished(view, "https://blog.example");
        assertEquals(100, progress.getProgress());

        // Refresh must reload the current page, which the shadow counts as a reload rather than a
        // new load.
        click(page, R.id.web_toolbar_top_refresh);
        assertEquals(1, web.getReloadInvocations());

        // A download is handed on as an ACTION_VIEW intent for the file's URL, read back from the
        // activities the page started.
        web.getDownloadListener().onDownloadStart("https://blog.example/a.zip", "", "", "application/zip", 1);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("https://blog.example/a.zip"), download.getData());
    }

    @Test
    public void aClosedWebPageStopsCreepingTheBar() throws Exception {
        BaseActivity.webActivityUrl = "";
        // The controller is kept so the page can be taken through pause, stop and destroy.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        ProgressBar progress = controller.get().findViewById(R.id.web_toolbar_top_progress);
        waitFor(() -> progress.getProgress() > 0);

        // The value at destroy is recorded and compared after a real-time pause, so a timer still
        // changing the bar from another thread would show up as a different value.
        controller.pause().stop().destroy();
        int closedAt = progress.getProgress();
        Thread.sleep(200);

        assertEquals(closedAt, progress.getProgress());
    }
}
