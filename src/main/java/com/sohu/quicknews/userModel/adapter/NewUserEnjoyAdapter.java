/*
 * Adapter for count day slots whose items are just their positions. Each row shows a day label
 * numbered from 1 and an icon: active for the first activeCount positions, normal for later ones
 * except the last, and the red-bag icon for the final slot.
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

public class NewUserEnjoyAdapter extends BaseAdapter {


	private int count;
	private int activeCount;

	private LayoutInflater inflater;
	private Context context;

	public NewUserEnjoyAdapter(int count, int tmp, Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.count = count;
		this.activeCount = tmp;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so views are never
		// reused.
		convertView = inflater.inflate(R.layout.red_packet_new_user_enjoy, null);

		ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
		TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
		// Example with count 7 and tmp 3: positions 0–2 are active, 3–5 normal and 6 the red bag.
		// If activeCount is at least count, every slot is active, including the last.
		if (position < activeCount) {
			ivHead.setImageResource(R.drawable.sign_active);
		} else if (position < count - 1) {
			ivHead.setImageResource(R.drawable.sign_normal);
		} else {
			ivHead.setImageResource(R.drawable.sign_redbag);
		}
		// Fills the label resource with the 1-based day number, so position 0 reads as day 1.
		tvDay.setText(String.format(context.getResources().getString(R.string.new_user_enjoy_hint_item),position + 1));
		return convertView;
	}
}
