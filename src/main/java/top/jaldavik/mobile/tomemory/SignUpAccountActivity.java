/*
 * Runs the first step of sign-up: it takes an account name, refuses it if empty or already in
 * accountItems, and then opens SignUpPasswordActivity for a result, passing the name in the
 * "account_name" extra. When the password screen comes back with RESULT_OK under
 * SIGN_UP_ACTIVITY_REQUEST_CODE, this screen also sets RESULT_OK and finishes, so both sign-up
 * screens close together. A transparent mask view is animated in from onStart and animated out in
 * finish, which also replaces the exit transition.
 */
package top.jaldavik.mobile.tomemory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignUpAccountActivity extends BaseActivity {
    private View transparentMask;
    private LinearLayout buttonSignUp;
    private LinearLayout buttonClear;
    private EditText editAccount;
    private View secondBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_account);
        //组件初始化
        ViewInit();
        //方法初始化
        MethodInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the mask animation replays when
        // the user returns from the password screen; setFillAfter keeps the mask at its final
        // frame, and the offset delays the start by 300 ms.
        Animation transparentAnimator = AnimationUtils.loadAnimation(this,R.anim.activity_sign_half_alpha_plus_translate);
        transparentAnimator.setFillAfter(true);
        transparentAnimator.setStartOffset(300);
        transparentMask.startAnimation(transparentAnimator);
    }

    @Override
    public void finish() {
        // The mask animation is started before super.finish, and the transition override has to
        // follow finish to replace the default exit animation.
        QuickUserAnimation(this,R.anim.activity_sign_half_alpha_dec_translate,transparentMask,true);
        super.finish();
        overridePendingTransition(R.anim.activity_sign_bottom_leave_in,R.anim.activity_sign_bottom_leave_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //密码页注册成功后一并返回
        if (resultCode == RESULT_OK && requestCode == SIGN_UP_ACTIVITY_REQUEST_CODE){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**组件初始化**/
    private void ViewInit(){
        transparentMask = findViewById(R.id.activity_sign_up_account_transparent_mask);
        buttonSignUp = findViewById(R.id.app_sign_up_account_button_sign_up);
        buttonClear = findViewById(R.id.app_sign_up_account_button_clear);
        editAccount = findViewById(R.id.app_sign_up_account_edit_account);
        secondBack = findViewById(R.id.activity_sign_up_account_second_back);
    }
    /**方法初始化**/
    private void MethodInit() {
        // The click always plays the scale animation first; after that it either shows the
        // password step or shakes the field.
        buttonSignUp.setOnClickListener(view -> {
            //点击效果
            QuickUserAnimation(this,R.anim.normal_button_scale,buttonSignUp,false);
            //注册功能
            if (QuickIsEditNotNone(this, editAccount , R.string.activity_sign_up_account_edit_account_none_warning_toast)){
                //账号不存在的前提操作
                if(!isAccountHasExist(editAccount.getText().toString())){
                    // The name is checked as typed, without trimming, so " bob" and "bob" count as
                    // different accounts here.
                    LaunchSignUpPassword();
                }else{
                    // Duplicate name: the field shakes and a repeat-warning toast is shown.
                    QuickUserAnimation(this,R.anim.normal_edit_shake,editAccount,false);
                    QuickToast(getResources().getString(R.string.activity_sign_up_account_edit_account_repeat_warning_toast), QuickToastLength.Short);
                }
            }else{
                // Empty field: only the shake is played here; the empty-field warning text is
                // handed to QuickIsEditNotNone.
                QuickUserAnimation(this,R.anim.normal_edit_shake,editAccount,false);
            }
        });
        secondBack.setOnClickListener(view -> finish());
        buttonClear.setOnClickListener(view -> {
            QuickUserAnimation(this,R.anim.normal_button_scale,buttonClear,false);
            ClearEdit();
        });
    }

    //账号是否存在
    private boolean isAccountHasExist(String account){
        return accountItems.contains(account);
    }

    //清空输入
    private void ClearEdit(){
        editAccount.setText("");
        QuickToast(getResources().getString(R.string.activity_sign_up_account_button_clear_complete_toast), QuickToastLength.Short);
    }

    //跳转到注册密码页面
    private void LaunchSignUpPassword(){
        Intent gotoSignPass = new Intent(this, SignUpPasswordActivity.class);
        // The key "account_name" must match the one SignUpPasswordActivity reads in onCreate.
        gotoSignPass.putExtra("account_name",editAccount.getText().toString());
        // This request code is the one onActivityResult checks before closing this screen as well.
        startActivityForResult(gotoSignPass,SIGN_UP_ACTIVITY_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_sign_bottom_enter_in,R.anim.activity_sign_bottom_enter_out);
    }
}
