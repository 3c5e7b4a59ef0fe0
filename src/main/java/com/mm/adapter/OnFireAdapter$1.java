package com.mm.adapter;

import android.view.View;

class OnFireAdapter$1 implements View.OnClickListener {
    final OnFireAdapter adapter;

    OnFireAdapter$1(OnFireAdapter adapter) {
        this.adapter=adapter;
    }

    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.grid.performItemClick(null, position,adapter.grid.getItemIdAtPosition(position));
    }
}
