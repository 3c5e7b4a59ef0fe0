/*
 * Loads the catalogue of gifts a user can send in a message conversation, shows each gift as a
 * tappable row, and sends the chosen gift after the user confirms. doInBackground reuses the gift
 * response cached in MyGenericApp, or posts a multipart form to the app's gifts endpoint when that
 * cache is empty or holds a fixed marker value. onPostExecute Base64-decodes and AES-decrypts the
 * response, parses the XML into GiftBean objects and builds the rows in linGifts. Tapping a row
 * opens a confirmation dialog that checks and updates the shared coin balance in MyGenericApp and
 * hands the gift to the conversation activity.
 */
package com.mm.async;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.R;
import com.mm.bean.GiftBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.handler.GiftHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.PopupCoins;

import java.nio.charset.Charset;
import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import org.apache.http.entity.mime.content.StringBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.apache.http.entity.mime.MultipartEntity;

public class GetGiftForMessagesAsync extends AsyncTask<Object, Object, Object> {

    MyMessageConversationActivity activity;
    /**
     * Holds the cached or downloaded payload from doInBackground; onPostExecute overwrites it with
     * the decrypted XML text.
     */
    String          response;
    LinearLayout    linGifts;
    ArrayList<GiftBean> gifts;
    Profile         profile;
    LayoutInflater  inflater;
    ImageLoader    imageLoader;
    DisplayImageOptions options ;
    public GetGiftForMessagesAsync(MyMessageConversationActivity activity,LinearLayout linGifts,Profile profile) {
        this.activity   = activity;
        this.linGifts   = linGifts;
        this.profile    = profile;
        // fillLinearGift uses this inflater to build one row per gift.
        inflater        = (LayoutInflater) this.activity.getSystemService(AsyncStringDecryptor.decryptString(""));
        imageLoader     = ImageLoader.getInstance();
        // Shared display options for static gift images: default_img while loading or when the URI
        // is empty, default_placeholder on failure, memory and disk caching, and EXIF orientation
        // applied.
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();        
		b.showImageOnLoading(R.drawable.default_img);
		b.showImageForEmptyUri(R.drawable.default_img);
		b.showImageOnFail(R.drawable.default_placeholder);
		b.cacheInMemory(true);
		b.cacheOnDisk(true);
		b.considerExifParams(true);
		 // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving bitmap
		 // memory but dropping alpha.
		 options = b.bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Appends one row_gift view per gift to linGifts in list order, without removing rows that are
     * already there.
     */
    private void fillLinearGift(ArrayList<GiftBean> gifts) {
        for(int i = 0 ; i < gifts.size();i++) {
            View view = inflater.inflate(R.layout.row_gift, null,false);
            ImageView imgGift         = (ImageView) view.findViewById(R.id.imgGift);
            		  
            TextView txtCoins         = (TextView) view.findViewById(R.id.txtCoins);
            RelativeLayout relGift    = (RelativeLayout) view.findViewById(R.id.relGift);
            // isAnimated is compared with a fixed value: matching gifts go through Universal Image
            // Loader with the shared options, and all others load through Glide as GIFs with full
            // disk caching. A null isAnimated throws here; onPostExecute catches it, so rows added
            // before that gift stay on screen.
            if(gifts.get(i).isAnimated.equals(AsyncStringDecryptor.decryptString(""))) {
            		imageLoader.displayImage(gifts.get(i).image, imgGift,options);
            		
            } else {
                Glide.with(activity.getApplicationContext())
                        .load(gifts.get(i).image)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgGift);
            }
            txtCoins.setText(gifts.get(i).coins);
            linGifts.addView(view);
            // The tag carries the GiftBean, so the click listener can recover which gift its row
            // belongs to.
            relGift.setTag(gifts.get(i));
            relGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftBean  bean  = (GiftBean) v.getTag();
                    showAreYouSureSendDiag(bean);
                }
            });
            
        }
        
    }

    /**
     * Asks the user to confirm before coins are spent; only the positive button changes any state.
     */
    final void showAreYouSureSendDiag(final GiftBean bean) {
        AlertDialog.Builder
        builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.error_send_gift));

        builder.setPositiveButton(activity.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                		// coins is stored as text and parsed for the check. For example, a balance
                		// of 50 lets a 50-coin gift through, but a balance of 49 does not.
                		if(MyGenericApp.getInstance(activity).getTotalCoins() >= Integer.parseInt(bean.coins)) {
	                
	                if( bean.isAnimated.equals(TextDecryptor.decrypt(""))){
	                    activity.adapter.commitImage(bean.image, true,TextDecryptor.decrypt(""),TextDecryptor.decrypt(""));
	                    activity.executeChatAsync(bean.id, TextDecryptor.decrypt(""));
	                } else {
	                    activity.adapter.commitImage(bean.image, true,TextDecryptor.decrypt(""),TextDecryptor.decrypt(""));
	                    activity.executeChatAsync(bean.id, TextDecryptor.decrypt(""));
	                 }   
	                // The balance is read again after the gift is sent. Example: 120 - 50 leaves
	                // 70, which is written back to MyGenericApp.
	                int remCoins = MyGenericApp.getInstance(activity).getTotalCoins()-Integer.parseInt(bean.coins);
	                MyGenericApp.getInstance(activity).setTotalCoins(remCoins);
	                // Hiding the gift picker is wrapped on its own, so a failure here only prints
	                // and does not undo the send or the coin deduction.
	                try {
	                    activity.scrollGifts.setVisibility(View.GONE);
	                } catch(Exception e){
	                    e.printStackTrace();
	                }
	             
                } else {
                    // With too few coins, the coin purchase popup opens and an analytics event is
                    // recorded instead.
                    new PopupCoins(activity).showPopup();
                    LocalyticsUtils.addEvent(TextDecryptor.decrypt(""));
                }
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
       Exception error = null;
       try {
           // An empty cache, or one holding the fixed marker, triggers a network request; any
           // other cached value is reused as is.
           if(MyGenericApp.getInstance(activity).getGiftsForMessagesResponse().equals("") || 
                   MyGenericApp.getInstance(activity).getGiftsForMessagesResponse().equals(StringDecryptor.decrypt(""))) {
               // The form carries five text parts: the app key from resources, the current user's
               // id and Facebook token, and two fixed values.
               MultipartEntity multipartForm = new MultipartEntity();
               multipartForm.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.str_key_app),Charset.forName(StringDecryptor.decrypt(""))));
               multipartForm.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),Charset.forName(StringDecryptor.decrypt(""))));
               multipartForm.addPart(StringDecryptor.decrypt(""), new StringBody(MyUser.getInstance(activity).getId(),Charset.forName(StringDecryptor.decrypt(""))));
               multipartForm.addPart(StringDecryptor.decrypt(""), new StringBody(MyUser.getInstance(activity).getFacebookToken(),Charset.forName(StringDecryptor.decrypt(""))));
               multipartForm.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),Charset.forName(StringDecryptor.decrypt(""))));
               // The URL is the app domain from MyGenericApp followed by the gifts path resource.
               response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.str_my_miridiad_gifts), multipartForm);
           } else {
               response = MyGenericApp.getInstance(activity).getGiftsForMessagesResponse();
           }
       } catch (Exception e) {
           error = e;
           e.printStackTrace();
           // On any failure, response is set to a fixed fallback so that onPostExecute still has a
           // non-null string to work on.
           response = StringDecryptor.decrypt("");
       }
        return error;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {

            byte[] iv = new byte[16];
            // The payload is Base64 text wrapping AES ciphertext. It is decrypted with the key
            // string from resources and then decoded into text under a named charset.
            byte[] text = Base64.decode(response, Base64.DEFAULT);
            byte[] crypted2 = AES256Cipher.AES_Decode(iv, activity.getResources().getString(R.string.encreption_key).getBytes(StringDecryptor.decrypt("")), text);
            response = new String(crypted2, StringDecryptor.decrypt(""));
            GiftHandler gHandler =  new GiftHandler();
            // GiftHandler acts as the SAX handler, so its gifts list is complete once Xml.parse
            // returns.
            Xml.parse(response,gHandler);
            gifts = gHandler.gifts;
            fillLinearGift(gifts);
        } catch (Exception e ) {
            e.printStackTrace();
        }   
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    
}
