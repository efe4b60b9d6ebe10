/*
 * List adapter for the main menu rows. Each string from the list becomes a row title. Position
 * picks the image and the subtext, and positions past 4 keep the layout defaults. Every getView
 * call inflates a new row.
 */
package com.bravevo.simcityguider.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevo.simcityguider.R;

import java.util.ArrayList;

public class MainListAdapter extends BaseAdapter {

	private ArrayList<String> itemListMain = new ArrayList<String>();
	private Context context;
	private LayoutInflater inflater;

	public MainListAdapter(ArrayList<String> itemListMain, Context context) {
		super();
		// The list is stored by reference; the initializer's empty list is discarded.
		this.itemListMain = itemListMain;
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return itemListMain.size();
	}

	@Override
	public Object getItem(int position) {
		return itemListMain.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.main_list_item_adapter, null);

		ImageView imageLogo = (ImageView) convertView
				.findViewById(R.id.image_charchter);

		TextView name = (TextView) convertView
				.findViewById(R.id.txt_chrachter_name);
		name.setText(itemListMain.get(position).toString());
		TextView subtext = (TextView) convertView
				.findViewById(R.id.txt_chrachter_subtext_name);

		// Positions 0 to 4 all get the same character drawable and differ only in subtext. For
		// example, position 1 shows "8 Text" and position 4 shows "10Text".
		if (position == 0) {
			// setBackground needs API 16, which is why the NewApi lint warning is suppressed on
			// this method.
			imageLogo.setBackground(context.getResources().getDrawable(
					R.drawable.character));
			subtext.setText("3 Text");

		} else if (position == 1) {
			imageLogo.setBackground(context.getResources().getDrawable(
					R.drawable.character));
			subtext.setText("8 Text");
		} else if (position == 2) {
			imageLogo.setBackground(context.getResources().getDrawable(
					R.drawable.character));
			subtext.setText("1 Text");
		} else if (position == 3) {
			imageLogo.setBackground(context.getResources().getDrawable(
					R.drawable.character));
			subtext.setText("6 Text");
		}
		// A separate if rather than else-if, but the positions exclude each other, so the result
		// is the same as one chain.
		if (position == 4) {
			imageLogo.setBackground(context.getResources().getDrawable(
					R.drawable.character));
			subtext.setText("10Text");
		}

		return convertView;
	}
}
