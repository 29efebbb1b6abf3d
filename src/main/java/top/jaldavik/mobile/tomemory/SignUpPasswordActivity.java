/*
 * Runs the second step of sign-up: it reads the account name passed in from the previous screen,
 * asks for a password, and when the field is not empty calls CreateNewGroup with both values. On
 * success it shows a toast, sets RESULT_OK and finishes, and that result makes
 * SignUpAccountActivity finish too. If anything inside the try throws, an error toast is shown and
 * the screen stays open for another try.
 */
package top.jaldavik.mobile.tomemory;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignUpPasswordActivity extends BaseActivity {
    private View transparentMask;
    private View secondBack;
    private LinearLayout buttonSignUp;
    private LinearLayout buttonClear;
    private EditText editPassword;

    private String extendAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // extendAccount is read before the click handlers are set up, so it is already in place
        // when SignUpProcessing runs; it stays null if the extra is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_password);
        //获取上一页传入的账号
        extendAccount = getIntent().getStringExtra("account_name");
        //组件初始化
        ViewInit();
        //方法初始化
        MethodInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // As on the account screen, the mask fades in 300 ms late and stays at its final frame on
        // every onStart.
        Animation transparentAnimator = AnimationUtils.loadAnimation(this,R.anim.activity_sign_pass_half_alpha_plus_translate);
        transparentAnimator.setFillAfter(true);
        transparentAnimator.setStartOffset(300);
        transparentMask.startAnimation(transparentAnimator);
    }

    @Override
    public void finish() {
        QuickUserAnimation(this,R.anim.activity_sign_half_alpha_dec_translate,transparentMask,true);
        super.finish();
        // Overriding after super.finish swaps in the password screen's exit transition.
        overridePendingTransition(R.anim.activity_sign_pass_bottom_leave_in,R.anim.activity_sign_pass_bottom_leave_out);
    }

    /**组件初始化**/
    private void ViewInit() {
        transparentMask = findViewById(R.id.activity_sign_up_password_transparent_mask);
        secondBack = findViewById(R.id.activity_sign_up_password_second_back);
        editPassword = findViewById(R.id.app_sign_up_password_edit_password);
        buttonSignUp = findViewById(R.id.app_sign_up_password_button_sign_up);
        buttonClear = findViewById(R.id.app_sign_up_password_button_clear);
    }

    /**方法初始化**/
    private void MethodInit() {
        // Going back calls finish without setResult, so the caller gets RESULT_CANCELED and keeps
        // its own screen open.
        secondBack.setOnClickListener(view -> finish());
        buttonSignUp.setOnClickListener(view -> {
            //点击效果
            QuickUserAnimation(this,R.anim.normal_button_scale,buttonSignUp,false);
            //注册流程
            if (QuickIsEditNotNone(this, editPassword , R.string.activity_sign_up_password_edit_password_none_warning_toast)) {
                SignUpProcessing();
            }else{
                QuickUserAnimation(this,R.anim.normal_edit_shake,editPassword,false);
            }
        });
        buttonClear.setOnClickListener(view -> {
            QuickUserAnimation(this,R.anim.normal_button_scale,buttonClear,false);
            ClearEdit();
        });
    }

    //清空输入
    private void ClearEdit(){
        editPassword.setText("");
        QuickToast(getResources().getString(R.string.activity_sign_up_password_button_clear_complete_toast), QuickToastLength.Short);
    }

    //注册流程
    private void SignUpProcessing(){
        // The try also covers the success toast and LaunchBack, so a failure in any of them takes
        // the error-toast path and no result is set.
        try{
            //新建一个新组记录
            CreateNewGroup(this.extendAccount,editPassword.getText().toString());
            //提示注册成功
            QuickToast(getResources().getString(R.string.activity_sign_up_password_processing_complete), QuickToastLength.Short);
            //返回
            LaunchBack();
        } catch (Exception e){
            //提示注册失败
            QuickToast(getResources().getString(R.string.activity_sign_up_password_processing_error), QuickToastLength.Short);
        }
    }

    private void LaunchBack(){
        // setResult must come before finish so that RESULT_OK reaches
        // SignUpAccountActivity.onActivityResult.
        setResult(RESULT_OK);
        finish();
    }
}
