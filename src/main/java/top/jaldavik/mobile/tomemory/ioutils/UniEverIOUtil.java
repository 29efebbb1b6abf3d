/*
 * Static helpers for local storage and device services: appending and reading UTF-8 text lines,
 * rewriting a data file from comma-joined records, saving and restoring three text-field values in
 * a private app file, hashing a string to hex MD5, and copying text to the clipboard. The methods
 * hold no state and share none, and each one opens and closes its own stream.
 * QuickSaveAuthorAccountAndPassword and QuickFillAuthorAccountAndPassword work as a pair and must
 * agree on line order. Every failure they catch leaves as a UniEverExceptionUtil carrying an
 * operation-specific code and the cause's toString text.
 */
package top.jaldavik.mobile.tomemory.ioutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

import top.jaldavik.mobile.tomemory.exceptionutils.UniEverExceptionUtil;
import top.jaldavik.mobile.tomemory.exceptionutils.UniEverExceptionUtil.UniEverExceptionSets;

public class UniEverIOUtil {

    /**
     * @param filePath 待保存文件路径
     * @param text 待保存文本
     * @throws UniEverExceptionUtil 保存错误
     * @功能: 创建和/或向指定文件中追写文本
     */
    public static void FileAppendLine(@NonNull String filePath, @NonNull String text) throws UniEverExceptionUtil {
        try {
            // filePath is used as given and is not resolved against the app's files directory,
            // unlike WriteBackFile and the Quick methods, so callers pass a full path.
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag opens the file in append mode, so earlier lines stay and each call
            // adds exactly one line: text "abc" adds the bytes a, b, c and then a newline.
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(text.getBytes(StandardCharsets.UTF_8));
            fileOutputStream.write('\n');
            fileOutputStream.close();
        } catch (Exception error) {
            // Catching Exception wraps runtime and security failures as well as IOException into
            // the same append error code.
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverIOUtil_AppendLineError, error.toString());
        }
    }

    /**
     * @param filePath 待读取文件路径
     * @throws UniEverExceptionUtil 读取文件错误
     * @return 文件内容列表
     * @功能: 按行读取指定文件
     */
    public static ArrayList<String> FileReadLines(@NonNull String filePath) throws UniEverExceptionUtil {
        ArrayList<String> outputArrayList = new ArrayList<>();
        File file = new File(filePath);
        // A missing file is not an error, and the method returns an empty list.
        if (file.exists()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                // The loop ends when the reader reports no buffered or readily available input.
                while (bufferedReader.ready()) {
                    String line = bufferedReader.readLine();
                    // Blank lines are dropped, so the list can be shorter than the file, and list
                    // indexes need not match file line numbers.
                    if (line.isEmpty()) {
                        continue;
                    }
                    outputArrayList.add(line);
                }
            } catch (IOException error) {
                throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverIOUtil_ReadLinesError, error.toString());
            }
        }
        return outputArrayList;
    }

    /**
     * @param context 上下文
     * @param currentRecords 当前记录
     * @param currentOperationFile 当前操作的数据文件
     * @throws UniEverExceptionUtil 写回文件错误
     * @功能: 重写回文件
     */
    public static void WriteBackFile(@NonNull Context context, @NonNull ArrayList<ArrayList<String>> currentRecords, @NonNull String currentOperationFile) throws UniEverExceptionUtil {
        try {
            // currentOperationFile is a name relative to the app's files directory.
            File file = new File(context.getFilesDir() + File.separator + currentOperationFile);
            // Nothing is written and no error is raised when the file does not exist, so this
            // method only rewrites files that are already there.
            if (file.exists()) {
                // Without the append flag this truncates the file, so its whole content is
                // replaced by currentRecords.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                for (ArrayList<String> item : currentRecords) {
                    for (String line: item) {
                        fileOutputStream.write(line.getBytes(StandardCharsets.UTF_8));
                        // Every field is followed by a comma, the last one included: the record
                        // ["a", "b"] becomes the line "a,b," and an empty record becomes an empty
                        // line.
                        fileOutputStream.write(',');
                    }
                    fileOutputStream.write('\n');
                }
                fileOutputStream.close();
            }
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverIOUtil_WriteBackError, error.toString());
        }
    }

    /**
     * @param context 上下文
     * @param editText_Author 作者
     * @param editText_Account 账户
     * @param editText_Password 密码
     * @param filePath 文件路径
     * @throws UniEverExceptionUtil 保存错误
     * @功能: 保存作者、账户和密码
     */
    public static void QuickSaveAuthorAccountAndPassword(@NonNull Context context,
                                                         @NonNull EditText editText_Author,
                                                         @NonNull EditText editText_Account,
                                                         @NonNull EditText editText_Password,
                                                         @NonNull String filePath) throws UniEverExceptionUtil {
        // openFileOutput with MODE_PRIVATE puts the file in the app's private files directory and
        // replaces any earlier content.
        try (FileOutputStream fileOutputStream = context.openFileOutput(filePath, Activity.MODE_PRIVATE)) {
            fileOutputStream.write(editText_Author.getText().toString().getBytes());
            fileOutputStream.write('\n');
            fileOutputStream.write(editText_Account.getText().toString().getBytes());
            fileOutputStream.write('\n');
            // No newline follows the password, so the file holds exactly three lines in the order
            // author, account, password, which is the order QuickFillAuthorAccountAndPassword
            // reads back.
            fileOutputStream.write(editText_Password.getText().toString().getBytes());
        } catch (IOException error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverIOUtil_SaveError, error.toString());
        }
    }

    /**
     * @param context 上下文
     * @param editText_Author 作者
     * @param editText_Account 账户
     * @param editText_Password 密码
     * @param filePath 指定文件
     * @throws UniEverExceptionUtil 读取文件错误
     * @功能: 读取作者、账户和密码到文本框中
     */
    public static void QuickFillAuthorAccountAndPassword(@NonNull Context context,
                                                         @NonNull EditText editText_Author,
                                                         @NonNull EditText editText_Account,
                                                         @NonNull EditText editText_Password,
                                                         @NonNull String filePath) throws UniEverExceptionUtil {
        // The existence check looks in getFilesDir because openFileInput reads from that same
        // directory. If the file is absent, the three fields keep their current text.
        File file = new File(context.getFilesDir(), filePath);
        if (file.exists()) {
            try (FileInputStream fileInputStream = context.openFileInput(filePath)) {
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                // The read order must match the writes in QuickSaveAuthorAccountAndPassword:
                // author on the first line, account on the second, password on the third.
                editText_Author.setText(bufferedReader.readLine());
                editText_Account.setText(bufferedReader.readLine());
                editText_Password.setText(bufferedReader.readLine());
            } catch (IOException error) {
                throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverIOUtil_FillError, error.toString());
            }
        }
    }

    /**
     * @param encodeText 待加密文本
     * @throws UniEverExceptionUtil 加密异常
     * @return MD5加密文本
     * @功能: 计算字符串MD5
     */
    public static String CalculateMD5(@NonNull String encodeText) throws UniEverExceptionUtil {
        try {
            // Static getInstance method is called with hashing MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            // digest() method is called
            // to calculate message digest of an input
            // and return array of byte
            md.update(encodeText.getBytes());
            // Convert message digest into hex value
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverIOUtil_CalculateMD5Error, error.toString());
        }
    }

    /**
     * @param context 上下文
     * @param clipboardText 剪切板内容
     * @功能: 移动内容到剪切板
     */
    @SuppressLint("ServiceCast")
    public static void MoveToClipboard(@NonNull Context context, @NonNull String clipboardText) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever the clipboard held before with this single plain-text
        // item.
        ClipData clipData = ClipData.newPlainText("null", clipboardText);
        clipboardManager.setPrimaryClip(clipData);
    }

}
