package com.mm.async;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;

import com.mm.adapter.ConversationAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.UnreadMessagesHandler;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Fetches the unread messages after the friend list is refreshed, stores
 * them, then shows the conversations again and ends the refresh.
 */
public class GetUnreadMessagesAsync extends AsyncTask<Object,Object,Object>
{
	HomeActivity activity;
	ListView swipelist;
	SwipeRefreshLayout swipeRefresh;
	View loading;
	String response;

	public GetUnreadMessagesAsync(HomeActivity activity,ListView swipelist,SwipeRefreshLayout swipeRefresh,View loading)
	{
		this.activity = activity;
		this.swipelist = swipelist;
		this.swipeRefresh = swipeRefresh;
		this.loading = loading;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		Exception error = null;
		try
		{
			MyUser user = MyUser.getInstance(activity);
			MultipartEntity form = new MultipartEntity();
			form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.key), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt(""))));

			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.link_unread_messages),form);
		}
		catch(Exception e)
		{
			error = e;
			e.printStackTrace();
			response = StringDecryptor.decrypt("");
		}
		return error;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		try
		{
			response = GlobalFunctions.decryptData(response);
			if(response.equals(StringDecryptor.decrypt("")))
			{
				GlobalFunctions.goToLogin(activity);
			}
			else
			{
				UnreadMessagesHandler handler = new UnreadMessagesHandler(activity);
				Xml.parse(response, handler);
				handler.commitMessages(false);
				swipelist.setAdapter(new ConversationAdapter(activity, true));
				swipelist.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		loading.setVisibility(View.GONE);
		swipeRefresh.setRefreshing(false);
	}
}
