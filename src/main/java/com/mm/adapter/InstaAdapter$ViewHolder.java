package com.mm.adapter;

import android.widget.ImageView;

class InstaAdapter$ViewHolder {
    ImageView image;
}
