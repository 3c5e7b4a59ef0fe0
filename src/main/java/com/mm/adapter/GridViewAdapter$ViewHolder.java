package com.mm.adapter;

import android.widget.ImageView;

class GridViewAdapter$ViewHolder {
    ImageView image;
}
