// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView of Android-PullToRefresh,
// a small working replacement: a ListView the user pulls down from its top to refresh (see
// PullToRefreshBase).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The list takes the layout's list attributes (divider, selector, ...), not its id or
		// visibility, which stay with this view.
		ListView list = new ListView(context, attrs);
		list.setId(android.R.id.list);
		list.setVisibility(VISIBLE);
		return list;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = getRefreshableView();
		if (list.getCount() == 0 || list.getChildCount() == 0)
			return true;
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
