/*
 * Runs the login screen. At creation it fills the author, account and password fields from a saved
 * file. On submit it checks the entered account and password against accountItems, which the base
 * class holds. If accountItems is still empty, it calls SMBInit again, shows the loading view and
 * asks the user to tap once more. On a match it opens MainActivity, sets currentAuthor and writes
 * the three fields back to the same file. ViewInit must run before MethodInit, because the
 * listeners use the views that ViewInit looks up.
 */
package top.jaldavik.mobile.tomemory;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import top.jaldavik.mobile.tomemory.ioutils.UniEverIOUtil;

public class LoginActivity extends BaseActivity {
    private EditText authorEditText, accountEditText, passwordEditText;
    private LinearLayout clearLinearLayout;
    private RelativeLayout submitLinearLayout;
    private LottieAnimationView loadingView;
    private TextView signUpTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ViewInit();
        MethodInit();
    }

    private void ViewInit() {
        authorEditText = findViewById(R.id.app_login_in_edit_author);
        accountEditText = findViewById(R.id.app_login_in_edit_account);
        passwordEditText = findViewById(R.id.app_login_in_edit_password);
        clearLinearLayout = findViewById(R.id.app_login_in_button_clear);
        submitLinearLayout = findViewById(R.id.app_login_in_button_submit);
        loadingView = findViewById(R.id.app_login_in_button_submit_loading);
        signUpTextView = findViewById(R.id.app_login_in_button_sign_up);

        // EditText匹配
        try {
            // A missing or unreadable file is caught here, so it only shows a toast and leaves the
            // fields empty. The file name must match the one used by the save on a successful
            // login.
            UniEverIOUtil.QuickFillAuthorAccountAndPassword(this, authorEditText, accountEditText, passwordEditText, "ACCOUNT_AND_PASSWORD.txt");
        } catch (Exception e) {
            QuickToast(getResources().getString(R.string.activity_login_account_and_password_fill_exception), QuickToastLength.Short);
        }
    }

    private void MethodInit() {
        // SMBInit is called once at startup so that accountItems may already be filled by the
        // first submit. The submit handler calls it again whenever the list is still empty.
        SMBInit();

        signUpTextView.setOnClickListener(view -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, signUpTextView, false);
            LaunchSignUpAccount();
        });

        submitLinearLayout.setOnClickListener(view -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, submitLinearLayout, false);
            // The && short-circuits, so the password check and its warning run only when the
            // account field is non-empty, and the user sees one warning at a time. The author
            // field is never checked and may be empty.
            if (QuickIsEditNotNone(this, accountEditText, R.string.activity_login_edit_account_none_warning_toast)
                    && QuickIsEditNotNone(this, passwordEditText, R.string.activity_login_edit_password_none_warning_toast)) {
                try {
                    // An empty list is treated as not loaded yet, not as having no accounts.
                    // Nothing is checked on this tap, and the user must press submit again once
                    // loading finishes.
                    if (accountItems.isEmpty()) {
                        SMBInit();
                        loadingView.setVisibility(View.VISIBLE);
                        QuickToast(getResources().getString(R.string.activity_login_network_busy), QuickToastLength.Short);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        // Each outcome gives its own feedback. A wrong password shakes the
                        // password field, and an unknown account shakes the account field.
                        switch (CheckAccountAndPassword(accountEditText, passwordEditText)) {
                            case PASSWORD_NOT_CORRECT:
                                QuickUserAnimation(this, R.anim.normal_edit_shake, passwordEditText, false);
                                QuickToast(getResources().getString(R.string.activity_login_password_not_correct), QuickToastLength.Short);
                                break;
                            case ACCOUNT_NOT_EXIST:
                                QuickUserAnimation(this, R.anim.normal_edit_shake, accountEditText, false);
                                QuickToast(getResources().getString(R.string.activity_login_account_not_exist), QuickToastLength.Short);
                                break;
                            case ALL_CORRECT:
                                // The finish() inside LaunchMain does not stop this handler, so
                                // the assignment, greeting and save below still run.
                                LaunchMain();
                                currentAuthor = authorEditText.getText().toString();
                                // The greeting shows currentGroupName, not the author that was
                                // just entered.
                                QuickToast(getResources().getString(R.string.activity_login_welcome) + " " + currentGroupName, QuickToastLength.Short);
                                try {
                                    UniEverIOUtil.QuickSaveAuthorAccountAndPassword(this, authorEditText, accountEditText, passwordEditText, "ACCOUNT_AND_PASSWORD.txt");
                                } catch (Exception e) {
                                    QuickToast(getResources().getString(R.string.activity_login_account_and_password_save_exception), QuickToastLength.Short);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the check or the SMBInit retry lands here. Both fields
                    // shake, the exception text is copied to the clipboard, and the same text is
                    // shown in a toast.
                    QuickUserAnimation(this, R.anim.normal_edit_shake, accountEditText, false);
                    QuickUserAnimation(this, R.anim.normal_edit_shake, passwordEditText, false);
                    UniEverIOUtil.MoveToClipboard(this, e.toString());
                    QuickToast(e + getResources().getString(R.string.activity_login_button_login_in_error_toast), QuickToastLength.Short);
                }
            }
        });

        clearLinearLayout.setOnClickListener(view -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, clearLinearLayout, false);
            ClearEdit();
        });
    }

    private void LaunchSignUpAccount() {
        // Sign-up is started for a result tagged with LOGIN_ACTIVITY_REQUEST_CODE. The transition
        // call right after replaces the default animation for this launch.
        QuickIntentForResult(this, SignUpAccountActivity.class, LOGIN_ACTIVITY_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_sign_bottom_enter_in,R.anim.activity_sign_bottom_enter_out);
    }

    private void ClearEdit() {
        // Only account and password are cleared; the author field keeps its value.
        accountEditText.setText("");
        passwordEditText.setText("");
        QuickToast(getResources().getString(R.string.activity_login_button_clear_complete_toast), QuickToastLength.Short);
    }

    private void LaunchMain() {
        QuickIntent(this, MainActivity.class);
        finish();
    }
}
