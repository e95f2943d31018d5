/*
 * Base RecyclerView adapter that keeps its items in one ArrayList and leaves filling each row to a
 * subclass's bindData. Row layout comes either from a single layoutId or, when a MultipleType is
 * given, from the layout id it returns per item, which doubles as the view type. With a nonzero
 * itemNumber, each created row is given an equal share of the parent's height. The setData and
 * setLoadMoreData methods change the list in place and send matching change notifications.
 */
package com.melrerex.kara.widget.recycleView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;

    private int layoutId;
    private ArrayList<T> mList = new ArrayList<>();
    private MultipleType<T> mMultipleType = null;
    private int itemHeight;

    public OnItemClickListener<T> onItemClickListener = null;
    public OnTypeClickListener<T> onTypeClickListener = null;
    public OnViewTypeClickListener<T> onViewTypeClickListener = null;

    /**
     * 控件高度内平分的item数量
     */
    private int itemNumber = 0;
    private int flag = 0;


    public CommonAdapter(Context context, int layoutId, int itemNumber) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.itemNumber = itemNumber;
    }


    /**
     * Keeps the caller's list object itself, so later changes made through this adapter show up in
     * that list too.
     */
    public CommonAdapter(Context context, ArrayList<T> list, MultipleType<T> multipleType) {
        this.mContext = context;
        this.mList = list;
        this.mMultipleType = multipleType;
    }


    public CommonAdapter(Context context, MultipleType<T> multipleType) {
        this.mContext = context;
        this.mMultipleType = multipleType;
    }

    public CommonAdapter(Context context, ArrayList<T> arrayList, int layoutId) {
        this.mContext = context;
        mList = arrayList;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
    }

    /**
     * 绑定数据
     *
     * @param item
     */
    protected abstract void bindData(ViewHolder holder, T item, int position);

    public Context getContext() {
        return mContext;
    }


    @Override
    public int getItemCount() {
        // A null list, which is possible when a constructor is given one, counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a MultipleType every position gets its own view type number, which
        // onCreateViewHolder then ignores, inflating layoutId instead.
        return mMultipleType != null ? mMultipleType.getLayoutId(mList.get(position), position) : position;
    }

    /**
     * 返回适配数据
     *
     * @return
     */
    public ArrayList<T> getListData() {
        return mList;
    }

    /**
     * Contents are replaced in place. Passing the adapter's own list (getListData()) clears it
     * before the copy and leaves it empty.
     */
    public void setData(ArrayList<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoadMoreData(ArrayList<T> list) {
        mList.addAll(list);

        Log.e(".....", "setLoadMoreDate: " + mList.size());

        // The start index is the old size: 10 items plus 5 loaded gives an insert of 5 items at
        // index 10.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());

    }

    /**
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener<T> onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    public void setViewOnTypeClickListener(OnViewTypeClickListener<T> onViewTypeClickListener) {
        this.onViewTypeClickListener = onViewTypeClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder, mList.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(mContext);

        if (mMultipleType != null) {//可变类型layoutId可请求获取
            // Here viewType is the layout id from getItemViewType, so it is inflated directly and
            // also stored in layoutId.
            layoutId = viewType;
        }
        ViewHolder vh = new ViewHolder(mInflater.inflate(layoutId, parent, false));

        if (itemNumber != 0 && flag == 0) {
            int winHeight = parent.getHeight();
            ViewGroup.LayoutParams params = vh.itemView.getLayoutParams();
            // Integer division: a 1000 px parent with itemNumber 3 gives 333 px rows, and
            // itemHeight keeps the last value computed.
            params.height = winHeight / itemNumber;
            itemHeight = winHeight / itemNumber;

        }
        return vh;
    }

    public void setData(T data) {
        // Appends one item and notifies only its index, the new last position.
        mList.add(data);
        notifyItemInserted(mList.size() - 1);
    }
}
