/*
 * List adapter whose rows use item_list and show one string each in item_list_name; its data is a
 * fixed list of five demo titles set in the constructor.
 */
package com.norrotor.babyWeb.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrotor.babyWeb.R;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BaseAdapter() {
        super(R.layout.item_list);

        List<String> params = new ArrayList<>();
        params.add("视频demo");
        params.add("支付宝demo");
        params.add("微信支付demo");
        params.add("QQ浏览器X5内核demo");
        params.add("X5内核word预览demo");
        // Replaces any adapter data with this list, so every new instance shows the same five
        // rows.
        setNewInstance(params);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.item_list_name, item);
    }
}
