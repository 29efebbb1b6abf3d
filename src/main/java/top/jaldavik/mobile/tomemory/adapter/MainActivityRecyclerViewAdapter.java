package top.jaldavik.mobile.tomemory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;

import top.jaldavik.mobile.tomemory.R;
import top.jaldavik.mobile.tomemory.smbutils.UniEverSMBUtil;

/**
 * All instances share the static context, SMB utility, group name and animation helper. Each
 * constructor call replaces them for every instance.
 */
public class MainActivityRecyclerViewAdapter extends RecyclerView.Adapter<MainActivityRecyclerViewAdapter.ViewHolder> {

    /*
     *  此类完成主Activity中RecyclerView栏目的适配器功能
     *  静态属性：
     *      支持类：
     *          mContext: 主Activity的Context内容类
     *          smbUtil：主Activity的SMB相关class
     *          currentGroupName: 当前数据库的名称
     *          adapterUtil：用于填充和写回数据的工具类
     *  一般属性：
     *      localDataSet：文件中的数据
     *      currentAuthor：读取登录配置数据
     *      deleteSet：用于维护已删除的数据的ID表
     *  私有方法：
     *      ButtonViewMethodInit：按钮点击方法设置
     *  方法：
     *      onCreateViewHolder：填充item的Layout文件
     *      onBindViewHolder：将数据填充进item，并进行功能按钮显示的切换
     *      getItemCount：获取RecyclerView中的item数量
     */

    private static Context mContext;
    private static UniEverSMBUtil smbUtil;
    private static String currentGroupName;
    // currentAuthor: 当前存储文件的作者，用于显示完成/删除按钮
    private String currentAuthor;

    private static UniEverAdapterUtil adapterUtil = new UniEverAdapterUtil();


    /**
     * Each row holds at least four strings: [0] creation time, [1] text, [2] description, [3]
     * author name.
     */
    private ArrayList<ArrayList<String>> localDataSet;

    // 维护已删除的数据ID表
    private ArrayList<Integer> deleteSet;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataSet ArrayList<ArrayList<String>> containing the data to populate views to be used
     * by RecyclerView.
     */
    public MainActivityRecyclerViewAdapter(Context context,
                                           String author,
                                           ArrayList<ArrayList<String>> dataSet,
                                           UniEverSMBUtil smbUtil_,
                                           String groupName) {
        mContext = context;
        localDataSet = dataSet;
        currentAuthor = author;
        smbUtil = smbUtil_;
        currentGroupName = groupName;

        deleteSet = new ArrayList<>();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.app_recyclerview_item, viewGroup, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The row's index in the list as this adapter got it, which deleteSet counts in
        int firstPosition = position;
        for (Integer item : deleteSet) {
            if (item <= firstPosition) firstPosition += 1;
            else break;
        }

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        viewHolder.getTitleView().setText("No." + (position+1));
        viewHolder.getCreateTimeView().setText(localDataSet.get(position).get(0));
        viewHolder.getTextView().setText(localDataSet.get(position).get(1));
        viewHolder.getDescriptionView().setText(localDataSet.get(position).get(2));

        // 写入作者，初始化按钮点击设置
        if (currentAuthor.equals(localDataSet.get(position).get(3))){
            viewHolder.getCompleteView().setVisibility(View.GONE);
            ButtonViewMethodInit(viewHolder.getDeleteView(),firstPosition);
        }else{
            viewHolder.getDeleteView().setVisibility(View.GONE);
            ButtonViewMethodInit(viewHolder.getCompleteView(),firstPosition);
        }

    }

    /**
     * position is the row's index in the list as the adapter got it, and removals do not change it.
     * deleteSet holds the removed rows' such positions in ascending order, so the current index is
     * position minus the number of smaller removed positions. For example, deleteSet [1, 3] and
     * position 4 give correctID 2, so index 2 is removed. A row already removed is not removed again.
     */
    private void ButtonViewMethodInit(TextView view,int position) {
        // 初始化按钮功能
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            adapterUtil.QuickUserAnimation(mContext, R.anim.normal_button_scale, view, false);
            if (deleteSet.contains(position)) return;

            // View中的select为真实表中的ID，利用deleteSet维护一个已删除的ID表，
            // 通过排序、修正，获得实际需要删除的ID（修正值等于删除表中序号小于当前元素ID的数量），
            // 最后将实际应该删除的元素ID添加进删除表

            int correctID = 0;
            // The loop can stop at the first entry not below position only because deleteSet is
            // kept sorted.
            for (Integer item : deleteSet) {
                if (position > item) correctID += 1;
                else break;
            }
            deleteSet.add(position);
            // 使用Lambda表达式完成排序
            deleteSet.sort(Comparator.comparingInt(item -> item));

            // 删除元素后更新活动内容(notify)，并将删除内容写回文件
            localDataSet.remove(position - correctID);
            notifyItemRemoved(position - correctID);
            // The whole remaining list is written back and uploaded after every single removal.
            adapterUtil.WriteBackRecordFile(mContext, localDataSet, smbUtil, currentGroupName);

        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return localDataSet.size();
    }

    /**
     * Holds the looked-up views of one list item, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /*
         *  此类完成子元素参数的选取，和监听设置
         *  私有属性：
         *      item中的各个组件
         */

        private TextView titleText;
        private TextView textText;
        private TextView createTimeText;
        private TextView descriptionText;
        private TextView completeText;
        private TextView deleteText;

        public ViewHolder(View view) {
            super(view);

            ViewInit(view);

        }

        private void ViewInit(View view){
            titleText = view.findViewById(R.id.app_recyclerview_item_title);
            textText = view.findViewById(R.id.app_recyclerview_item_text);
            createTimeText = view.findViewById(R.id.app_recyclerview_item_create_time);
            descriptionText = view.findViewById(R.id.app_recyclerview_item_description);
            completeText = view.findViewById(R.id.app_recyclerview_item_complete);
            deleteText = view.findViewById(R.id.app_recyclerview_item_delete);
        }

        private void MethodInit(){
            completeText.setOnClickListener(v -> {
                adapterUtil.QuickUserAnimation(mContext, R.anim.normal_button_scale, completeText, false);
            });
            deleteText.setOnClickListener(v -> {
                adapterUtil.QuickUserAnimation(mContext, R.anim.normal_button_scale, deleteText, false);
            });
        }

        // 开放接口
        public TextView getTitleView() {
            return titleText;
        }
        public TextView getTextView(){ return textText; }
        public TextView getCreateTimeView() { return createTimeText; }
        public TextView getDescriptionView() { return descriptionText; }
        public TextView getCompleteView() { return completeText; }
        public TextView getDeleteView() { return deleteText; }

    }
}
