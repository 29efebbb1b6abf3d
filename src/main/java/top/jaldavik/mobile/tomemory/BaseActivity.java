/*
 * Holds helpers and process-wide state, in static fields, that activities share by extending this
 * class. The helpers cover input checks with shake feedback, toasts, starting activities with
 * numbered extras, switching locale with a restart, date strings, and opening URLs through the web
 * screen. Each SMB-backed method runs on a new thread: it downloads a file from the share into the
 * app's files directory, parses its comma-separated lines into static lists, and copies any
 * exception text to the clipboard instead of throwing. Login reads the auth lists filled by
 * SMBInit and sets currentGroupName, which RecordInit then uses as the remote folder of the record
 * file.
 */
package top.jaldavik.mobile.tomemory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import top.jaldavik.mobile.tomemory.exceptionutils.UniEverExceptionUtil;
import top.jaldavik.mobile.tomemory.ioutils.UniEverIOUtil;
import top.jaldavik.mobile.tomemory.smbutils.UniEverSMBUtil;

public class BaseActivity extends Activity {

    protected enum QuickToastLength {
        Long,
        Short
    }

    protected enum QuickDateClass {
        YYYY_MM_DD
    }

    protected enum CheckAccountAndPasswordResult {
        ACCOUNT_NOT_EXIST,
        PASSWORD_NOT_CORRECT,
        ALL_CORRECT
    }

    /**
     * 标记、定义常量
     */
    protected final static int LOGIN_ACTIVITY_REQUEST_CODE = 99;
    protected final static int SIGN_UP_ACTIVITY_REQUEST_CODE = 520;
    protected final static int PLUS_ACTIVITY_REQUEST_CODE = 66;

    /**
     * 一些需要在多Activity间流转的参数
     */
    private static final String EXTRA_INFO_MASK = "EXTRA_INFO_";
    private static final int MAX_EXTRA_INFO = 999;

    /**
     * 当前登录的用户组
     */
    protected static String currentGroupName = "", currentAuthor = "";

    /**
     * 将要转跳到的WEB链接网址
     */
    protected static String webActivityUrl = "";

    /**
     * 记录一下新版本的名字，在AboutActivity部分处理
     */
    protected static String newPureVersion = "";

    /**
     * 录入文件的本地名字
     */
    protected static String LOCAL_TO_MEMORY_AUTH_FILE_NAME, LOCAL_TO_MEMORY_RECORD_FILE_NAME;

    /**
     * 将远程的文件拷贝到本地，方便访问
     */
    private static ArrayList<String> authFileLines = new ArrayList<>();
    /**
     * These lists run in parallel with authFileLines: index i of each comes from line i of the
     * auth file, split into account, password hash and group folder.
     */
    protected static ArrayList<String> accountItems = new ArrayList<>();
    private static ArrayList<String> passwordHashItems = new ArrayList<>();
    private static ArrayList<String> groupPathItems = new ArrayList<>();

    /**
     *  提前准备备忘录内容
     */
    protected static ArrayList<String> recordFileLines = new ArrayList<>();
    /**
     * Each entry holds the first four comma-separated fields of the matching line in
     * recordFileLines.
     */
    protected static ArrayList<ArrayList<String>> recordItems = new ArrayList<>();

    /**
     * 常驻的SMB客户端
     */
    protected static UniEverSMBUtil smbUtil = new UniEverSMBUtil();

    /**
     * 快速检查Edit内容非空
     * @param ctx ctx
     * @param targetEdit 目标Edit
     * @param toastWarning 不符合时候会Toast的内容
     * @return boolean(btw isRealValue)
     */
    protected boolean QuickIsEditNotNone(Context ctx, EditText targetEdit, int toastWarning) {
        // Only an exactly empty string fails; text made only of spaces passes.
        if(Objects.equals(targetEdit.getText().toString(), "")) {
            QuickUserAnimation(ctx, R.anim.normal_edit_shake, targetEdit, false);
            QuickToast(getResources().getString(toastWarning), QuickToastLength.Short);
            return false;
        }
        return true;
    }

    /**
     * 快速给用户反馈
     * @param ctx ctx
     * @param animationId animationId(See in .res/anim)
     * @param targetView targetView
     * @param isFillAfter isFillAfter
     */
    protected void QuickUserAnimation(Context ctx, int animationId, View targetView, boolean isFillAfter) {
        Animation quickAnimator = AnimationUtils.loadAnimation(ctx,animationId);
        quickAnimator.setFillAfter(isFillAfter);
        targetView.startAnimation(quickAnimator);
    }

