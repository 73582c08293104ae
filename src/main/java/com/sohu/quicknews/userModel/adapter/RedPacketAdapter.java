/*
 * Adapter that shows red packets from a list it shares with its creator. updatePackets clears and
 * refills that same list in place before notifying the view. getView renders each RedPacketBean's
 * value divided by 100 as the amount, its flag as a border image and its name as the title.
 */
package com.sohu.quicknews.userModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.RedPacketBean;
import com.sohu.uilib.style2.FontManager;

import java.util.List;

public class RedPacketAdapter extends BaseAdapter {


    /**
     * Held by reference, not copied; updatePackets changes it in place, so the caller's list
     * changes too.
     */
    List<RedPacketBean> packets;
    Context context;
    LayoutInflater inflater;

    public RedPacketAdapter(List<RedPacketBean> data, Context context) {
        packets = data;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void updatePackets(List<RedPacketBean> lst){
        // Clearing comes before addAll, so passing this same list as lst empties it and leaves
        // nothing to add.
        packets.clear();
        packets.addAll(lst);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packets.size();
    }

    @Override
    public Object getItem(int position) {
        return packets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored.
        convertView = inflater.inflate(R.layout.red_packet_item, null);

        TextView tvMoney =  convertView.findViewById(R.id.money_title);
        ImageView ivBg = convertView.findViewById(R.id.iv_background);
        TextView tv = convertView.findViewById(R.id.tv_title);
        // value is turned into its string form, parsed as a Double and then divided by 100.
        Double value_f = Double.parseDouble(String.valueOf(packets.get(position).value));
        value_f /= 100.0;
        // Whole results drop the fraction: value 500 shows "5", while value 550 shows "5.5".
        if(value_f - value_f.intValue() == 0) {
            tvMoney.setText(String.valueOf(value_f.intValue()));
        }else{
            tvMoney.setText(String.valueOf(value_f));
        }
        // Amounts above 99, that is values above 9900, switch to the Trebuchet typeface; smaller
        // amounts keep the layout's typeface.
        if (value_f > 99) {
            tvMoney.setTypeface(FontManager.getTrebuchetTypeface());
        }
        // Flag 1 picks the new border, 2 the limited border, and any other value the normal
        // border.
        if (packets.get(position).flag == 1) {
            ivBg.setBackgroundResource(R.drawable.img_redbag_border_new);
        } else if (packets.get(position).flag == 2) {
            ivBg.setBackgroundResource(R.drawable.img_redbag_border_limited);
        } else {
            ivBg.setBackgroundResource(R.drawable.img_redbag_border_normal);
        }
        tv.setText(packets.get(position).name);

        return convertView;
    }
}
