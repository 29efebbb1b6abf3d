/*
 * Robolectric tests of the two-step sign-up, an account page followed by a password page, checked
 * against the auth file and group folders on the share. A successful sign-up adds a line of
 * account, password value and folder name to the auth file, and creates the folder with an empty
 * memo file. Refused or failing sign-ups must leave the auth file exactly as it was. The login
 * page started by Screens.startLogin stays open through the flow, so the new account is logged in
 * from it at the end.
 */
package top.jaldavik.mobile.tomemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.jaldavik.mobile.tomemory.Screens.SHARE;
import static top.jaldavik.mobile.tomemory.Screens.click;
import static top.jaldavik.mobile.tomemory.Screens.logIn;
import static top.jaldavik.mobile.tomemory.Screens.next;
import static top.jaldavik.mobile.tomemory.Screens.shareLines;
import static top.jaldavik.mobile.tomemory.Screens.startLogin;
import static top.jaldavik.mobile.tomemory.Screens.type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import top.jaldavik.mobile.tomemory.ioutils.UniEverIOUtil;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void newAccountGetsAGroupOnTheShareAndThenLogsInToItsEmptyList() throws Exception {
        // nanoTime keeps the account unique, since sign-ups stay in the share's auth file after
        // the test.
        String account = "carol" + System.nanoTime();
        LoginActivity login = startLogin();
        click(login, R.id.app_login_in_button_sign_up);
        SignUpAccountActivity accountPage = next(login, SignUpAccountActivity.class);
        type(accountPage, R.id.app_sign_up_account_edit_account, account);
        click(accountPage, R.id.app_sign_up_account_button_sign_up);
        SignUpPasswordActivity passwordPage = next(accountPage, SignUpPasswordActivity.class);

        type(passwordPage, R.id.app_sign_up_password_edit_password, "carol123");
        click(passwordPage, R.id.app_sign_up_password_button_sign_up);
        assertEquals("Signed up", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordPage.isFinishing());
        // The two pages were built apart, so the password page's result code is delivered to the
        // account page by hand. The account page must then finish too.
        shadowOf(accountPage).receiveResult(passwordPage.getIntent(), shadowOf(passwordPage).getResultCode(), null);
        assertTrue(accountPage.isFinishing());

        // The auth line is the account, the CalculateMD5 value of the password and the folder,
        // separated by commas.
        String prefix = account + "," + UniEverIOUtil.CalculateMD5("carol123") + ",";
        Screens.waitFor(() -> shareLines("TO_MEMORY_AUTH_FILE.txt").stream().anyMatch(line -> line.startsWith(prefix)));
        String line = shareLines("TO_MEMORY_AUTH_FILE.txt").stream().filter(l -> l.startsWith(prefix)).findFirst().get();
        String folder = line.substring(prefix.length());
        // The folder is the account followed by exactly ten capital letters.
        assertTrue(folder.matches(account + "[A-Z]{10}"));
        // The new group's memo file exists but is empty, which is why the list later reports that
        // there are no memos yet.
        assertEquals(0, Files.size(SHARE.resolve(folder).resolve("TO_MEMORY_RECORD_FILE_NAME.txt")));

        logIn(login, "Carol", account, "carol123");
        // The welcome toast names the folder recorded in the auth file.
        assertEquals("Welcome to " + folder, ShadowToast.getTextOfLatestToast());
        next(login, MainActivity.class);
        Screens.waitFor(() -> "No memos yet".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyOrTakenAccountAndEmptyPasswordAreRefused() {
        LoginActivity login = startLogin();
        click(login, R.id.app_login_in_button_sign_up);
        SignUpAccountActivity accountPage = next(login, SignUpAccountActivity.class);

        // An empty account is refused on the first page.
        click(accountPage, R.id.app_sign_up_account_button_sign_up);
        assertEquals("Enter an account", ShadowToast.getTextOfLatestToast());
        type(accountPage, R.id.app_sign_up_account_edit_account, "bob");
        click(accountPage, R.id.app_sign_up_account_button_sign_up);
        assertEquals("Account already exists", ShadowToast.getTextOfLatestToast());
        // A null here proves that the taken account started no password page.
        assertEquals(null, shadowOf(accountPage).getNextStartedActivity());

        // An account containing path characters passes the first page, which refuses only empty
        // and taken names.
        type(accountPage, R.id.app_sign_up_account_edit_account, "../dave");
        click(accountPage, R.id.app_sign_up_account_button_sign_up);
        SignUpPasswordActivity passwordPage = next(accountPage, SignUpPasswordActivity.class);
        // The password page refuses an empty password first and stays open.
        click(passwordPage, R.id.app_sign_up_password_button_sign_up);
        assertEquals("Enter a password", ShadowToast.getTextOfLatestToast());
        assertFalse(passwordPage.isFinishing());

        // The account would be a path on the share and a column of its auth file.
        List<String> accounts = shareLines("TO_MEMORY_AUTH_FILE.txt");
        type(passwordPage, R.id.app_sign_up_password_edit_password, "dave123");
        click(passwordPage, R.id.app_sign_up_password_button_sign_up);
        assertEquals("Sign up failed", ShadowToast.getTextOfLatestToast());
        // The failure keeps the page open and leaves the auth file unchanged.
        assertFalse(passwordPage.isFinishing());
        assertEquals(accounts, shareLines("TO_MEMORY_AUTH_FILE.txt"));
    }

    @Test
    public void aSignUpThatCannotReadTheSharesAccountsFailsAndLeavesThemAsTheyAre() throws Exception {
        Path auth = SHARE.resolve("TO_MEMORY_AUTH_FILE.txt");
        List<String> accounts = shareLines("TO_MEMORY_AUTH_FILE.txt");
        LoginActivity login = startLogin();
        click(login, R.id.app_login_in_button_sign_up);
        SignUpAccountActivity accountPage = next(login, SignUpAccountActivity.class);
        type(accountPage, R.id.app_sign_up_account_edit_account, "frank");
        click(accountPage, R.id.app_sign_up_account_button_sign_up);
        SignUpPasswordActivity passwordPage = next(accountPage, SignUpPasswordActivity.class);
        type(passwordPage, R.id.app_sign_up_password_edit_password, "frank123");

        // Write-only permission stops the app from reading the accounts, so the sign-up must fail.
        // finally puts back the usual mode so that later tests can read the file.
        Files.setPosixFilePermissions(auth, PosixFilePermissions.fromString("-w-------"));
        try {
            click(passwordPage, R.id.app_sign_up_password_button_sign_up);
            Screens.waitFor(() -> "Sign up failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Files.setPosixFilePermissions(auth, PosixFilePermissions.fromString("rw-r--r--"));
        }
        // The comparison comes after the mode is restored, because the test itself cannot read the
        // file while it is write-only.
        assertEquals(accounts, shareLines("TO_MEMORY_AUTH_FILE.txt"));
    }
}
