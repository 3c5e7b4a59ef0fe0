/*
 * Fills a list of gift rows, each showing a gift image loaded through Universal Image Loader, its
 * coin text and a selection mark. selectedGiftIndex holds the chosen position, or -1 for none, and
 * getView reapplies it to every bound row. A tap updates the index, hides the mark across the
 * ListView's row views and shows it on the tapped row. The first tap also enables the sendGift
 * view and changes its text color.
 */
package com.mm.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.androidapp.R;
import com.mm.bean.GiftBean;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftsAdapter extends BaseAdapter {

	ArrayList<GiftBean> gifts;	
	Activity activity;
	
	ImageLoader imageLoader;
	DisplayImageOptions options;
	
	ListView lst;
	
	/**
	 * Public so callers can read the chosen gift's position; it stays -1 until a row is tapped.
	 */
	public int selectedGiftIndex=-1;
	
	TextView sendGift;
	
	public GiftsAdapter(Activity act, ArrayList<GiftBean> gs, ListView lst, TextView sendGift){
		this.activity = act;
		this.gifts = gs;
		this.lst=lst;
		this.sendGift=sendGift;
		
		imageLoader = ImageLoader.getInstance();
		
		// Options: the gift placeholder while loading or for an empty URI, another drawable on
		// failure, memory and disk caching, EXIF orientation, and RGB_565, which uses half the
		// bitmap memory of ARGB_8888.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_image_gift);
		builder.showImageForEmptyUri(R.drawable.default_image_gift);
		builder.showImageOnFail(R.drawable.default_placeholder);
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.considerExifParams(true);
		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	/**
	 * Walks the view tree depth-first and hides child 1 of any group that has more than two
	 * children and whose child 1 has id imgSelected. Only views currently attached are reached;
	 * rows bound later get their mark from selectedGiftIndex in getView.
	 */
	final void resetBackgrounds(ViewGroup gridView) {        
	    for (int i = 0; i < gridView.getChildCount(); i++) {    
	        View v = gridView.getChildAt(i);                      
	        if(v instanceof ViewGroup) {
	        	if(((ViewGroup) v).getChildCount()>2)
				{
					if(((ViewGroup) v).getChildAt(1).getId()==R.id.imgSelected)
					{
						((ViewGroup) v).getChildAt(1).setVisibility(View.GONE);
					}
				}
	        	resetBackgrounds((ViewGroup)v);
	        }
	    }
	}
	
	private void setBackgroundSelected(ImageView imgSelected){
		imgSelected.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	public int getCount() 
	{
		return gifts.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		
		if(convertView == null){
			
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_gift, null, false);
			
			holder.imgGift = (ImageView) convertView.findViewById(R.id.imgGift);
			
			holder.imgSelected = (ImageView) convertView.findViewById(R.id.imgSelected);
			
			holder.txtCoinsItem = (TextView) convertView.findViewById(R.id.txtCoinsItem);
			
			holder.clickGift = (RelativeLayout) convertView.findViewById(R.id.clickGift);
			
			convertView.setTag(holder);
		}
		else
		{
			// Recycled rows carry their ViewHolder in the tag, which skips the findViewById
			// lookups.
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(gifts.get(position).image, holder.imgGift, options);
		
		holder.txtCoinsItem.setText(gifts.get(position).coins);
		
		// Stores the position on the clickable view so the listener can read which gift was
		// tapped.
		holder.clickGift.setTag(position);
		// Set on every bind because a recycled row may still show the mark from the gift it
		// displayed before.
		holder.imgSelected.setVisibility(position == selectedGiftIndex ? View.VISIBLE : View.GONE);
		
		holder.clickGift.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(!sendGift.isEnabled()){
					sendGift.setEnabled(true);
					sendGift.setTextColor(Color.parseColor(AdapterStringDecryptor.decrypt("")));
				}
				
				// Read from the tag set at bind time, so it matches the row's current position
				// even after recycling.
				selectedGiftIndex = (Integer) v.getTag();				
				resetBackgrounds(lst);
				// Assumes the clickGift layout has the selection image as its second child, the
				// same view that resetBackgrounds hides.
				setBackgroundSelected(((ImageView) ((ViewGroup)v).getChildAt(1)));
			}
		});
		
		return convertView;
	}

	class ViewHolder{
		RelativeLayout clickGift;
		TextView txtCoinsItem;
		ImageView imgGift, imgSelected;		
	}
}
