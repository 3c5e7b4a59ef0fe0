/*
 * Caches a card's image, name and distance views, found once at inflation and kept in the view's
 * tag, plus the owning adapter.
 */
package com.mm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleCardStackAdapterViewHolder{

    ImageView img;
    TextView title;
    TextView kmaway;
    final SimpleCardStackAdapter adapter;

    SimpleCardStackAdapterViewHolder(SimpleCardStackAdapter adapter)
    {
        this.adapter = adapter;
    }
}
