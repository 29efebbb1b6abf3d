package top.jaldavik.mobile.tomemory;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startShowsTheLoginPageAndDownloadsTheAccounts() {
        BaseActivity.accountItems.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(login.findViewById(R.id.app_login_in_edit_account) instanceof EditText);
        Screens.waitFor(() -> BaseActivity.accountItems.containsAll(List.of("admin", "bob")));
    }
}
