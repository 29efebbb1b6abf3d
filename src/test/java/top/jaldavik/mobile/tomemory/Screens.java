/*
 * Test helpers shared by the page tests. They start activities with Robolectric, type into and
 * click their views, build the next page from the intent the current page started, and read the
 * share's files straight from disk. SHARE comes from the smb.share system property, so the tests
 * cannot run without it. Clicks idle the main looper afterwards, while waitFor alternates looper
 * time with real sleeps so that work on other threads can finish.
 */
package top.jaldavik.mobile.tomemory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the pages as a user does, against the Samba server that the build started. */
final class Screens {
    /**
     * The ToMemory folder inside the share's directory; tests read and change the files under it
     * directly.
     */
    static final Path SHARE = Path.of(System.getProperty("smb.share"), "ToMemory");

    private Screens() {}

    /** Waits for the app's background threads and timers, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier condition) {
        // Each round runs 20 ms of looper time, checks the condition, then sleeps 20 ms of real
        // time. It keeps going for up to 10 s of wall time, which allows about 250 rounds before
        // failing.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Any read error, a missing file included, becomes an assertion failure.
     */
    static List<String> shareLines(String file) {
        try {
            return Files.readAllLines(SHARE.resolve(file));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher and waits until every account of the share's auth file has arrived. */
    static LoginActivity startLogin() {
        // accountItems is static and kept from earlier tests. It is emptied first, or the size
        // check could pass before this page had loaded anything.
        BaseActivity.accountItems.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The expected count is the auth file's line count, one line per account.
        int accounts = shareLines("TO_MEMORY_AUTH_FILE.txt").size();
        waitFor(() -> BaseActivity.accountItems.size() == accounts);
        return login;
    }

    static void type(Activity page, int editId, String text) {
        ((EditText) page.findViewById(editId)).setText(text);
    }

    static void click(Activity page, int viewId) {
        page.findViewById(viewId).performClick();
        // Idling the main looper runs whatever the click posted there before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logIn(Activity login, String author, String account, String password) {
        type(login, R.id.app_login_in_edit_author, author);
        type(login, R.id.app_login_in_edit_account, account);
        type(login, R.id.app_login_in_edit_password, password);
        click(login, R.id.app_login_in_button_submit);
    }

    /** Starts the page that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> page) {
        // getNextStartedActivity pops the intent, so each started page can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(page.getName())) fail("opened " + intent);
        // The page is built from the very intent that was started, so its extras reach it as they
        // would in the app.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Logs in from the launcher and opens the memo list. */
    static MainActivity startMain(String author, String account, String password) {
        LoginActivity login = startLogin();
        logIn(login, author, account, password);
        return next(login, MainActivity.class);
    }
}
