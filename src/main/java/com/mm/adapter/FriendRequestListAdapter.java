/*
 * Feeds a ListView with friend requests and drives the popups opened from its rows. The
 * constructor stores the list, the host HomeActivity and the fragment, and builds two
 * image-loading option sets. checkIfEmpty swaps in a single placeholder row whenever there is
 * nothing to show, and AddToList and removeItem keep that placeholder in step with the data.
 * getView binds each row and shows a checkbox only while the current fragment's mActionMode is
 * active. Checked rows live in a SparseBooleanArray keyed by position, which onListItemSelect,
 * toggleSelection and selectView update. showPopRequest opens a bottom popup whose accept and
 * refuse buttons send a ReplyFriendRequestAsync, drop the row and lower the tab counter.
 */
package com.mm.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.mm.androidapp.FriendRequestListFragment;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MMApplication;
import com.mm.androidapp.ProfileActivity;
import com.mm.androidapp.R;
import com.mm.async.ReplyFriendRequestAsync;
import com.mm.bean.FriendRequest;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;
import com.mm.custom.ResizeAnim;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.MyTabsCounter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class FriendRequestListAdapter extends BaseAdapter
{
	/**
	 * Rows in display order; getCount, getItem and every position-based lookup read this list, and
	 * checkIfEmpty may replace it with a new one-element list.
	 */
	ArrayList<FriendRequest> listItems;
	ListView list;
	HomeActivity activity;
	LayoutInflater inflater;
	/**
	 * Selected positions mapped to true; selectView deletes a key instead of storing false, so
	 * size() equals the number of checked rows.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	/**
	 * Callback handed to startActionMode when the first row gets checked.
	 */
	ActionMode.Callback ActionModeCallback;
	FriendRequestListFragment requestFragment;
	ImageLoader imageLoader;
	/**
	 * options shows default_user_pic while loading, for an empty URI and on failure; options2 sets
	 * no placeholder images, so a reload over an already visible picture does not flash the
	 * default.
	 */
	DisplayImageOptions options,options2;
	
	/**
	 * The placeholder row built by checkIfEmpty; AddToList compares the lone row against it with
	 * equals to know whether to drop it.
	 */
	FriendRequest empty;
	
	public FriendRequestListAdapter(ArrayList<FriendRequest> _listItems, HomeActivity activity, FriendRequestListFragment friendRequestListFragment, ListView _list, ActionMode.Callback _actionModeCallback)
	{
		this.activity = activity;
		this.ActionModeCallback = _actionModeCallback;
		this.list = _list;
		this.listItems = _listItems;
		this.requestFragment= friendRequestListFragment;
		mSelectedItemsIds = new SparseBooleanArray();
		// Runs after activity is assigned because the placeholder text comes from activity
		// resources.
		checkIfEmpty();
		inflater = (LayoutInflater) activity.getSystemService(AdapterStringDecryptor.decrypt(""));
		imageLoader =  ImageLoader.getInstance();
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(R.drawable.default_user_pic);
		optionsBuilder.showImageForEmptyUri(R.drawable.default_user_pic);
		optionsBuilder.showImageOnFail(R.drawable.default_user_pic);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisc(true);
		optionsBuilder.considerExifParams(true);
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		DisplayImageOptions.Builder options2Builder = new DisplayImageOptions.Builder();
		options2Builder.cacheInMemory(true);
		options2Builder.cacheOnDisc(true);
		options2Builder.considerExifParams(true);
		options2 = options2Builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	// Puts a placeholder row into the list when there are no requests to show
	private void checkIfEmpty()
	{
		// A null list gets the no_friend_requests text, while an existing but empty list gets
		// no_friend_requests_sent, so the message depends on which of the two the caller passed.
		if( listItems==null)
		{	
			listItems=new ArrayList<FriendRequest>();
			empty=new FriendRequest();
			empty.setId(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
			
			Profile p=new Profile();
			p.setName(activity.getResources().getString(R.string.no_friend_requests));
			empty.setProfile(p);
			
			listItems.add(empty);
			
		}
		else
			if(listItems.size()==0)
			{
				// A fresh list replaces the reference, so after this call the adapter no longer
				// writes into the list object the caller passed.
				listItems=new ArrayList<FriendRequest>();
				empty=new FriendRequest();
				empty.setId(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
				Profile p=new Profile();
				p.setName(activity.getResources().getString(R.string.no_friend_requests_sent));
				empty.setProfile(p);
				listItems.add(empty);
			}
	}
	
	/**
	 * Toggles the row, then keeps the action mode in step with the selection: the first checked
	 * row starts it, unchecking the last one finishes it, and while it is active its title shows
	 * the current count followed by a suffix string.
	 */
	final void onListItemSelect(int position)
	{
		// Goes through getFriendAdapter so the selection lands on the adapter the ListView
		// actually holds, even when it is wrapped for headers.
		getFriendAdapter().toggleSelection(position);
		boolean hasCheckedItems = getFriendAdapter().getSelectedCount() > 0;
		if (hasCheckedItems && ((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode == null)
		{
		   ((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode=activity.startActionMode(ActionModeCallback);
		}
		else if (!hasCheckedItems && ((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode != null)
		{
			((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode.finish();
		}
		if (((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode != null)
			((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode.setTitle(String.valueOf(getFriendAdapter().getSelectedCount()) + FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
	}
	
	/**
	 * Opens a dialog sized to 80% of screen width and 70% of screen height; on a 1080 by 1920
	 * screen that is 864 by 1344 pixels.
	 */
	final void showSingleGiftPopup(String url) 
	{
		final Dialog dialog = new Dialog(activity,R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_gift_single_display);
		dialog.getWindow().setLayout((GlobalFunctions.getScreenWidth(activity)* 8) /10 ,
				(GlobalFunctions.getScreenHeight(activity)* 7)/10);

		final ImageView image = (ImageView) dialog.findViewById(R.id.singleGiftImage);
		
		imageLoader.displayImage(url, image, options, new ImageLoadingListener(){

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingComplete(final String imageUri, final View view, Bitmap bitmap) 
			{
				// Target width is a third of the screen and height keeps the bitmap's aspect
				// ratio; a 600 by 400 bitmap on a 1080-wide screen gives width 360 and height
				// 400*360/600 = 240.
				int width = GlobalFunctions.getScreenWidth(activity) / 3 ;
				int originalimageWidth=bitmap.getWidth();
				int originalimageHeight=bitmap.getHeight();
				int height = (originalimageHeight * width) / originalimageWidth;
				ResizeAnim anim = new ResizeAnim(view,1,1, width,height);
				anim.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationEnd(Animation animation) 
					{
						// After the resize finishes the same URI is shown again with options2,
						// which has no placeholder images.
						imageLoader.displayImage(imageUri,(ImageView) view, options2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
					
				});
				view.startAnimation(anim);
						
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}});
				
		dialog.show();
	}
	
	/**
	 * Appends the new rows; if the only row is the placeholder it is removed first, so the message
	 * does not stay above real requests. A null argument adds nothing but still refreshes the
	 * inflater from the given activity.
	 */
	public void AddToList(ArrayList<FriendRequest> list,Activity activity)
	{
		if(list!=null)
		{
			if(listItems.size()==1&&listItems.get(0).equals(empty))
				listItems.remove(0);
			for(int i=0;i<list.size();i++)
				listItems.add(list.get(i));
		}
		inflater = (LayoutInflater) activity.getSystemService(AdapterStringDecryptor.decrypt(""));
	}
	public void RemoveEndList()
	{
	}
	/**
	 * Maps a score to a background color by bands: 90 to 100 topGradient, 70 to 89
	 * uppertopGradient, 50 to 69 highGradient, 30 to 49 highlowGradient. Anything else, including
	 * values above 100 or below 0, falls to lowGradient; for example 75 gives uppertopGradient and
	 * 101 gives lowGradient.
	 */
	public void adjustpbarcolor(int score,View background)
	{
		
		if(score>=90&&score<=100)
		{
			background.setBackgroundColor(activity.getResources().getColor(R.color.topGradient));
		}
		else
		if(score<90&&score>=70)
		{
				background.setBackgroundColor(activity.getResources().getColor(R.color.uppertopGradient));
		}
		else
		if(score<70&&score>=50)
		{
				background.setBackgroundColor(activity.getResources().getColor(R.color.highGradient));
		}
		else
		if(score<50&&score>=30)
		{
				background.setBackgroundColor(activity.getResources().getColor(R.color.highlowGradient));
		}
		else
		{
			background.setBackgroundColor(activity.getResources().getColor(R.color.lowGradient));
		}
	}
	
	
	/**
	 * Returns the age in whole years as text, or a fixed alternative string when the computed age
	 * is 0 or lies outside 17 to 100.
	 */
	public String getAge(String birthDateString) 
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

		Date birthDate = new Date();
		try {
			// If parsing fails birthDate keeps the value of today, so the age comes out 0 and the
			// alternative string is returned.
			birthDate = dateFormat.parse(birthDateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date today = new Date();

		int age = today.getYear() - birthDate.getYear();
		// one year less before this year's birthday
		if (today.getMonth() < birthDate.getMonth()
				|| (today.getMonth() == birthDate.getMonth() && today.getDate() < birthDate.getDate()))
			age--;

		// For example, a birth year giving 16 or 120 is reset to 0 and shown the same way as an
		// unparsable date.
		if (age > 100 || age < 17)
			age=0;
		if(age==0)
			return FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("");
		else 
			return String.valueOf(age);
	}
	
	@Override
	public int getCount() 
	{
		return listItems.size();
	}

	/**
	 * When requestFragment.start is not 0 the ListView holds a HeaderViewListAdapter wrapping this
	 * adapter, so the real adapter is unwrapped; when start is 0 it is read directly.
	 */
	public FriendRequestListAdapter getFriendAdapter()
	{
		FriendRequestListAdapter adapter;
		if (requestFragment.start == 0)
			adapter = (FriendRequestListAdapter) this.list.getAdapter();
		else
			adapter = (FriendRequestListAdapter) ((HeaderViewListAdapter) this.list
					.getAdapter()).getWrappedAdapter();
		return adapter;
	}
	
	@Override
	public Object getItem(int position) 
	{
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The id is the position itself, so ids shift whenever a row is removed.
		return position;
	}
	public int getSelectedCount()
	{
		return mSelectedItemsIds.size();
	}
	

public SparseBooleanArray getSelectedIds()
{
	return mSelectedItemsIds;
}
	/**
	 * Rebinds every child view on each call, because recycled rows still carry the visibility and
	 * text of whatever request they showed before.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) 
	{
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.gift_item, null);
		}
		

		TextView name = (TextView) convertView.findViewById(R.id.giftName);
		final CheckBox giftCheckbox = (CheckBox) convertView.findViewById(R.id.giftCheckbox);
		TextView score = (TextView) convertView.findViewById(R.id.giftScore);
		TextView distance = (TextView) convertView.findViewById(R.id.giftDistance);
		
		View background=convertView.findViewById(R.id.score);
		final RelativeLayout empty = (RelativeLayout) convertView.findViewById(R.id.empty);
		RelativeLayout main = (RelativeLayout) convertView.findViewById(R.id.main);
		CircleImageView profileImage = (CircleImageView) convertView.findViewById(R.id.giftImage);
		final ImageView giftContent= (ImageView) convertView.findViewById(R.id.content);
		TextView mTextContent = (TextView) convertView.findViewById(R.id.textContent);
		
		final FriendRequest request = listItems.get(position);
		
		// The type decides what the row shows: nothing extra, the text content, or a tappable
		// picture that opens showSingleGiftPopup. An unknown or null type leaves those views as
		// the recycled row had them.
		if (request.getType() != null) 
		{
			if (request.getType().equals(AdapterStringDecryptor.decrypt(""))) 
			{
				giftContent.setVisibility(View.GONE);
				mTextContent.setVisibility(View.GONE);

			}
			else if(request.getType().equals(AdapterStringDecryptor.decrypt("")))
			{
				giftContent.setVisibility(View.GONE);
				mTextContent.setVisibility(View.VISIBLE);
				mTextContent.setText(request.getContent());
			}
			else if(request.getType().equals(AdapterStringDecryptor.decrypt("")))
			{
				giftContent.setVisibility(View.VISIBLE);
				mTextContent.setVisibility(View.GONE);
				// The position is stored in the view's tag and read back on click, so the listener
				// finds the row this view is bound to when it is tapped.
				giftContent.setTag(position);
				giftContent.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {
					 final FriendRequest request = listItems.get((Integer)v.getTag());
					 showSingleGiftPopup(request.getContent());
					}});

			}
		}
		// The placeholder row only shows its message
		if(listItems.get(position).getId().equals(AdapterStringDecryptor.decrypt(""))||listItems.get(position).getId().equals(AdapterStringDecryptor.decrypt("")))
		{
			// Placeholder row: only the message in name stays visible, and score, distance, image
			// and checkbox code are skipped.
			name.setText(request.getProfile().getName());
			name.setTextSize(15);
			empty.setGravity(Gravity.CENTER);
			name.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			empty.setVisibility(View.GONE);
			profileImage.setVisibility(View.GONE);
			background.setVisibility(View.GONE);
			main.setVisibility(View.GONE);

			score.setVisibility(View.GONE);
			distance.setVisibility(View.GONE);
		}
		else

		{		
		profileImage.setVisibility(View.VISIBLE);
		background.setVisibility(View.VISIBLE);
		main.setVisibility(View.VISIBLE);
		score.setVisibility(View.VISIBLE);
		distance.setVisibility(View.VISIBLE);
		
		// The stored distance is in kilometres; with this unit setting it is multiplied by
		// 0.621371 to get miles, e.g. 10 becomes 6.21371 before GlobalFunctions.roundTwoDecimals
		// formats it.
		if(MyGenericApp.getInstance(activity).getDistanceUnit().equals(AdapterStringDecryptor.decrypt("")))
		{
			Double km = (Double.valueOf(request.getProfile().getDistance() ) * 0.621371) ;
			
			distance.setText(GlobalFunctions.roundTwoDecimals(km)+AdapterStringDecryptor.decrypt("")+activity.getResources().getString(R.string.distance_mile));
		}
		else
		{
		distance.setText(request.getProfile().getDistance()+AdapterStringDecryptor.decrypt("")+activity.getResources().getString(R.string.distance_km));
		}
		// The score string is parsed as a float and rounded, so "87.6" shows as 88; a non-numeric
		// score throws here.
		int value= Math.round(Float.parseFloat(request.getProfile().getScore()));
		score.setText(value+AdapterStringDecryptor.decrypt(""));
		name.setText(request.getProfile().getName()+AdapterStringDecryptor.decrypt("")+getAge(request.getProfile().getBirthDate())+AdapterStringDecryptor.decrypt(""));
		
		// Each of the four loading callbacks forces the image view to 60 dp square; any exception
		// while doing so is ignored.
		imageLoader.displayImage(request.getProfile().getProfileImage(),(ImageView) profileImage, options,new ImageLoadingListener() {

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
                   try {
                   view.getLayoutParams().height=GlobalFunctions.dip2pix(60, activity);
                 view.getLayoutParams().width=GlobalFunctions.dip2pix(60, activity);
                   }   catch (Exception e) {
           			}
			} 

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				
	                  try { 
	                  
	    	                   view.getLayoutParams().height=GlobalFunctions.dip2pix(60, activity);
	    	                 view.getLayoutParams().width=GlobalFunctions.dip2pix(60, activity);
	                  }   catch (Exception e) {
	          				   
	          			}
		}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				
                   try {
                   view.getLayoutParams().height=GlobalFunctions.dip2pix(60, activity);
                 view.getLayoutParams().width=GlobalFunctions.dip2pix(60, activity);
                   }   catch (Exception e) {
           			}
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
                   try {
                   view.getLayoutParams().height=GlobalFunctions.dip2pix(60, activity);
                 view.getLayoutParams().width=GlobalFunctions.dip2pix(60, activity);
                   }   catch (Exception e) {
           			}
				
			}});
		// The checkbox appears only while the fragment's action mode is active, so selection is
		// possible only in that mode.
		if(((FriendRequestListFragment)activity.getCurrentFragment()).mActionMode == null)
		{
			giftCheckbox.setVisibility(View.GONE);
		} 
		else
		{
			giftCheckbox.setVisibility(View.VISIBLE);
		}
		// SparseBooleanArray.get returns false for a missing key, so unselected positions render
		// unchecked.
		if(mSelectedItemsIds.get(position))
		{
			giftCheckbox.setChecked(true);
		}
		else
		{
			giftCheckbox.setChecked(false);
		}
		giftCheckbox.setTag(position);
		giftCheckbox.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onListItemSelect((Integer)v.getTag());
				
			}});
		
		
		}
		
		return convertView;
	}
	public ArrayList<FriendRequest> getlist()
	{
		return listItems;
	}
	/**
	 * Removes the first row whose id equals requestID; when none matches, the loop ends with i
	 * equal to the size and nothing is removed. checkIfEmpty then turns an emptied list into the
	 * placeholder row.
	 */
	public void removeItem(String requestID)
	{
		int i=0;
		
		for(i=0;i<listItems.size();i++)
		{
			if(listItems.get(i).getId().equals(requestID))
			break;
		}
		if(i<listItems.size())
		{
		listItems.remove(listItems.get(i));
		}
		checkIfEmpty();
	}
	
	public void removeSelection() 
	{
        // A new empty array clears every check at once, and the refresh hides their ticks.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }
	  /**
	   * Stores only true values and deletes the key for false, which keeps getSelectedCount equal
	   * to the number of checked rows.
	   */
	  public void selectView(int position, boolean value) 
	  {
	        if (value)
	            mSelectedItemsIds.put(position, value);
	        else
	            mSelectedItemsIds.delete(position);
	        notifyDataSetChanged();
	    }
	  
		public void toggleSelection(int position)
		{
			MMApplication.logCrashes(AdapterStringDecryptor.decrypt(""));
	        // An absent key reads as false, so the first toggle of a row selects it.
	        selectView(position, !mSelectedItemsIds.get(position));
	    }
		
		/**
		 * Builds a full-width popup at the bottom of the screen for the request at position, with
		 * its picture or text content, profile image, score and name with age.
		 */
		public void showPopRequest(final int position) 
		{
			
			final PopupWindow popuColorPallet = new PopupWindow(activity);
			View layout = activity.getLayoutInflater().inflate(R.layout.request_popup,null);
			LinearLayout accept = (LinearLayout) layout.findViewById(R.id.accept); 
			LinearLayout refuse = (LinearLayout) layout.findViewById(R.id.refuse);
			ImageView imageP = (ImageView) layout.findViewById(R.id.imageProfile);
			TextView textName=(TextView) layout.findViewById(R.id.nameProfile);
			TextView score=(TextView) layout.findViewById(R.id.scoreProfile);
			TextView closePop = (TextView) layout.findViewById(R.id.clos); 
			final ImageView imageGift = (ImageView) layout.findViewById(R.id.gift_image);
			TextView textGift=(TextView) layout.findViewById(R.id.gift_text);
			
			final FriendRequest request=(FriendRequest)getItem(position);
			
			// Text content and image content each get their own view; any other type hides both.
			if (request.getType().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))) 
			{
				textGift.setVisibility(View.VISIBLE);
				imageGift.setVisibility(View.GONE);
				textGift.setText(request.getContent());
			}
			else if(request.getType().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")))
			{
				textGift.setVisibility(View.GONE);
				imageGift.setVisibility(View.VISIBLE);
				imageLoader.displayImage(request.getContent(), imageGift, options);
			}
			else
			{
				textGift.setVisibility(View.GONE);
				imageGift.setVisibility(View.GONE);
			}
			imageLoader.displayImage(request.getProfile().getProfileImage(), imageP, options);
			
			int value= Math.round(Float.parseFloat(request.getProfile().getScore()));
			score.setText(value+FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
			textName.setText(request.getProfile().getName()+FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")+getAge(request.getProfile().getBirthDate())+FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
	
			popuColorPallet.setContentView(layout);
			popuColorPallet.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			popuColorPallet.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			// Closes the popup window when touch outside.
			popuColorPallet.setOutsideTouchable(true);
			popuColorPallet.setFocusable(true);

			popuColorPallet.setBackgroundDrawable(new BitmapDrawable());
			popuColorPallet.setAnimationStyle(R.style.ReversePopupAnimation);
			popuColorPallet.showAtLocation(activity.getWindow()
					.getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
		
			// Below API 23 the parent of the content view is the popup's window root, so its
			// WindowManager.LayoutParams can be given FLAG_DIM_BEHIND with a 0.5 dim and pushed
			// back through the window manager.
			if (Build.VERSION.SDK_INT < 23) 
			{
				// Below API 23, dim the window behind the popup
		         View container= (View)popuColorPallet.getContentView().getParent();
		         final WindowManager wm = (WindowManager)activity.getSystemService(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
		         final WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
		         p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		         p.dimAmount=0.5f;
		         wm.updateViewLayout(container, p); 
			}

			imageP.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					
					MMApplication.logCrashes(AdapterStringDecryptor.decrypt(""));					
					
					if(listItems.size()>0)
					{
						Intent intent = new Intent(activity, ProfileActivity.class);
						Bundle bundle = new Bundle();
						// The class loader lets the receiving side unpack the Profile parcelable
						// from the bundle.
						bundle.setClassLoader(Profile.class.getClassLoader());
						bundle.putString(AdapterStringDecryptor.decrypt(""), ((FriendRequest)getItem(position)).getId());
						bundle.putParcelable(AdapterStringDecryptor.decrypt(""), ((FriendRequest)getItem(position)).getProfile());
						bundle.putBoolean(AdapterStringDecryptor.decrypt(""), true);
						intent.putExtras(bundle);
						// Opens the profile with request code 1001, passing the request id, the
						// profile and a true flag.
						activity.startActivityForResult(intent,1001);
 					}
					popuColorPallet.dismiss();
					
					
				}
			
				
			});
			accept.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{	
					MMApplication.logCrashes(InstaAdapter$OnFireAdapter.decryptString(""));
					
					if(listItems.size()>0)
					{			
						LocalyticsUtils.addEvent(InstaAdapter$OnFireAdapter.decryptString(""));
						FriendRequest mFriendRequest = (FriendRequest)getItem(position);					
						// The reply is sent with true for accept; the row is then removed at the
						// captured position and the tab counter is lowered and refreshed.
						ReplyFriendRequestAsync replyAsync = new ReplyFriendRequestAsync(activity,mFriendRequest,true);
						replyAsync.execute();
						getlist().remove(position);
						notifyDataSetChanged();
						MyTabsCounter counter=new MyTabsCounter(activity);
						counter.substractFromFrdRequests();
						counter.updateFrdRequests();
					 }
					popuColorPallet.dismiss();
				}
			
				
			});
			
			refuse.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					MMApplication.logCrashes(AdapterStringDecryptor.decrypt(""));
					
					
					if(listItems.size()>0)
					{				
						LocalyticsUtils.addEvent(AdapterStringDecryptor.decrypt(""));
						FriendRequest mFriendRequest = (FriendRequest)getItem(position);
						// Same as accept but with false for refuse: send the reply, drop the row
						// at the captured position, and lower and refresh the tab counter.
						ReplyFriendRequestAsync replyAsync = new ReplyFriendRequestAsync(activity,mFriendRequest,false);
						replyAsync.execute();						
						getlist().remove(position);
						notifyDataSetChanged();
						MyTabsCounter counter=new MyTabsCounter(activity);
						counter.substractFromFrdRequests();
						counter.updateFrdRequests();
					}
					popuColorPallet.dismiss();
				}
			
				
			});
			
			closePop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Dismisses without sending a reply, so the request stays in the list.
					popuColorPallet.dismiss();
				}
			
				
			});
			
			
		
		
		}
}
