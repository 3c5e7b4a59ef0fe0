/*
 * Wraps an inner ListAdapter so that each outer row is a horizontal LinearLayout of itemsPerRow
 * cells, filled from consecutive inner items. A DataSetObserver registered in the constructor
 * passes the inner adapter's change and invalidation events on, so the list refreshes when the
 * wrapped data changes. Empty slots in the last row hold plain View placeholders set INVISIBLE, so
 * the cells keep equal widths.
 */
package com.mm.custom;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Shows the items of another adapter several to a list row.
 */
public class Multirowitem extends BaseAdapter implements WrapperListAdapter {

	Activity activity;
	ListAdapter adapter;
	int itemsPerRow;
	int cellSpacing;

	public Multirowitem(Activity activity, ListAdapter adapter, int itemsPerRow, int cellSpacing) {
		this.activity = activity;
		this.adapter = adapter;
		this.itemsPerRow = itemsPerRow;
		this.cellSpacing = cellSpacing;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public int getCount() {
		// Ceiling division: 7 items at 3 per row give (7 + 2) / 3 = 3 rows. itemsPerRow must be
		// above zero.
		return (adapter.getCount() + itemsPerRow - 1) / itemsPerRow;
	}

	@Override
	public Object getItem(int position) {
		// The first inner item of the row stands for the whole row.
		return adapter.getItem(position * itemsPerRow);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// the cells take the clicks, not the row
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		// A recycled row is reused only when it has exactly itemsPerRow children; otherwise a
		// fresh row is built with placeholders.
		if (convertView instanceof LinearLayout
				&& ((LinearLayout) convertView).getChildCount() == itemsPerRow) {
			row = (LinearLayout) convertView;
		} else {
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(0, cellSpacing, 0, 0);
			for (int i = 0; i < itemsPerRow; i++) {
				row.addView(new View(activity), cellParams(i));
			}
		}
		for (int i = 0; i < itemsPerRow; i++) {
			// For row 2 at 3 per row, the cells take inner items 6, 7 and 8.
			int item = position * itemsPerRow + i;
			View old = row.getChildAt(i);
			View cell;
			if (item < adapter.getCount()) {
				// a placeholder is not a view of the inner adapter: it is not reused
				View reuse = old.getClass() == View.class ? null : old;
				cell = adapter.getView(item, reuse, row);
				cell.setVisibility(View.VISIBLE);
			} else {
				cell = old.getClass() == View.class ? old : new View(activity);
				cell.setVisibility(View.INVISIBLE);
			}
			// If the inner adapter handed back the same cell, the row is left alone; otherwise the
			// old child is swapped out at the same index.
			if (cell != old) {
				row.removeViewAt(i);
				row.addView(cell, i, cellParams(i));
			}
		}
		return row;
	}

	private LinearLayout.LayoutParams cellParams(int index) {
		// Width 0 with weight 1 splits the row evenly, and only cells after the first get a left
		// margin, so the spacing falls only between cells.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		if (index > 0)
			params.leftMargin = cellSpacing;
		return params;
	}
}
