/*
 * Robolectric tests of the login page, each starting from Screens.startLogin, which waits until
 * the share's accounts are in BaseActivity.accountItems. Each login is judged by the toast it
 * leaves, by the page started next and by whether the login page finishes. The test also checks
 * that the saved fields are filled in again on the next start.
 */
package top.jaldavik.mobile.tomemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.jaldavik.mobile.tomemory.Screens.click;
import static top.jaldavik.mobile.tomemory.Screens.logIn;
import static top.jaldavik.mobile.tomemory.Screens.next;
import static top.jaldavik.mobile.tomemory.Screens.startLogin;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static String text(LoginActivity login, int editId) {
        return ((EditText) login.findViewById(editId)).getText().toString();
    }

    @Test
    public void startShowsTheLoginPageAndDownloadsTheAccounts() {
        LoginActivity login = startLogin();

        assertTrue(login.findViewById(R.id.app_login_in_edit_account) instanceof EditText);
        // Both seeded accounts must be among those read from the share.
        assertTrue(BaseActivity.accountItems.containsAll(List.of("admin", "bob")));
    }

    @Test
    public void rightAccountOpensTheMemoListAndTheNextStartFillsTheSavedFields() {
        LoginActivity login = startLogin();
        logIn(login, "Bob", "bob", "bob123");

        // The welcome toast names the account's group folder, the same folder MemoListTest reads
        // memos from.
        assertEquals("Welcome to bobMEMOGROUPB", ShadowToast.getTextOfLatestToast());
        assertNotNull(next(login, MainActivity.class));
        assertTrue(login.isFinishing());

        // A fresh login page refills author, account and password from what the successful login
        // saved.
        LoginActivity again = startLogin();
        assertEquals("Bob", text(again, R.id.app_login_in_edit_author));
        assertEquals("bob", text(again, R.id.app_login_in_edit_account));
        assertEquals("bob123", text(again, R.id.app_login_in_edit_password));
    }

    @Test
    public void missingUnknownOrWrongEntriesAreRefused() {
        LoginActivity login = startLogin();

        logIn(login, "Bob", "", "bob123");
        assertEquals("Enter an account", ShadowToast.getTextOfLatestToast());
        // An empty required field is refused with a toast and an animation started on that field,
        // shown by the non-empty animation list.
        assertFalse(shadowOf((View) login.findViewById(R.id.app_login_in_edit_account)).getAnimations().isEmpty());
        logIn(login, "Bob", "bob", "");
        assertEquals("Enter a password", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf((View) login.findViewById(R.id.app_login_in_edit_password)).getAnimations().isEmpty());
        // An unknown account or a wrong password only raises a toast, and the page stays open.
        logIn(login, "Bob", "nobody", "bob123");
        assertEquals("Account does not exist", ShadowToast.getTextOfLatestToast());
        logIn(login, "Bob", "bob", "admin123");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void beforeTheAccountsArriveTheLoginSaysTheNetworkIsBusyAndReloadsThem() {
        LoginActivity login = startLogin();
        // Emptying the loaded accounts stands for a login before the download has finished. The
        // page must then show its loading view and fetch the accounts again, which the final wait
        // proves.
        BaseActivity.accountItems.clear();

        logIn(login, "Bob", "bob", "bob123");

        assertEquals("Network busy, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.app_login_in_button_submit_loading).getVisibility());
        Screens.waitFor(() -> BaseActivity.accountItems.contains("bob"));
    }

    @Test
    public void clearEmptiesAccountAndPassword() {
        LoginActivity login = startLogin();
        // A wrong password leaves both fields filled, so Clear has something to empty.
        logIn(login, "Bob", "bob", "wrong");

        click(login, R.id.app_login_in_button_clear);

        assertEquals("", text(login, R.id.app_login_in_edit_account));
        assertEquals("", text(login, R.id.app_login_in_edit_password));
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }
}
