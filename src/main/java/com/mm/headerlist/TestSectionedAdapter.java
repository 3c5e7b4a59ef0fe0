/*
 * Builds a sectioned chat list for one conversation, with messages exchanged with senderProfile
 * grouped into one section per day. The constructor sets up an image loader, a database helper and
 * a typeface, then calls init. init loads the messages from the database, adds a placeholder bean
 * when none come back, groups them in beans (a TreeMap keyed by day) and copies its values into
 * headers in ascending date order. All list callbacks read headers. The add methods append a new
 * message to the last section, or create a single section for the current date when headers is
 * null, and then ask the list to redraw.
 */
package com.mm.headerlist;

import com.mm.androidapp.R;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.adapter.ConversationAdapter;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;
import com.mm.utils.GlobalFunctions;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TestSectionedAdapter extends SectionedBaseAdapter{

	/**
	 * The other side of the conversation: its id selects the messages to load and is stamped as
	 * sender id on every bean built here.
	 */
	Profile senderProfile;

	Activity activity;

	LayoutInflater inflater;

	/**
	 * Flat message list from the database that init groups into sections; getItemView also
	 * requires it to be non-null before building text rows.
	 */
	ArrayList<UserMessageBean> listItems;

	/**
	 * These view fields are reassigned on every getItemView call, so they hold the views of the
	 * row built most recently, not per-row state.
	 */
	TextView date;

	EmojiconTextView name;

	MessageDatabaseHelper databaseHelper;

	LinearLayout linear;

	LinearLayout linmessagesright;
	ImageView image;

	ImageLoader imageLoader;

	/**
	 * Placeholder bean added by checkIfEmpty so the list always has at least one row.
	 */
	UserMessageBean empty;

	/**
	 * One list per day, in the key order of beans; section index i maps to headers.get(i).
	 */
	ArrayList<ArrayList<UserMessageBean>> headers;

	/**
	 * Keys are Dates parsed from a day string, so all messages of one day share a key, and TreeMap
	 * iteration yields the days in ascending order.
	 */
	TreeMap<Date, ArrayList<UserMessageBean>> beans;
	ProgressBar pBarGif;
	/**
	 * Applied at the end of getItemView to the message text and time views.
	 */
	Typeface tf;
	@SuppressWarnings("static-access")
	public TestSectionedAdapter(Activity activity, Profile senderProfile) {
		this.activity = activity;
		this.senderProfile = senderProfile;
		inflater = (LayoutInflater) activity.getSystemService(StringDecoder.decode(""));
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.para_bkgcon);
		builder.showImageForEmptyUri(R.drawable.para_bkgcon);
		builder.showImageOnFail(R.drawable.para_bkgcon);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		// These options are used only by showGiftDialog: the same drawable shows while loading,
		// for an empty URI and on failure, and RGB_565 uses two bytes per pixel instead of the
		// four of ARGB_8888.
		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		databaseHelper = new MessageDatabaseHelper(activity);

		// init must run after databaseHelper is assigned, because getMessages queries through it.
		init();
		// Language id 3 selects a different font asset from every other language.
		if (MyGenericApp.getInstance(activity).getLanguageId() != 3) {
			tf = Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(""));
		} else {
			tf = Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(""));
		}
	}

	/**
	 * Adds a placeholder message when listItems is missing or empty.
	 */
	private void checkIfEmpty() {
		// A null result and an empty result get different placeholder texts, but either way the
		// list ends with exactly one bean, so init can read its last element.
		if (listItems == null) {
			listItems = new ArrayList<UserMessageBean>();
			empty = new UserMessageBean();
			empty.setMessageText(activity.getResources().getString(R.string.chat_default_empty_message));
			empty.setId(StringDecoder.decode(""));
			listItems.add(empty);
		} else if (listItems.size() == 0) {
			empty = new UserMessageBean();
			empty.setMessageText(activity.getResources().getString(R.string.chat_empty_message));
			empty.setId(StringDecoder.decode(""));
			listItems.add(empty);
		}
	}

	/**
	 * Load Messages from Database, drop duplicate ids and then call checkIfEmpty
	 * function ;
	 */
	private void getMessages() {
		// Messages are selected by both the other profile's id and the current user's id.
		listItems = databaseHelper.getConversationMessages(senderProfile.getId(), MyUser.getInstance(activity).getId());
		listItems = ConversationAdapter.clearListFromDuplicateIDMessages(listItems);
		for (int i=0; i< listItems.size(); i++){
		}
		// After this call listItems holds at least one element.
		checkIfEmpty();
	}

	DisplayImageOptions options;
	/**
	 * Show the image enlarged in a dialog
	 * @param imageUrl
	 */
	@SuppressWarnings("static-access")
	final void showGiftDialog(String imageUrl) {
		try {
			final Dialog builder = new Dialog(activity, R.style.DialogTheme);
			// Android requires window features to be requested before setContentView, so this
			// order must be kept.
			builder.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			builder.setContentView(R.layout.gift_dialog);
			ImageView giftImage = (ImageView) builder.findViewById(R.id.gift_image);
			imageLoader.displayImage(imageUrl, giftImage,
					options);
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a received item to the last section, then reloads the messages
	 * @param item
	 */
    public void addReceiptItem(UserMessageBean item){

    	// The new item goes into the last section whatever its own date; init then reloads from
    	// the database and rebuilds headers from what is stored there.
    	if (headers != null){
    		headers.get(headers.size() - 1).add(item);
    	} else {
    		headers = new ArrayList<ArrayList<UserMessageBean>>();
    		beans = new TreeMap<Date, ArrayList<UserMessageBean>>();
    		ArrayList<UserMessageBean> listBean = new ArrayList<UserMessageBean>();
    		listBean.add(item);
    		 // With no sections yet, a single section is created, keyed by the current date parsed
    		 // with the same format the grouping uses.
    		 Date date = GlobalFunctions.convertStringToDate(GlobalFunctions.getCurrentDate(), StringDecoder.decode(""));
    		 beans.put(date, listBean);
    		 headers.add(beans.get(date));
    	}
    	init();
		notifyDataSetChanged();
    }
    

    /**
     * Add item on listview
     */
    public void additem(String message){
    	// The bean is built for display only; this method writes nothing to the database, so a
    	// later init rebuilds headers from stored messages alone.
    	UserMessageBean bean = new UserMessageBean();
    	bean.setMessageText(message);
    	bean.setIsSent(true);
    	Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(""));
		String date = df.format(c.getTime());
    	bean.setMessageDate(date);
    	bean.setId(StringDecoder.decode(""));
    	bean.setIsRead(true);
    	bean.setSenderFbId(senderProfile.getFacebookId());
    	bean.setSenderId(senderProfile.getId());
    	// Image and name come from the current user, while the sender ids come from senderProfile.
    	bean.setSenderImage(MyUser.getInstance(activity).getImageMain());
    	bean.setSenderName(MyUser.getInstance(activity).getFirstName());

    	if (headers != null){
    		headers.get(headers.size() - 1).add(bean);
    	} else {
    		headers = new ArrayList<ArrayList<UserMessageBean>>();
    		beans = new TreeMap<Date, ArrayList<UserMessageBean>>();
    		ArrayList<UserMessageBean> listBean = new ArrayList<UserMessageBean>();
    		listBean.add(bean);
    		 Date date2 = GlobalFunctions.convertStringToDate(GlobalFunctions.getCurrentDate(), StringDecoder.decode(""));
    		 beans.put(date2, listBean);
    		 headers.add(beans.get(date2));
    	}
		notifyDataSetChanged();
    }
    
	/**
	 * Add item on  DB and Arrays list
	 */
    public UserMessageBean commitImage(String id, boolean isSent, String messageItem, String messageType){
    	// The id parameter is stored as the message text, and messageItem becomes the bean's id.
    	UserMessageBean bean = new UserMessageBean();
    	bean.setIsRead(true);
    	bean.setIsSent(isSent);
    	MessageDatabaseHelper databaseHelper = new MessageDatabaseHelper(activity);
    	bean.setMessageText(id);
    	Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(""));
		String date = df.format(c.getTime());
    	bean.setSenderId(senderProfile.getId());
    	bean.setSenderFbId(senderProfile.getFacebookId());
    	bean.setMessageType(messageType);
    	bean.setMessageDate(date);
    	bean.setId(messageItem);
    	
		// The database write happens before the in-memory append, using a local helper rather than
		// the field.
		databaseHelper.addMessage(bean, (MyUser.getInstance(activity)).getId(), messageType);
	 	 if (headers != null){
    		headers.get(headers.size() - 1).add(bean);
    	} else {
    		headers = new ArrayList<ArrayList<UserMessageBean>>();
    		beans = new TreeMap<Date, ArrayList<UserMessageBean>>();
    		ArrayList<UserMessageBean> listBean = new ArrayList<UserMessageBean>();
    		listBean.add(bean);
    		 Date date2 = GlobalFunctions.convertStringToDate(GlobalFunctions.getCurrentDate(), StringDecoder.decode(""));
    		 beans.put(date2, listBean);
    		 headers.add(beans.get(date2));
    	}
		notifyDataSetChanged();
		return bean;
    }

    @Override
    public int getCountForSection(int section){
			// Sections past the end of headers report zero rows.
			if (section >= headers.size()){
				return 0;
			}
    		return headers.get(section).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return headers.get(section).get(position);
    }
    
    ArrayList<String> dates;

    @Override
    public long getItemId(int section, int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getSectionCount() {
        // Null headers give zero sections, so the list stays empty.
        return headers!= null ? headers.size() : 0;
    }


    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // convertView is not reused when a branch matches; each branch inflates a fresh layout.
        View v = convertView;
        try {
        	
        	// First type branch: the message text holds an image address, kept as the row tag so a
        	// click opens it enlarged in showGiftDialog.
        	if (headers.get(section).get(position).getMessageType().equals(StringDecoder.decode(""))){
        		if (!headers.get(section).get(position).getIsSent()){
                	v = inflater.inflate(R.layout.listitem_profile_received, null);
                	date = (TextView) v.findViewById(R.id.lower);
                	image = (ImageView) v.findViewById(R.id.img_message);
        		 } else if (headers.get(section).get(position).getIsSent()){
                 	v = inflater.inflate(R.layout.listitem_profile_sent, null);
                 	date = (TextView) v.findViewById(R.id.lower_sent);
                 	image = (ImageView) v.findViewById(R.id.img_message_sent);
             		}
                	// The date string must have at least 16 characters; positions 11 through 15
                	// are taken as the hours and minutes passed to convert24to12time. A shorter
                	// string throws and falls into the catch below.
                	String messageDate = headers.get(section).get(position).getMessageDate().substring(11, 16);
                    date.setText(GlobalFunctions.convert24to12time(messageDate));
                	v.setTag(headers.get(section).get(position).getMessageText());
                	v.setOnClickListener(new OnClickListener() {
     					
     					@Override
     					public void onClick(View v) {
     						showGiftDialog((String) v.getTag());
     					}
     				});
        	} else if (headers.get(section).get(position).getMessageType().equals(StringDecoder.decode(""))){
        		if (!headers.get(section).get(position).getIsSent()){
                	v = inflater.inflate(R.layout.listitem_gif_received, null);
                	date = (TextView) v.findViewById(R.id.lower);
                	image = (ImageView) v.findViewById(R.id.img_chat);
                	pBarGif = (ProgressBar) v.findViewById(R.id.progress_bar);
	        		 } else if (headers.get(section).get(position).getIsSent()){
	                 	v = inflater.inflate(R.layout.listitem_gif_send, null);
	                 	date = (TextView) v.findViewById(R.id.lower_sent);
	                 	image = (ImageView) v.findViewById(R.id.img_chat_sent);
	                 	pBarGif = (ProgressBar) v.findViewById(R.id.progress_bar);
	        		 }
                    date.setText(GlobalFunctions.convert24to12time(headers.get(section).get(position).getMessageDate().substring(11, 16)));
	        	 String url = headers.get(section).get(position).getMessageText();
                     Glide.with(activity.getApplicationContext())
                             .load(url)
                             .asGif()
                             .diskCacheStrategy(DiskCacheStrategy.ALL)
                             .into(image);
	        	
	        	v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
        	}
        	else if (listItems != null) {
	            	if (!headers.get(section).get(position).getIsSent()){
	                	v = inflater.inflate(R.layout.listitem_messages_left, null);
	                	name = (EmojiconTextView) v.findViewById(R.id.name);
	                	linear = (LinearLayout) v.findViewById(R.id.linear_layout);
	                	linmessagesright = (LinearLayout) v.findViewById(R.id.layout_messages_right);
	                	date = (TextView) v.findViewById(R.id.lower);
	                	name.setTextSize(16.0F);
	                } else if (headers.get(section).get(position).getIsSent()){
	                	
	                	v = inflater.inflate(R.layout.listitem_messages_right, null);
	                	linear = (LinearLayout) v.findViewById(R.id.linear_layout_sent);
	                	linmessagesright = (LinearLayout) v.findViewById(R.id.layout_messages_right);
	                	name = (EmojiconTextView) v.findViewById(R.id.txt_user_message_sent);
	                	date = (TextView) v.findViewById(R.id.lower_sent);
	                	name.setTextSize(18.0F);
	                }
	            	
	            	// A bean whose id matches this value hides the whole row together with its
	            	// right-hand layout.
	            	if (headers.get(section).get(position).getId().equals(StringDecoder.decode("")))
	            	{
	            		v.setVisibility(View.GONE);
	            		linmessagesright.setVisibility(View.GONE);
	            	}
	            	
	            	// A bean whose id matches this value shows only its text on a transparent
	            	// background, with no time.
	            	if (headers.get(section).get(position).getId().equals(StringDecoder.decode(""))){
	            		linear.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
	            		date.setVisibility(View.GONE);
	            		name.setText(headers.get(section).get(position).getMessageText());
	            		v.setOnClickListener(null);
	                } else {
		            	name.setText(headers.get(section).get(position).getMessageText());
		            	 date.setText(GlobalFunctions.convert24to12time(headers.get(section).get(position).getMessageDate().substring(11, 16)));
		            	 // Beans marked read show bold italic text; unread ones show normal text.
		            	 if (headers.get(section).get(position).getIsRead()){
		            		 name.setTypeface(null, Typeface.BOLD_ITALIC);
		            	 } else {
		            		 name.setTypeface(null, Typeface.NORMAL);
		            	 }
	                }
	            	
	                // This no-op listener replaces the null set above, so every text row gets a
	                // click listener that does nothing.
	                v.setOnClickListener(new OnClickListener() {
	    				
	    				@Override
	    				public void onClick(View v) {
	    					
	    				}
	    			});
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	v = inflater.inflate(R.layout.listitem_messages_left, null);
        	name = (EmojiconTextView) v.findViewById(R.id.name);
        	linear = (LinearLayout) v.findViewById(R.id.linear_layout);
        	name.setVisibility(View.GONE);
        	linear.setVisibility(View.GONE);
        	return v;
        }
        // name stays null until a text row has been built, since the image and GIF branches never
        // assign it; once set it keeps the last text row's view.
        if (name != null){
        	name.setTypeface(tf);
        }
        date.setTypeface(tf);
        
        return v;
    }
    
    /**
     * Show the date of the section, the first section header is hidden
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
       
		LinearLayout layout = null;
	    // Unlike item rows, header views are reused when the list supplies one.
	    if (convertView == null) {
	        LayoutInflater inflator = (LayoutInflater) parent.getContext().
	            getSystemService(StringDecoder.decode(""));
	        
	        layout = (LinearLayout) inflator.inflate(R.layout.header, null);
	    } else {
	        layout = (LinearLayout) convertView;
	    }
	    ArrayList<UserMessageBean> title = headers.get(section);
	    // The header text is the day of the section's first message, converted by getConvertDate.
	    if (title != null){
	    	if (title.size() > 0){
	
			((TextView)layout.findViewById(R.id.separator)).setText(GlobalFunctions.getConvertDate(title.get(0).getMessageDate()));
			
	    	}
	    }
	    // The first section never shows a header.
	    if (section == 0)
	    {
	    	((TextView)layout.findViewById(R.id.separator)).setVisibility(View.GONE);
	    	layout.setVisibility(View.GONE);
	    }
	    else
	    {
	    	((TextView)layout.findViewById(R.id.separator)).setVisibility(View.VISIBLE);
	    	layout.setVisibility(View.VISIBLE);
	    }

        return layout;
    }

    public void init(){
        getMessages();
		dates = new MessageDatabaseHelper(activity).getListDate();
		GlobalFunctions.removeDuplicates(dates);
		Date date = null;
            // Sections are rebuilt only when the last loaded message has a date; otherwise headers
            // keeps its previous value.
            if (listItems.get(listItems.size() -1).getMessageDate() != null && listItems.size() > 0) {
			headers = new ArrayList<ArrayList<UserMessageBean>>();
			beans = new TreeMap<Date, ArrayList<UserMessageBean>>();

			 // group the messages by their day
			 for (int i = 0; i< listItems.size(); i++){
				 // Each date is reduced to a day string and parsed back, so two messages of the
				 // same day at different hours get the same key and the same section.
				 date = GlobalFunctions.convertStringToDate(GlobalFunctions.getConvertDate(listItems.get(i).getMessageDate()), StringDecoder.decode(""));
				 if (beans.get(date) == null){
					 beans.put(date, new ArrayList<UserMessageBean>());
			 }
				 beans.get(date).add(listItems.get(i));

			 }
			// keySet follows ascending key order, so sections run from the oldest day to the
			// newest.
			for (Date key : beans.keySet()) {
				headers.add(beans.get(key));
			}
		}
    }

	/**
	 * Saves a sent message and, for the first message of the conversation, the other profile; it
	 * changes neither headers nor the list.
	 */
	public void saveSenderMessage(String text) {

		UserMessageBean bean = new UserMessageBean();
		bean.setIsRead(true);
		bean.setIsSent(true);
		bean.setMessageText(text);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
		String date = df.format(c.getTime());

		bean.setSenderId(senderProfile.getId());
		bean.setSenderFbId(senderProfile.getFacebookId());
		// An empty sender image is built by placing the Facebook id between two decoded strings,
		// and the result is also copied to senderProfile.
		if (bean.getSenderImage().equals("")) {
			bean.setSenderImage(StringDecoder.decode("") + bean.getSenderFbId() + StringDecoder.decode(""));
		}
		senderProfile.setImage1(bean.getSenderImage());
		bean.setMessageDate(date);
		// While the socket is connected the id is the current time in milliseconds; otherwise it
		// is a fixed decoded value.
		if (MyGenericApp.getInstance(activity).getIsSocketConnected()) {
			bean.setId(System.currentTimeMillis()+"");
		} else {
			bean.setId(StringDecoder.decode(""));
		}		
		MessageDatabaseHelper databaseHelper = new MessageDatabaseHelper(
				activity);
		databaseHelper.addMessage(bean, (MyUser.getInstance(activity))
				.getId(), StringDecoder.decode(""));
		// The count covers all messages between the two users, so a value of 1 means the message
		// just saved is the first one.
		long messageCount = databaseHelper.getMessageCountAll(bean.getSenderId(), (MyUser.getInstance(activity))
				.getId());
		
		if (messageCount ==1){
			Profile profile = new Profile();
			// An empty profile image is filled in on senderProfile only; otherwise the existing
			// image is copied into the new profile before it is stored.
			if ((senderProfile.getProfileImage()).equals("")) {
				senderProfile.setProfileImage(StringDecoder.decode("") + senderProfile.getFacebookId() + StringDecoder.decode(""));
			} else {
				profile.setProfileImage(senderProfile.getProfileImage());
			}
			profile.setId(senderProfile.getId());
			profile.setName(senderProfile.getName());
			
			databaseHelper.addProfile(profile, (MyUser.getInstance(activity)).getId());
		}

	}
	
	
}
