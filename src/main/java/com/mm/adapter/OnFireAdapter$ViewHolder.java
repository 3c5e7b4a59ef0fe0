package com.mm.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OnFireAdapter$ViewHolder {
    ImageView img;
    LinearLayout panel_content;
    TextView name;
    TextView match;
    TextView txtNBWantedAndGenerous;
    final OnFireAdapter adapter;

    OnFireAdapter$ViewHolder(OnFireAdapter adapter) {
        this.adapter = adapter;
    }
}