    /**
     * 快速转跳到新的Activity
     * @param sourceCtx sourceCtx
     * @param targetClass targetClass
     */
    protected void QuickIntent(Context sourceCtx, Class<?> targetClass) {
        Intent gotoIntent = new Intent();
        gotoIntent.setClass(sourceCtx, targetClass);
        startActivity(gotoIntent);
    }

    /**
     * 快速转跳到新的Activity（wait for result）
     * @param sourceCtx sourceCtx
     * @param targetClass targetClass
     * @param requestCode requestCode
     */
    protected void QuickIntentForResult(Context sourceCtx, Class<?> targetClass, int requestCode) {
        Intent gotoIntent = new Intent();
        gotoIntent.setClass(sourceCtx, targetClass);
        startActivityForResult(gotoIntent, requestCode);
    }

    /**
     * 快速转跳到新的Activity（并添加上Intent Message）
     * @param sourceCtx sourceClass
     * @param targetClass targetClass
     * @param messages String Messages
     */
    protected void QuickIntentWithMessages(Context sourceCtx, Class<?> targetClass, String... messages) {
        // The index starts at 1, so two messages are stored as EXTRA_INFO_1 and EXTRA_INFO_2;
        // anything after the 999th is dropped.
        int max = 1;

        Intent gotoIntent = new Intent();
        gotoIntent.setClass(sourceCtx, targetClass);
        for(String message : messages) {
            if(max > MAX_EXTRA_INFO) {
                break;
            }

            gotoIntent.putExtra(EXTRA_INFO_MASK + max, message);
            max ++;
        }
        startActivity(gotoIntent);
    }

    /**
     * 快速转跳到新的Activity（并添加上Intent Message）
     * @param sourceCtx sourceClass
     * @param targetClass targetClass
     * @param messages Int Messages
     */
    protected void QuickIntentWithMessages(Context sourceCtx, Class<?> targetClass, int... messages) {
        // Uses the same keying and cap as the String overload, but stores int extras.
        int max = 1;

        Intent gotoIntent = new Intent();
        gotoIntent.setClass(sourceCtx, targetClass);
        for(int message : messages) {
            if(max > MAX_EXTRA_INFO) {
                break;
            }

            gotoIntent.putExtra(EXTRA_INFO_MASK + max, message);
            max ++;
        }
        startActivity(gotoIntent);
    }

