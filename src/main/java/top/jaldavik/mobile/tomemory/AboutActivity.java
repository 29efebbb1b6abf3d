/*
 * Shows the about screen: the current version label and update log, link items that each open a
 * URL through the shared web screen, and a tip for a newer version. On creation it starts the
 * shared background version check, binds the views, hides items three to five unless the logged-in
 * group is the top group, and wires the click handlers. A one-shot 500 ms timer then posts a
 * message to a handler on the main thread. The handler reads the version that the check stored in
 * a shared static field and shows the tip if it differs from this build's version.
 */
package top.jaldavik.mobile.tomemory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends BaseActivity {

    private TextView logTitleText, logUpdateLogText;
    /**
     * Hidden during setup and made visible only by the delayed handler, when a different version
     * was downloaded.
     */
    private LinearLayout newVersionLayout;
    private TextView newVersionText;
    private LinearLayout itemOneLayout;
    private LinearLayout itemTwoLayout;
    private LinearLayout itemThreeLayout;
    private LinearLayout itemFourLayout;
    private LinearLayout itemFiveLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ViewInit();
        MethodInit();
    }

    private void ViewInit() {

        // Called before the views are bound, so the background download is already running and
        // gets as much of the 500 ms delay as possible to finish.
        QuickCheckVersion();

        logTitleText = findViewById(R.id.activity_about_version_log_title);
        logUpdateLogText  = findViewById(R.id.activity_about_version_log_update_log);
        newVersionLayout = findViewById(R.id.activity_about_version_log_new_version_layout);
        newVersionText = findViewById(R.id.activity_about_version_log_new_version_text);
        itemOneLayout = findViewById(R.id.activity_about_item_1);
        itemTwoLayout = findViewById(R.id.activity_about_item_2);
        itemThreeLayout = findViewById(R.id.activity_about_item_3);
        itemFourLayout = findViewById(R.id.activity_about_item_4);
        itemFiveLayout = findViewById(R.id.activity_about_item_5);

        // currentGroupName is set only by a successful login and stays empty otherwise, so without
        // a login the three extra items are hidden.
        if(!currentGroupName.equals(getResources().getString(R.string.top_group_name))) {
            itemThreeLayout.setVisibility(View.GONE);
            itemFourLayout.setVisibility(View.GONE);
            itemFiveLayout.setVisibility(View.GONE);
        }
    }

    private void MethodInit() {
        //为了等待CheckVersion()完成之后再执行，如果没有这个的话，可能“发现新版本：„”提示就不会出现了。
        Timer delayRefreshNewVersionTimer = new Timer();
        // The task runs on the timer's own thread, which must not touch views, so it only posts a
        // message and the handler makes the change on the main thread. Cancelling inside run ends
        // the timer thread after this single run.
        delayRefreshNewVersionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                delayRefreshNewVersionHandler.sendMessage(message);
                delayRefreshNewVersionTimer.cancel();
            }
        }, 500);


        //初始化文字
        logTitleText.setText(getResources().getString(R.string.app_decorate_version));
        logUpdateLogText.setText(getResources().getString(R.string.update_info));

        newVersionLayout.setVisibility(View.GONE);

        //点击事件
        newVersionText.setOnClickListener((view) -> {
            QuickUserAnimation(AboutActivity.this, R.anim.normal_button_scale, newVersionText, false);
            QuickWeb(AboutActivity.this, getResources().getString(R.string.new_version_download_url));
        });
        itemOneLayout.setOnClickListener((view) -> {
            QuickUserAnimation(AboutActivity.this, R.anim.normal_button_scale, itemOneLayout, false);
            QuickWeb(AboutActivity.this,  getResources().getString(R.string.activity_about_item_1_url));
        });
        itemTwoLayout.setOnClickListener((view) -> {
            QuickUserAnimation(AboutActivity.this, R.anim.normal_button_scale, itemTwoLayout, false);
            QuickWeb(AboutActivity.this,  getResources().getString(R.string.activity_about_item_2_url));
        });
        itemThreeLayout.setOnClickListener((view) -> {
            QuickUserAnimation(AboutActivity.this, R.anim.normal_button_scale, itemThreeLayout, false);
            QuickWeb(AboutActivity.this,  getResources().getString(R.string.activity_about_item_3_url));
        });
        itemFourLayout.setOnClickListener((view) -> {
            QuickUserAnimation(AboutActivity.this, R.anim.normal_button_scale, itemFourLayout, false);
            QuickWeb(AboutActivity.this,  getResources().getString(R.string.activity_about_item_4_url));
        });
        itemFiveLayout.setOnClickListener((view) -> {
            QuickUserAnimation(AboutActivity.this, R.anim.normal_button_scale, itemFiveLayout, false);
            QuickWeb(AboutActivity.this,  getResources().getString(R.string.activity_about_item_5_url));
        });

    }

    /**
     *  延时提示更新检测结果的结果
     *  目前只更新新版本提示
     */
    @SuppressLint("HandlerLeak")
    Handler delayRefreshNewVersionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 2 is the code the timer task sets in message.what; other codes are ignored.
            if (msg.what == 2) {
                // Any difference counts, not only a higher number: build string 1.2 with
                // downloaded 1.3 shows the tip ending in 1.3, and a downloaded 1.1 would too. An
                // empty value means the check has not finished or has failed, so the tip stays
                // hidden.
                if (!newPureVersion.isEmpty() && !getResources().getString(R.string.app_pure_version).equals(newPureVersion)) {
                    //对比过版本号，发现可以更新
                    newVersionLayout.setVisibility(View.VISIBLE);
                    newVersionText.setText(getResources().getString(R.string.app_new_version_tip) + newPureVersion);
                }
            }
        }
    };

}
