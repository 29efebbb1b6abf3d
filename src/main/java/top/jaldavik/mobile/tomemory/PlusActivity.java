/*
 * Shows a bottom-sheet style screen for adding one record. Commit requires both the text and the
 * description to be non-empty. SaveRecord then appends a row of date, text, description and
 * currentAuthor to recordItems. A background thread writes the whole list to a local file and
 * uploads that file into the currentGroupName folder, while the activity finishes at once with
 * RESULT_OK. finish is overridden so that every exit plays the mask fade and the slide-down
 * transition, whether through the secondBack tap or through commit.
 */
package top.jaldavik.mobile.tomemory;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

import top.jaldavik.mobile.tomemory.ioutils.UniEverIOUtil;

public class PlusActivity extends BaseActivity {
    private View transparentMask, secondBack;
    private EditText editText, editDescription;
    private LinearLayout buttonCommit, buttonClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus);
        ViewInit();
        MethodInit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The mask fades in 300 ms after start. Because setFillAfter is true, it keeps its end
        // state instead of snapping back when the animation ends.
        Animation transparentAnimator = AnimationUtils.loadAnimation(this, R.anim.activity_sign_pass_half_alpha_plus_translate);
        transparentAnimator.setFillAfter(true);
        transparentAnimator.setStartOffset(300);
        transparentMask.startAnimation(transparentAnimator);
    }

    @Override
    public void finish() {
        // The mask animation is started before super.finish(). overridePendingTransition must come
        // after super.finish() for it to apply to this exit.
        QuickUserAnimation(this, R.anim.activity_sign_half_alpha_dec_translate, transparentMask, true);

        super.finish();
        overridePendingTransition(R.anim.activity_sign_pass_bottom_leave_in, R.anim.activity_sign_pass_bottom_leave_out);
    }

    private void ViewInit() {
        transparentMask = findViewById(R.id.activity_plus_transparent_mask);
        secondBack = findViewById(R.id.activity_plus_second_back);
        editText = findViewById(R.id.app_plus_input_edit_text);
        editDescription = findViewById(R.id.app_plus_input_edit_description);
        buttonCommit = findViewById(R.id.app_plus_input_button_commit);
        buttonClear = findViewById(R.id.app_plus_input_button_clear);
    }

    private void MethodInit() {
        // Leaving through secondBack sets no result, so the caller receives RESULT_CANCELED.
        secondBack.setOnClickListener(view -> finish());

        buttonCommit.setOnClickListener(view -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, buttonCommit, false);
            if (QuickIsEditNotNone(this, editText, R.string.activity_plus_edit_account_none_warning_toast)) {
                // Both empty-field checks show the same warning string. Only the offending field
                // shakes.
                if (QuickIsEditNotNone(this, editDescription, R.string.activity_plus_edit_account_none_warning_toast)) {
                    SaveRecord();
                } else {
                    QuickUserAnimation(this, R.anim.normal_edit_shake, editDescription, false);
                }
            } else {
                QuickUserAnimation(this, R.anim.normal_edit_shake, editText, false);
            }
        });

        buttonClear.setOnClickListener(view -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, buttonClear, false);
            ClearEdit();
        });
    }

    private void SaveRecord() {
        // Row order is date, text, description, author; the date uses the YYYY_MM_DD format.
        ArrayList<String> temp = new ArrayList<>();
        temp.add(QuickDate(QuickDateClass.YYYY_MM_DD));
        temp.add(editText.getText().toString());
        temp.add(editDescription.getText().toString());
        temp.add(currentAuthor);
        // The row is added on the main thread before the worker starts, so the written file
        // already contains it.
        recordItems.add(temp);
        new Thread(() -> {
            try {
                UniEverIOUtil.WriteBackFile(this, recordItems, "TO_MEMORY_RECORD_FILE_NAME.txt");
                // The upload runs only after the local write succeeds. The remote path is the
                // group name plus the same file name.
                smbUtil.UploadFile(getFilesDir() + File.separator + "TO_MEMORY_RECORD_FILE_NAME.txt", currentGroupName + File.separator + "TO_MEMORY_RECORD_FILE_NAME.txt");
            } catch (Exception e) {
                // A failure in either the write or the upload copies the exception text to the
                // clipboard. The failure toast is posted through runOnUiThread because this code
                // runs on the worker thread.
                UniEverIOUtil.MoveToClipboard(this, e.toString());
                runOnUiThread(() -> QuickToast(getResources().getString(R.string.activity_record_upload_error), QuickToastLength.Short));
            }
        }).start();
        // The screen closes right away without waiting for the write or the upload, so a failure
        // toast may appear after this screen is gone.
        LaunchBack();
    }

    private void ClearEdit() {
        editText.setText("");
        editDescription.setText("");
        // The clear confirmation reuses a string from the sign-up screen.
        QuickToast(getResources().getString(R.string.activity_sign_up_password_button_clear_complete_toast), QuickToastLength.Short);
    }

    private void LaunchBack() {
        setResult(RESULT_OK);
        finish();
    }
}