    /**
     * 快速弹出Toast(Pure Super In Activity)
     * @param toastText toastText
     * @param length length
     */
    protected void QuickToast(String toastText, QuickToastLength length) {
        Toast.makeText(this, toastText,
                length == QuickToastLength.Long?  Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * 快速弹出Toast
     * @param ctx ctx
     * @param toastText toastText
     * @param length length
     */
    protected void QuickToast(Context ctx, String toastText, QuickToastLength length) {
        Toast.makeText(ctx, toastText,
                length == QuickToastLength.Long?  Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * 快速切换语言
     * @param selfActivity selfActivity
     * @param language language
     * @param restartClass restartClass
     */
    protected void QuickChangeAppLanguage(Activity selfActivity, Locale language, Class<?> restartClass){
        Resources resources = selfActivity.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm =resources.getDisplayMetrics();
        // The locale is set on the shared Resources configuration before the restart, so the new
        // activity loads its strings in that language.
        configuration.setLocale(language);
        resources.updateConfiguration(configuration,dm);
        Intent intent=new Intent(selfActivity,restartClass);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so restartClass
        // becomes the only screen and no screen in the old language stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        selfActivity.startActivity(intent);
        selfActivity.overridePendingTransition(R.anim.app_translate_switch_in,
                R.anim.app_translate_switch_out);
        selfActivity.overridePendingTransition(0,0);
    }

    /**
     * 转跳到WEB界面
     * @param ctx ctx
     * @param url URL
     */
    protected void QuickWeb(Context ctx, String url) {
        // The URL is passed through this static field, not an intent extra, so it is set before
        // the web screen starts.
        webActivityUrl = url;
        QuickIntent(ctx, WebActivity.class);
    }

    protected String QuickDate(QuickDateClass dateClass) {
        StringBuilder rtn = new StringBuilder();
        LocalDate localDate = LocalDate.now();

        switch (dateClass) {
            case YYYY_MM_DD:
                rtn.append(localDate.getYear()).append("-");
                // Month and day are zero-padded to two digits: month 3 gives 03, while month 12
                // stays 12.
                rtn.append(localDate.getMonthValue() < 10? "0" + localDate.getMonthValue() : localDate.getMonthValue())
                        .append("-");
                rtn.append(localDate.getDayOfMonth() < 10? "0" + localDate.getDayOfMonth() : localDate.getDayOfMonth());
                break;
        }

        return rtn.toString();
    }

    protected String QuickDate(int year, int month, int day) {
        // Applies the same padding to the given values, so month 3 and day 7 end in -03-07. The
        // values are not range-checked.
        String s_month = ((month < 10)? "0" : "") + month;
        String s_day = ((day < 10)? "0" : "") + day;
        return year + "-" + s_month + "-" + s_day;
    }

    protected void QuickCheckVersion() {
        // Runs off the main thread because the SMB download blocks; callers see the result only
        // later, through newPureVersion.
        new Thread(() -> {
            try {
                smbUtil.DownloadFile(this.getFilesDir() + File.separator + "VERSION.txt", "VERSION.txt");
                // The first line of the downloaded file is the version. An empty file makes get(0)
                // throw, which is caught and leaves newPureVersion unchanged.
                newPureVersion = UniEverIOUtil.FileReadLines(this.getFilesDir() + File.separator + "VERSION.txt").get(0);
            } catch (Exception e) {
                UniEverIOUtil.MoveToClipboard(this, e.toString());
            }
        }).start();
    }

    /**
     * 连锁锁
     * 持续阻塞
     * @throws UniEverExceptionUtil UniEverExceptionUtil
     */
    private void EnableLock() throws UniEverExceptionUtil {
        // Spins until no file named lock exists and one named unlock does, then takes the lock by
        // renaming unlock to lock; UnEnableLock renames it back.
        while (smbUtil.IsFileExist("lock")) { }
        while (!smbUtil.IsFileExist("unlock")) { }
        smbUtil.RenameFile("unlock", "lock");
    }

    private void UnEnableLock() throws UniEverExceptionUtil{
        smbUtil.RenameFile("lock", "unlock");
    }

    protected void SMBInit() {
        new Thread(() -> {
            try {
                // The path is assigned on the worker thread, so this static name stays null until
                // the thread has run.
                LOCAL_TO_MEMORY_AUTH_FILE_NAME = this.getFilesDir() + File.separator + "TO_MEMORY_AUTH_FILE.txt";
                smbUtil.DownloadFile(LOCAL_TO_MEMORY_AUTH_FILE_NAME, "TO_MEMORY_AUTH_FILE.txt");

                //释放掉数据
                accountItems.clear();
                passwordHashItems.clear();
                groupPathItems.clear();

                //重新读取数据
                authFileLines = UniEverIOUtil.FileReadLines(LOCAL_TO_MEMORY_AUTH_FILE_NAME);

                //添加数据
                for (String s : authFileLines) {
                    // Each line needs at least three comma-separated fields. A shorter line throws
                    // out of the loop and leaves the lists filled only up to that line.
                    String[] splitItem = s.split(",");
                    accountItems.add(splitItem[0]);
                    passwordHashItems.add(splitItem[1]);
                    groupPathItems.add(splitItem[2]);
                }
            } catch (Exception e) {
                UniEverIOUtil.MoveToClipboard(this, e.toString());
            }
        }).start();
    }

    /**
     * 判断、获取账号、密码的正确对比结果等，并返回。
     * @param accountEditText accountEditText
     * @param passwordEditText passwordEditText
     * @return Result
     */
    protected CheckAccountAndPasswordResult CheckAccountAndPassword(EditText accountEditText, EditText passwordEditText)
            throws UniEverExceptionUtil {
        // Relies on SMBInit having filled the lists; with empty lists every account is reported as
        // not existing.
        String account = accountEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        int index = 0;
        while (index < accountItems.size()) {
            // The first line with a matching account decides the result, so a later duplicate of
            // that account is never checked.
            if (accountItems.get(index).equals(account)) {
                // The typed password is hashed with CalculateMD5 and compared as a string with the
                // stored hash.
                if (passwordHashItems.get(index).equals(UniEverIOUtil.CalculateMD5(password))) {
                    // Success sets the static group folder, which RecordInit uses as the remote
                    // directory and AboutActivity uses to decide which items to show.
                    currentGroupName = groupPathItems.get(index);
                    return CheckAccountAndPasswordResult.ALL_CORRECT;
                } else {
                    return CheckAccountAndPasswordResult.PASSWORD_NOT_CORRECT;
                }
            }
            index++;
        }
        return CheckAccountAndPasswordResult.ACCOUNT_NOT_EXIST;
    }

    protected void CreateNewGroup(String account, String password) {
        // The account becomes a column of the auth file and the start of a folder name on the share.
        if (account.contains(",") || account.contains("/") || account.contains("\\")) throw new IllegalArgumentException(account);
        // Re-downloads and re-parses the auth file as SMBInit does, so the new line is appended to
        // the share's latest copy.
        new Thread(() -> {
            try {
                LOCAL_TO_MEMORY_AUTH_FILE_NAME = this.getFilesDir() + File.separator + "TO_MEMORY_AUTH_FILE.txt";
                smbUtil.DownloadFile(LOCAL_TO_MEMORY_AUTH_FILE_NAME, "TO_MEMORY_AUTH_FILE.txt");

                //释放掉数据
                accountItems.clear();
                passwordHashItems.clear();
                groupPathItems.clear();

                //重新读取数据
                authFileLines = UniEverIOUtil.FileReadLines(LOCAL_TO_MEMORY_AUTH_FILE_NAME);

                //添加数据
                for (String s : authFileLines) {
                    String[] splitItem = s.split(",");
                    accountItems.add(splitItem[0]);
                    passwordHashItems.add(splitItem[1]);
                    groupPathItems.add(splitItem[2]);
                }
            } catch (Exception e) {
                UniEverIOUtil.MoveToClipboard(this, e.toString());
                // Without the share's current auth file, uploading the local one would overwrite its accounts.
                runOnUiThread(() -> QuickToast(getResources().getString(R.string.activity_sign_up_password_processing_error), QuickToastLength.Short));
                return;
            }

            try {
                String passwordHash = UniEverIOUtil.CalculateMD5(password);
                // The in-memory lists gain the new account at once, so CheckAccountAndPassword can
                // match it without a reload.
                accountItems.add(account);
                passwordHashItems.add(passwordHash);

                //生成一个长度为10的大写字母串作为用户路径名的后缀
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(account);
                for (int i = 0; i < 10; i++) {
                    // Math.random() * 100, truncated, gives 0 to 99, and % 26 maps that to a
                    // letter: 0.734 gives 73, 73 % 26 = 21, and 'A' + 21 = 'V'.
                    stringBuilder.append((char) (((int) (Math.random() * 100) % 26) + 'A'));
                }
                String directoryName = stringBuilder.toString();
                groupPathItems.add(directoryName);

                //新建目录，并在其目录下新建记录文件。
                smbUtil.CreateDirectory(directoryName);
                smbUtil.CreateFile(directoryName, "TO_MEMORY_RECORD_FILE_NAME.txt");
                UniEverIOUtil.FileAppendLine(LOCAL_TO_MEMORY_AUTH_FILE_NAME, account + "," + passwordHash + "," + directoryName);
                smbUtil.UploadFile(LOCAL_TO_MEMORY_AUTH_FILE_NAME, "TO_MEMORY_AUTH_FILE.txt");
            } catch (Exception e) {
                    UniEverIOUtil.MoveToClipboard(this, e.toString());
            }
        }).start();
    }

    protected void RecordInit() {
        new Thread(() -> {
            try {
                LOCAL_TO_MEMORY_RECORD_FILE_NAME = this.getFilesDir() + File.separator + "TO_MEMORY_RECORD_FILE_NAME.txt";
                // The remote path is the group folder plus the record file name, so
                // currentGroupName must already be set by a successful login.
                smbUtil.DownloadFile(LOCAL_TO_MEMORY_RECORD_FILE_NAME, currentGroupName + File.separator + "TO_MEMORY_RECORD_FILE_NAME.txt");

                //初始化备忘录数据
                recordItems.clear();
                recordFileLines = UniEverIOUtil.FileReadLines(LOCAL_TO_MEMORY_RECORD_FILE_NAME);

                // Each record line needs at least four comma-separated fields. Extra fields are
                // ignored, and a shorter line throws, leaving recordItems filled only up to that
                // line.
                for (String s : recordFileLines) {
                    ArrayList<String> temp = new ArrayList<>();
                    String[] splitItem = s.split(",");
                    temp.add(splitItem[0]);
                    temp.add(splitItem[1]);
                    temp.add(splitItem[2]);
                    temp.add(splitItem[3]);
                    recordItems.add(temp);
                }

            } catch (Exception e) {
                    UniEverIOUtil.MoveToClipboard(this, e.toString());
            }
        }).start();
    }

}
