package top.jaldavik.mobile.tomemory.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import top.jaldavik.mobile.tomemory.R;
import top.jaldavik.mobile.tomemory.ioutils.UniEverIOUtil;
import top.jaldavik.mobile.tomemory.smbutils.UniEverSMBUtil;

public class UniEverAdapterUtil {

    /*
     *  类属性：充当工具类，本身不提供静态功能
     *  方法：
     *      QuickUserAnimation：快速进行预先编写的视觉化按钮点击
     *      WriteBackRecordFile：完成RecyclerAdapter的记录文件写回与备份上传
     */

    protected void QuickUserAnimation(Context context, int anim_id, View view, boolean is_fillAfter){
        // 预先建立Animator动画
        Animation quickAnimation = AnimationUtils.loadAnimation(context, anim_id);
        quickAnimation.setFillAfter(is_fillAfter);
        view.startAnimation(quickAnimation);
    }

    /**
     * Runs on a new thread, so the caller returns at once. The local file is written first, then
     * uploaded under currentGroupName with the same name. Any exception text is copied to the
     * clipboard, and a toast tells the user.
     */
    protected void WriteBackRecordFile(Context context,
                                       ArrayList<ArrayList<String>> toRecordDataset,
                                       UniEverSMBUtil smbUtil,
                                       String currentGroupName){
        // 非阻塞写字符串数组，写入记录文本，并备份文件
        new Thread(() -> {
            try{
                // 字符串列表写回文件
                UniEverIOUtil.WriteBackFile(context, toRecordDataset, "TO_MEMORY_RECORD_FILE_NAME.txt");

                // 远程记录文件上传
                smbUtil.UploadFile(context.getFilesDir() + File.separator + "TO_MEMORY_RECORD_FILE_NAME.txt", currentGroupName + File.separator + "TO_MEMORY_RECORD_FILE_NAME.txt");


            }catch (Exception e){
                UniEverIOUtil.MoveToClipboard(context, e.toString());
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, R.string.activity_record_upload_error, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }


}
