package com.mm.custom;

import com.mm.androidapp.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class MainLayout extends LinearLayout {

	/** When scrolling to the menu, how long in ms it should take */
    private static final int SLIDING_DURATION = 400;
    /** Scroll the menu once in (x) ms */
    private static final int QUERY_INTERVAL = 16;
    /** This is the width that is leftover visible on the right side of the content when the menu is being shown */
    private static int menuRightMargin = 150;
    int percentage=25;
    
    /**
     * Used to calculate the width of the menu on layout
     */
    int mainLayoutWidth;
    
    /**
     * True when slide from left to right is to be allowed
     * False otherwise
     */
    boolean leftToRight=false;
    
    /**
     * The different states this menu can be in
     */
    enum MenuState {
        HIDING, HIDDEN, SHOWING, SHOWN
    }

    /**
     * The state the menu is currently in
     */
    private MenuState currentMenuState = MenuState.HIDDEN;

    /**
     * Scroller for the menu
     */
    Scroller menuScroller = new Scroller(getContext(), new EaseInInterpolator());

    
    private Runnable menuRunnable = new MenuRunnable();
    private Handler menuHandler = new Handler();

    /**
     * The actual content to be displayed
     */
    private View content;

    private int contentXOffset;

    private View menu;

    View overlay;
    
    /** Used to get resources */
    Context context;

    /** Quintic curve that starts fast and slows down towards the end */
    protected class EaseInInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            return (float) Math.pow(t - 1.0f, 5.0) + 1.0f;
        }
    }

    /** Advances the menu scroll one step and reschedules itself while scrolling */
    protected class MenuRunnable implements Runnable {
        @Override
        public void run() {
            boolean isScrolling = menuScroller.computeScrollOffset();
            adjustContentPosition(isScrolling);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        menu = getChildAt(0);
        content = getChildAt(1);
        overlay = content.findViewById(R.id.content_overlay);
        content.setOnTouchListener(new OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent ev) {
	            return onContentTouch(v, ev);
	        }
	    });
        menu.setVisibility(View.GONE);
    }
    
    public MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
    
    public MainLayout(Context context) {
		super(context);
		this.context=context;
	}

    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	if(changed){
	        LinearLayout.LayoutParams lp = (LayoutParams) content.getLayoutParams();
	        lp.height = getHeight();
	        lp.width = getWidth();
	
	        LinearLayout.LayoutParams menuParams = (LayoutParams) menu.getLayoutParams();
	        menuParams.height = getHeight();
	        menuParams.width = getWidth()-menuRightMargin;
        }
        if(leftToRight)
        	menu.layout(l, t, r-menuRightMargin, b);
        else
        	menu.layout(l+menuRightMargin, t, r+menuRightMargin, b);
        content.layout(l + contentXOffset, t, r + contentXOffset, b);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	mainLayoutWidth=MeasureSpec.getSize(widthMeasureSpec);
    	menuRightMargin=mainLayoutWidth*percentage/100;
    }

    final void adjustContentPosition(boolean isMoving) {
        int scrollerXOffset = menuScroller.getCurrX();
        content.offsetLeftAndRight(scrollerXOffset - contentXOffset);
        contentXOffset = scrollerXOffset;
        invalidate();
        if (isMoving) {
            menuHandler.postDelayed(menuRunnable, QUERY_INTERVAL);
        } else {
            onMenuSlidingComplete();
        }
    }
    
    public boolean onContentTouch(View v, MotionEvent ev) {
        boolean handled = false;
        if (!(currentMenuState == MenuState.HIDING || currentMenuState == MenuState.SHOWING)
                && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (currentMenuState == MenuState.SHOWN) {
                toggleMenu();
            }
            handled = true;
        }
        return handled;
    }
    
    public boolean isMenuShown() {
        return currentMenuState == MenuState.SHOWN;
    }

    public boolean isMoving() {
        return currentMenuState == MenuState.SHOWING || currentMenuState == MenuState.HIDING;
    }

    public boolean isVisible() {
        return currentMenuState == MenuState.SHOWN;
    }

    /**
     * Sets other attributes of menu when it has either completely opened or closed
     */
    private void onMenuSlidingComplete() {
        switch (currentMenuState) {
            case HIDING:
                currentMenuState = MenuState.HIDDEN;
                menu.setVisibility(View.GONE);
                break;
            case SHOWING:
                currentMenuState = MenuState.SHOWN;
                break;
			default:
				break;
        }
    }
    
    /**
     * Makes the slide either from left to right or right to left
     * @param toggle if true then slide is allowed from left to right, else not allowed
     */
    public void setSlideLeftToRight(boolean toggle){
    	this.leftToRight=toggle;
    }
    
    public void toggleMenu() {
        if (currentMenuState == MenuState.HIDING || currentMenuState == MenuState.SHOWING) {
            return;
        }
        switch (currentMenuState) {
            case HIDDEN:
            {
            	overlay.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            	overlay.setVisibility(View.VISIBLE);	//Make content overlay visible
            	currentMenuState = MenuState.SHOWING;
                menu.setVisibility(View.VISIBLE);
                if(leftToRight)
                	menuScroller.startScroll(0, 0, menu.getLayoutParams().width, 0, SLIDING_DURATION);
                else
                	menuScroller.startScroll(0, 0, -menu.getLayoutParams().width, 0, SLIDING_DURATION);
                break;
            }
            case SHOWN:
            {
            	overlay.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            	overlay.setVisibility(View.GONE);
                currentMenuState = MenuState.HIDING;
                menuScroller.startScroll(contentXOffset, 0, -contentXOffset, 0, SLIDING_DURATION);
                break;
            }
			default:
				break;
        }
        menuHandler.postDelayed(menuRunnable, QUERY_INTERVAL);
        invalidate();
    }
}
