/*
 * Shows a web page inside the app in a WebView, under a toolbar with a progress bar, favicon,
 * title and refresh button. onCreate loads the URL left in webActivityUrl, then clears it, or
 * loads a default page if it is empty. A Timer ticks every 20 ms and moves the bar one step toward
 * 90 while isStartTask is true. The WebViewClient resets the bar when a page starts, fills it when
 * the page finishes, and empties it 500 ms later. Links stay in the same WebView, downloads go to
 * an outside app through an ACTION_VIEW intent, and onDestroy cancels both timers.
 */
package top.jaldavik.mobile.tomemory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends BaseActivity {

    /*
     * 此Activity控制访问WEB页面的显示内容
     * 属性：
     *  全局静态属性：
     *      webActivityUrl: 任何Activity调用后并写入，此activity输出为url提供的WEB页面内容
     *  定时器属性：
     *      progressTask: 通过Timer类运行的定时器，用于控制进度条的显示
     *  私有属性：
     *      web控件等几个Android组件：
     *          webActivityWeb：显示WEB的主组件
     *          webToolbarTopProgress：显示进度条
     *          webToolbarTopFavicon：显示网站favicon
     *          webToolbarTopic：显示网站标题
     *          webToolbarRefresh：刷新系列按钮
     *      isStartTask：判断进度条定时器是否开始工作
     *      isSetProgressZero：判断进度条是否被设置为0刻度
     *  公共方法：
     *      onCreate()：onCreate()方法，无关程序逻辑
     *  私有方法：
     *      几个Hook方法，无关程序逻辑
     */

    private ProgressBar webToolbarTopProgress;
    private ImageView webToolbarTopFavicon;

    private ImageView webToolbarRefresh;
    private TextView webToolbarTopic;
    private WebView webActivityWeb;

    // 程序流程Boolean判定
    private boolean isStartTask = false;
    private boolean isSetProgressZero = false;
    // The creeping timer, and the one that empties the bar after a page finishes; onDestroy cancels both
    private Timer progressTimer, progressEndTimer;
    // 进度条定时器
    TimerTask progressTask = new TimerTask() {
        // 只有在初始化后，isStartTask被设置成为true后，进度条才开始工作
        @Override
        public void run() {
            // This runs on the Timer's own thread, not the UI thread. Until isStartTask is set,
            // each tick does nothing.
            if (isStartTask) {
                int nowProgress = webToolbarTopProgress.getProgress();
                // The creep stops at 90 so that only onPageFinished shows a full bar. From 0 it
                // takes 90 ticks of 20 ms, about 1.8 s, to reach 90.
                if (nowProgress < 90){
                    webToolbarTopProgress.setProgress(nowProgress+1);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // 定义一个定时器用于初始化并调用进度条
        progressTimer = new Timer();
        // The first run comes after 20 ms, then one run every 20 ms. A TimerTask can be scheduled
        // only once, so progressTask belongs to this timer alone.
        progressTimer.schedule(progressTask, 20,20);

        // 各类组件的初始化，web内容的初始化
        objectInit();
        // objectInit must run first, because webInit and both setters below use the views it
        // finds.
        webInit();

        // 设置方法
        webClickMethodSetter();
        webActivityWebMethodSetter();

        // 用户体验
        webToolbarTopic.requestFocus();

        // 定时器控制区
        webToolbarTopProgress.setProgress(0);
        // Only this line sets the flag that lets onPageStarted reset the bar, so the reset happens
        // for every page after onCreate.
        isSetProgressZero = true;
        // This starts the creep for the first page. onPageStarted sets the same flag again for
        // later pages.
        isStartTask = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks on the timer's thread after the activity is gone.
        progressTimer.cancel();
        // progressEndTimer is null until the first page finishes.
        if (progressEndTimer != null) progressEndTimer.cancel();
    }

    private void webActivityWebMethodSetter() {
        // web方法设置区
        webActivityWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //设置标题
                webToolbarTopic.setText(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                //设置图标
                webToolbarTopFavicon.setImageBitmap(icon);
            }
        });

        webActivityWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //在当前页面进行页面跳转，避免跳入外部的浏览器进行访问
                view.loadUrl(request.getUrl().toString());
                // Returning true means the app handled the navigation itself, so the WebView does
                // not load the URL a second time.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // 当页面重新加载时重置进度条，并设置进度条进度为0
                if (isSetProgressZero) webToolbarTopProgress.setProgress(0);
                // The last page's delayed task, if still pending, would stop this page's creep.
                if (progressEndTimer != null) progressEndTimer.cancel();
                // The previous page's delayed task may have cleared this flag. Setting it again
                // restarts the creep for the new page.
                isStartTask = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // 当页面显示完成后，进度条置满并在稍后归零
                webToolbarTopProgress.setProgress(100);
                // Each finished page gets a new Timer, which the next page's start cancels. The full
                // bar stays for 500 ms, then the creep stops and the bar drops to 0.
                progressEndTimer = new Timer();
                // This runs once, 500 ms after the page finishes, unless the next onPageStarted
                // cancels it first.
                progressEndTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isStartTask = false;
                        webToolbarTopProgress.setProgress(0);
                    }
                },500);


                super.onPageFinished(view, url);

                //获取标题
                webToolbarTopic.setText(view.getTitle());
            }
        });

        // Any download the page starts is not saved by the WebView. Its URL is passed to whatever
        // app handles ACTION_VIEW.
        webActivityWeb.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            //用于调用外部文件进行下载
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });
    }

    private void webClickMethodSetter() {
        // 所有的按钮的点击的方法设置
        webToolbarRefresh.setOnClickListener(v -> {
            QuickUserAnimation(WebActivity.this, R.anim.normal_button_scale, webToolbarRefresh, false);
            // A reload fires onPageStarted and onPageFinished again, so the progress bar runs
            // through its cycle once more.
            webActivityWeb.reload();
        });

    }

    private void webInit(){
        // 初始化web内容
        if (!webActivityUrl.isEmpty()){
            // 从其他Activity设置URL进行跳转
            changeWebUrl(webActivityUrl);
            // The URL is cleared so that a WebActivity opened later without a new URL shows the
            // default page instead.
            webActivityUrl = "";
        }else{
            // 默认初始访问页面
            changeWebUrl("https://blog.example");
        }
    }

    private void objectInit(){
        // 组件初始化
        webActivityWeb = findViewById(R.id.web_activity_web);
        // JavaScript is switched on for every page this WebView loads.
        webActivityWeb.getSettings().setJavaScriptEnabled(true);

        webToolbarTopProgress = findViewById(R.id.web_toolbar_top_progress);
        webToolbarTopFavicon = findViewById(R.id.web_toolbar_top_favicon);
        webToolbarTopic = findViewById(R.id.web_toolbar_top_topic);
        webToolbarRefresh = findViewById(R.id.web_toolbar_top_refresh);
    }

    private void changeWebUrl(String url){
        // WEB组件地址设置
        webActivityWeb.loadUrl(url);
    }
}
