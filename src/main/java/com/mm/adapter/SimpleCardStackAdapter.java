/*
 * Binds Profile items to card views inflated from cards_view and sizes each card for the screen.
 * The constructor sets up the shared ImageLoader with placeholder drawables and memory-only
 * caching. getView then either inflates a new view, finds its three child views once and stores
 * them in the tag, or reuses a recycled view and its tag. It fills in the photo, the distance line
 * and the name with age. The fields profile and VH are overwritten on every getView call, so they
 * only hold the item being bound at that moment.
 */
package com.mm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;
import com.mm.utils.GlobalFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SimpleCardStackAdapter extends ArrayAdapter<Profile> {

    Activity             activity;
    ArrayList<Profile>   profiles;
    Profile profile;
    SimpleCardStackAdapterViewHolder VH;
    int     type;
    ImageLoader  imageLoader;
    DisplayImageOptions options;

    public SimpleCardStackAdapter(Activity activity,ArrayList<Profile> profiles,int type) {
        super(activity, 0, profiles);
        this.activity = activity;
        this.profiles = profiles;
        this.type     = type;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.bgs_rnd);
        builder.showImageOnLoading(R.drawable.black_loding_upload);
        builder.showImageOnFail(R.drawable.black_loding_upload);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.considerExifParams(true);
        options = builder.bitmapConfig(Bitmap.Config.ALPHA_8).build();
        notifyDataSetChanged();
    }

    /**
     * Centres the card image by giving equal left and right padding. The free height is the screen
     * height minus 182+60+70 dp, with 23 dp more taken off when the stored preference equals the
     * compared value and type is not 1. For example, on a 1080x1920 screen where the offset comes
     * to 936 px, imageHeight is 984. That is less than the width, so imageWidth is 984 and the
     * padding is (1080-984)/2 = 48.
     */
    private void adjustView(View view){

        view.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        SharedPreferences preferences = activity.getSharedPreferences(InstaAdapter$OnFireAdapter.decryptString(""), Context.MODE_PRIVATE);
        int width = GlobalFunctions.getScreenWidth(getContext());
        int height = GlobalFunctions.getScreenHeight(getContext());

        int bodyoffset = GlobalFunctions.dip2pix(182, getContext());
        int fixed1 = GlobalFunctions.dip2pix(23, getContext());
        int fixed2 = GlobalFunctions.dip2pix(60, getContext());
        int fixed3 = GlobalFunctions.dip2pix(70, getContext());

        int imageHeight;
        int imageWidth;

        if (!preferences.getString(InstaAdapter$OnFireAdapter.decryptString(""), InstaAdapter$OnFireAdapter.decryptString("")).equals(InstaAdapter$OnFireAdapter.decryptString("")) || type == 1){

            bodyoffset = bodyoffset + fixed2 + fixed3;
            imageHeight = height - bodyoffset;

        }else{

            bodyoffset = bodyoffset + fixed2 + fixed3 + fixed1;
            imageHeight = height - bodyoffset;

        }

        if (imageHeight < width){

            imageWidth = imageHeight;

        }else{

            // Image height at least the screen width: fill the width less a 30 dp margin.
            imageWidth = width - GlobalFunctions.dip2pix(30, getContext());
        }

        int padding = (width - imageWidth) / 2;
        view.setPadding(padding, 10, padding, 10);
    }

    /**
     * Returns the age in whole years from a date string in the decoded pattern, or the decoded
     * fallback string when the age falls outside 17 to 100. If parsing fails, date_profile stays
     * at the current time, the age becomes 0 and the fallback is returned. For example, a year
     * difference of 24 with a birth month later than the current month gives 23.
     */
    public final String getAge(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

        Date date_profile = new Date();

        try {
            date_profile = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date today = new Date();
        int age =  (today.getYear() - date_profile.getYear());
        // one year less before this year's birthday
        if (today.getMonth() < date_profile.getMonth()
                || (today.getMonth() == date_profile.getMonth() && today.getDate() < date_profile.getDate()))
            age--;
        if (age > 100 || age < 17)
            return FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("");

        return String.valueOf(age);
    }

    public final ArrayList<Profile> getProfiles(){
        return profiles;
    }

    /**
     * Binds the item at position into a new or recycled card view.
     */
    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {

            profile = getItem(position);

            if(contentView == null){

                contentView = LayoutInflater.from(activity).inflate(R.layout.cards_view, parent, false);

                VH = new SimpleCardStackAdapterViewHolder(this);
                VH.img = (ImageView) contentView.findViewById(R.id.uImage);
                VH.title = (TextView) contentView.findViewById(R.id.card_profile_name);
                VH.kmaway = (TextView) contentView.findViewById(R.id.tv_distance);
                assert contentView != null;
                // Only runs for newly inflated views, so a recycled view keeps the padding it was
                // given when first created.
                adjustView(contentView);
                contentView.setTag(VH);

            }else {

                VH = (SimpleCardStackAdapterViewHolder) contentView.getTag();

            }

            String pic;

            // With no profile image, the image source is built by wrapping the Facebook id between
            // two decryptString values.
            if(profile.getProfileImage().equals("")) {

                pic = InstaAdapter$OnFireAdapter.decryptString("") + profile.getFacebookId() + InstaAdapter$OnFireAdapter.decryptString("");

            }else{

                pic = profile.getProfileImage();
            }

            imageLoader.displayImage(pic, VH.img, options);

            // An empty distance skips this block, leaving kmaway's text as it was.
            if (!profile.getDistance().equals("")) {

                // Double.valueOf throws NumberFormatException if the distance is not numeric. For
                // example, 10 becomes 6.21371 before it is passed to roundTwoDecimals.
                if (MyGenericApp.getInstance(activity).getDistanceUnit().equals(InstaAdapter$OnFireAdapter.decryptString(""))) {

                    // kilometres to miles
                    Double convert = (Double.valueOf(profile.getDistance()) * 0.621371);
                    VH.kmaway.setText(GlobalFunctions.roundTwoDecimals(convert) + InstaAdapter$OnFireAdapter.decryptString("") + MyGenericApp.getInstance(activity).getDistanceUnit() + InstaAdapter$OnFireAdapter.decryptString("") + activity.getResources().getString(R.string.away));

                } else {

                    VH.kmaway.setText(profile.getDistance() + InstaAdapter$OnFireAdapter.decryptString("") + MyGenericApp.getInstance(activity).getDistanceUnit() + InstaAdapter$OnFireAdapter.decryptString("") + activity.getResources().getString(R.string.away));

                }

            }

            // Age is appended only when a birth date is present; otherwise the title is just the
            // name.
            if(!profile.getBirthDate().isEmpty()){

                VH.title.setText(profile.getName() + InstaAdapter$OnFireAdapter.decryptString("") + getAge(profile.getBirthDate()));

            }else{

                VH.title.setText(profile.getName());
                
            }

            // Fonts are applied on every bind, not only when the view is inflated.
            GlobalFunctions.setFont(activity, VH.title);
            GlobalFunctions.setFont(activity, VH.kmaway);

            return contentView;
    }

}
