/*
 * An ImageView that sizes itself square, setting its height to the width produced by the normal
 * measure pass.
 */
package com.mm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GenericImageView extends ImageView{

	public GenericImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public GenericImageView(Context context) {
        super(context);
    }
    
    /** Keeps the view square, using the measured width for both sides */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        
        // The height spec is ignored, so a view measured 200 px wide is also 200 px tall.
        setMeasuredDimension(width, width);
    }
}
