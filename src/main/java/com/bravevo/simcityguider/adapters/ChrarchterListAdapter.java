/*
 * List adapter that turns a list of strings into character rows. It inflates a new row for each
 * call, puts the string in the name field, and uses the fixed subtext "1 Text". The image keeps
 * its layout default.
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

public class ChrarchterListAdapter extends BaseAdapter {

	private ArrayList<String> itemListMain = new ArrayList<String>();
	private Context context;
	private LayoutInflater inflater;

	public ChrarchterListAdapter(ArrayList<String> itemListMain, Context context) {
		super();
		// Keeps the caller's list by reference, so the empty list from the initializer is
		// replaced.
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
		// Returns the position as the id, so an id follows the slot and not the item.
		return position;
	}

	@SuppressLint({ "ViewHolder", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated with no parent each time, so the root's layout_ attributes are not applied and
		// convertView is never reused.
		convertView = inflater.inflate(R.layout.charachter_list_adapter, null);

		ImageView imageLogo = (ImageView) convertView
				.findViewById(R.id.image_guide_logo);
		TextView name = (TextView) convertView.findViewById(R.id.txt_logo_name);
		name.setText(itemListMain.get(position).toString());
		TextView subtext = (TextView) convertView
				.findViewById(R.id.txt_logo_subtext_name);
		subtext.setText("1 Text");

		return convertView;
	}
	

}
