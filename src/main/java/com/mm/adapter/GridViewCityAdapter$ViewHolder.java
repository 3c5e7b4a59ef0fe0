package com.mm.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

class GridViewCityAdapter$ViewHolder {
    ImageView image;
    final GridViewCityAdapter adapter;
    ProgressBar pbarimagecd;

    GridViewCityAdapter$ViewHolder(GridViewCityAdapter gridviewcityadapter)
    {
        adapter = gridviewcityadapter;
    }
}
