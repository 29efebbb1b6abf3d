/*
 * Lists records in a RecyclerView and provides top-bar actions to refresh, log out, add a record,
 * open the policy page and show the about screen. On creation and on every refresh, RecordInit is
 * called first. After 250 ms a daemon Timer posts a message to a Handler, which rebuilds the
 * adapter on the main thread from recordItems, currentAuthor, smbUtil and currentGroupName. The
 * delay runs between RecordInit and reading the list. The hop through the Handler is needed
 * because the timer's thread must not touch views.
 */
package top.jaldavik.mobile.tomemory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import top.jaldavik.mobile.tomemory.adapter.MainActivityRecyclerViewAdapter;

public class MainActivity extends BaseActivity {
    RecyclerView mainActivityRecyclerView;
    ConstraintLayout refreshLayout, logoutLayout, plusLayout, protocolLayout, aboutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewInit();
        MethodInit();
        DelayRefreshRecyclerview();
    }

    private void ViewInit() {
        mainActivityRecyclerView = findViewById(R.id.main_activity_recyclerview);
        refreshLayout = findViewById(R.id.app_main_topbar_refresh_layout);
        logoutLayout = findViewById(R.id.app_main_topbar_logout_layout);
        plusLayout = findViewById(R.id.app_main_topbar_plus_layout);
        protocolLayout = findViewById(R.id.app_main_topbar_protocol_layout);
        aboutLayout = findViewById(R.id.app_main_topbar_about_layout);
    }

    private void MethodInit() {
        refreshLayout.setOnClickListener(v -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, refreshLayout, false);
            DelayRefreshRecyclerview();
        });

        logoutLayout.setOnClickListener(v -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, logoutLayout, false);
            LogoutToLogin();
        });

        plusLayout.setOnClickListener(v -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, plusLayout, false);
            // PlusActivity is started for a result tagged with PLUS_ACTIVITY_REQUEST_CODE, and it
            // slides in from the bottom.
            QuickIntentForResult(this, PlusActivity.class, PLUS_ACTIVITY_REQUEST_CODE);
            overridePendingTransition(R.anim.activity_sign_bottom_enter_in, R.anim.activity_sign_bottom_enter_out);
        });

        protocolLayout.setOnClickListener(v -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, protocolLayout, false);
            QuickWeb(this, "https://www.maker-site.example/_policy/ToMemory/");
        });

        aboutLayout.setOnClickListener(v -> {
            QuickUserAnimation(this, R.anim.normal_button_scale, aboutLayout, false);
            QuickIntent(this, AboutActivity.class);
        });
    }


    private void LogoutToLogin() {
        // Logout only switches screens. It starts LoginActivity and finishes this one, and clears
        // no state here.
        QuickIntent(this, LoginActivity.class);
        finish();
    }

    private void DelayRefreshRecyclerview() {
        RecordInit();
        // Each call creates its own daemon Timer thread. The task cancels that timer after firing
        // once, so repeated refresh taps each start and end a separate thread.
        Timer timer = new Timer(true);
        // 初始化
        TimerTask initTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // 1 is the only code the handler acts on; messages with any other value are
                // ignored.
                message.what = 1;
                RefreshRecyclerviewHandler.sendMessage(message);
                timer.cancel();
            }
        };
        timer.schedule(initTimerTask, 250);
    }

    private void RefreshRecyclerview() {
        // Every refresh installs a new layout manager and a new adapter instead of notifying the
        // old one. The toast then tells whether recordItems was empty at that moment.
        mainActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainActivityRecyclerView.setAdapter(new MainActivityRecyclerViewAdapter(this, currentAuthor, recordItems, smbUtil, currentGroupName));
        if (!recordItems.isEmpty()) {
            QuickToast(getResources().getString(R.string.activity_main_record_init_complete), QuickToastLength.Short);
        } else {
            QuickToast(getResources().getString(R.string.activity_main_record_init_empty), QuickToastLength.Short);
        }
    }

    /**
     * This Handler is built without a Looper argument, so it binds to the thread that constructs
     * the activity, the main thread. That is why RefreshRecyclerview can update views from here.
     */
    Handler RefreshRecyclerviewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                RefreshRecyclerview();
            }
        }
    };
}
