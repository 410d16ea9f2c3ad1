/*
 * Draws a round button that is either idle, a filled circle with its icon, or animating through a
 * progress sequence chosen by animationState in onDraw. startProgressAnimation resets the timing
 * fields and posts InvalidateTask, which invalidates every 16 ms, so each onDraw reads elapsed
 * uptime, advances the state and draws one frame. setProgressComplete only sets a flag that onDraw
 * reads. The sequence ends by swapping in the share icon and calling stopAnimation. setHidden
 * slides the view between its first laid-out y and the display height while fading alpha, and
 * hiding also stops the animation and restores colors and icon.
 */
package com.ixlevex.floatingactionbutton;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import dk.meltatec.getcurrentwallpaper.AppResources;
import dk.meltatec.getcurrentwallpaper.R;

/**
 * A floating action button with an animated progress state.
 */
public class FloatingActionButton extends View {
	/**
	 * Values of animationState; onDraw moves through ARC, SPIN, FINISH, then CONTRACTED.
	 */
	private static final int STATE_GROW = 0;
	private static final int STATE_ARC = 1;
	private static final int STATE_SPIN = 2;
	private static final int STATE_FINISH = 3;
	private static final int STATE_CONTRACTED = 4;
		
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private int fabColor;
	private int animateColor;	
	/**
	 * Starts true to match the first layout, which moves the view to hiddenY.
	 */
	private boolean hidden = true;
	private float shownY = -1;
	private float hiddenY = -1;
	private Bitmap userIcon;
	/**
	 * userIcon keeps the attribute icon, so hiding can restore it after the share icon replaces
	 * currentIcon.
	 */
	private Bitmap currentIcon;
	private Bitmap shareIcon;
	private boolean animating;
	private int colorChange = 0;
	/**
	 * Start times use 0 to mean not yet recorded, and the first frame of each state sets them.
	 */
	long growStartTime;
	private float arcStartAngle;
	private float sweepAngle;
	private boolean sweepIncreasing;
	private float lastFrameTime;
	private float spinStartTime;
	private float finishStartTime;
	private boolean arcComplete;
	
	private int animationState = STATE_GROW;
	
	Handler handler = new Handler();
	Runnable redrawTask = new InvalidateTask(this);
	/**
	 * Never null after the constructor, and shown by the long-click toast.
	 */
	String message;

	public FloatingActionButton(final Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Indexes read below: 0 icon, 1 to 3 shadow radius and offsets, 4 shadow color, 5 message.
		TypedArray attributes = getContext()
                .obtainStyledAttributes(attrs, AppResources.FloatingActionButton);
	
		fabColor = resolveColor(R.color.fab_color);
		animateColor = resolveColor(R.color.fab_set_wallpaper_animate);
		
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(fabColor);
		ringPaint.setStyle(Paint.Style.FILL);
		ringPaint.setColor(fabColor);
		
		arcPaint.setStyle(Paint.Style.FILL);
		arcPaint.setColor(animateColor);
		shadowPaint.setStyle(Paint.Style.FILL);
		shadowPaint.setColor(resolveColor(R.color.fab_set_wallpaper_animate_bg));
		final float shadowRadius = attributes.getFloat(1,12.0f);
		final float shadowXOffset = attributes.getFloat(2,0.0f);
		final float shadowYOffset = attributes.getFloat(3,3.5f);
		final int shadowColor = attributes.getInteger(4,
				Color.argb(100, 0, 0, 0));

		circlePaint.setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, shadowColor);
		shadowPaint.setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, shadowColor);

		final Drawable d = attributes.getDrawable(0);
		if (d != null) {
			// Any Drawable other than a BitmapDrawable makes the cast throw ClassCastException.
			userIcon = ((BitmapDrawable) d).getBitmap();
		}
		currentIcon = userIcon;
		
		shareIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_action_social_share);
				
		setWillNotDraw(false);

		// Lets the shadow layers draw around the circles; setLayerType exists from Honeycomb on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		}
		// Hide at first
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		hiddenY = size.y;

		this.message = attributes.getString(5);
		if (this.message==null) {
			this.message = "";			
		}
		attributes.recycle();
		setOnLongClickListener(new LongClickToast(this, context));		
	}
	
	private int resolveColor(final int resource) {
		return getContext().getResources().getColor(resource);
	}

	/**
	 * Keeps hue and saturation and scales the HSV value by 0.8, so a value of 1.0 becomes 0.8.
	 */
	public static int darken(final int color) {
		final float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f ;
		return Color.HSVToColor(hsv);
	}

	/**
	 * ringPaint keeps its old color until resetColors runs on hiding.
	 */
	public void setColor(final int color) {
		fabColor = color;
		circlePaint.setColor(fabColor);
		invalidate();
	}
	
	public void setDrawable(final Drawable drawable) {
		currentIcon = ((BitmapDrawable) drawable).getBitmap();
		invalidate();
	}
	
	/**
	 * Leaves animationState and the recorded start times unchanged.
	 */
	void stopAnimation() {
		handler.removeCallbacks(redrawTask);
		animating = false;		
	}

	/**
	 * Starts the progress animation from STATE_ARC; it spins until setProgressComplete is called.
	 */
	public void startProgressAnimation() {
		growStartTime = 0;
		lastFrameTime = 0f;
		spinStartTime = 0f;
		finishStartTime = 0f;
		arcStartAngle = 0f;
		sweepAngle = 20f;
		sweepIncreasing = true;
		arcComplete = false;
		animationState = STATE_ARC;
		animating = true;
		handler.post(redrawTask);
	}

	/**
	 * Marks the work done, so the spin finishes, contracts and ends on the share icon.
	 */
	public void setProgressComplete() {
		arcComplete = true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		final float cx = getWidth() / 2;
		final float cy = getHeight() / 2;
		// A width of 100 gives radius 38.46 and bigRadius 42.31, leaving room for the shadow
		// inside the half width of 50.
		float radius = (float)  (getWidth() / 2.6);
			
	    if (animating) {
	    	// The first frame assumes 16 ms have passed, so advanceArc gets a step of 1.
	    	if (lastFrameTime == 0f) {
	    		lastFrameTime = SystemClock.uptimeMillis()-16;
	    	}
	    	float frameTime = SystemClock.uptimeMillis() - lastFrameTime;
	    	lastFrameTime = SystemClock.uptimeMillis();
	    	float bigRadius = (float) (radius * 1.10);

	    	if (animationState == STATE_ARC) {
		    	if (growStartTime == 0) {
		    		growStartTime = SystemClock.uptimeMillis();
		    	}
		    	
		    	// growStartTime is a long, so this divides in integers and grows roughly with t
		    	// squared. With width 100, the 3.85 gap is crossed at t = 160 ms (160/64 = 2,
		    	// 2*160/80 = 4).
		    	float grow = radius + (SystemClock.uptimeMillis()-growStartTime) / 64 * (SystemClock.uptimeMillis()-growStartTime) / 80;
		    	
		    	grow = Math.min(bigRadius, grow);
		    	canvas.drawCircle(cx,cy,grow,shadowPaint);
		    	if (grow == bigRadius) {
		    		animationState =  STATE_SPIN;
		    	}
		    	// The button-colored ring covers the middle, leaving only the band out to
		    	// bigRadius visible; the pie wedge drawn in SPIN and FINISH is hidden the same
		    	// way.
		    	canvas.drawCircle(cx,cy,radius,ringPaint);
	    	} else if (animationState == STATE_SPIN) {			    
				advanceArc(frameTime);		    	
			    
			    canvas.drawCircle(cx,cy,bigRadius,shadowPaint);
			    RectF box = new RectF(cx-bigRadius,cy-bigRadius,cx+bigRadius, cy+bigRadius);
				canvas.drawArc(box, arcStartAngle, sweepAngle, true, arcPaint);
			    if (arcComplete) {
			    	animationState = STATE_FINISH;
			    }
			    canvas.drawCircle(cx,cy,radius,ringPaint);
	    	} else if (animationState == STATE_FINISH) {
	    		// spinStartTime marks the first FINISH frame. Leaving FINISH needs both a full 360
	    		// degree sweep and more than 300 ms since then, and advanceArc keeps running until
	    		// the sweep is full.
	    		if (spinStartTime == 0f) {
	    			spinStartTime = SystemClock.uptimeMillis();
	    		}
	    		if (sweepAngle >= 360) {	    			
			    	if (SystemClock.uptimeMillis()-spinStartTime > 300) {
				    	Log.d("FAB","Going to anim CONTRACT CIRCLE");
	    				animationState = STATE_CONTRACTED;
			    	}
	    		} else {	    			
					advanceArc(frameTime);	    			
	    		}
			    
			    canvas.drawCircle(cx,cy,bigRadius,shadowPaint);
			    RectF box = new RectF(cx-bigRadius,cy-bigRadius,cx+bigRadius, cy+bigRadius);
				canvas.drawArc(box, arcStartAngle, sweepAngle, true, arcPaint);
			    canvas.drawCircle(cx,cy,radius,ringPaint);
			    canvas.drawBitmap(currentIcon, 
					(getWidth() - currentIcon.getWidth()) / 2, 
					(getHeight() - currentIcon.getHeight()) / 2,
					iconPaint);
	    	} else if (animationState == STATE_CONTRACTED) {
	    		if (finishStartTime == 0f) {
	    			finishStartTime = SystemClock.uptimeMillis();
	    		}
	    		float frame = (SystemClock.uptimeMillis()-finishStartTime);
	    		// finishStartTime is a float, so this is t squared over 2560 without truncation: a
	    		// bigRadius of 42.31 reaches 0 near t = 329 ms.
	    		float grow = bigRadius - (SystemClock.uptimeMillis()-finishStartTime) / 32 * (SystemClock.uptimeMillis()-finishStartTime) / 80;
	    		grow = Math.max(0, grow);
	    		canvas.drawCircle(cx,cy,grow,shadowPaint);
	    		canvas.drawCircle(cx,cy,grow,arcPaint);
	    		// Reaches 100 at 500 ms.
	    		int colorChange = Math.min(100, (int) (frame / 5));
    			// circlePaint keeps this color after the animation ends, until resetColors or a
    			// touch changes it.
    			circlePaint.setColor(animateColor);
    			canvas.drawCircle(cx,cy,radius,circlePaint);
	    		
	    		// The ring shrinks by frame squared over 1100, so a radius of 38.46 reaches 0 near
	    		// 206 ms. grow now holds this ring radius for the stop test.
	    		float radiusChange = -1 * frame * (frame / 22) / 50;
	    		grow = Math.max(0, radius + radiusChange);
	    		canvas.drawCircle(cx,cy,grow,ringPaint);
	    		// Fade out the current icon
	    		int change = Math.max(0,(255 - 255 * colorChange * 4/100));
	    		fadePaint.setAlpha(change);
	    		canvas.drawBitmap(currentIcon,
	    				(getWidth() - currentIcon.getWidth()) / 2, 
						(getHeight() - currentIcon.getHeight()) / 2,
						fadePaint);
				if (change <= 0) {
					// Reveal the share icon from left to right
					currentIcon = shareIcon;
			    	float left = (getWidth() - currentIcon.getWidth()) / 2;
					float top = (getHeight() - currentIcon.getHeight()) / 2;
			    	// The reveal width scales with colorChange, so a 48 px icon shows 12 px at 25
			    	// and all of it at 100.
			    	int cutOff = (currentIcon.getWidth() * colorChange) / 100;
			    	Rect source = new Rect(0,0,cutOff, currentIcon.getHeight());
			    	RectF destination = new RectF(left, top, left+cutOff, top+currentIcon.getHeight());
			    	canvas.drawBitmap(currentIcon,
			    			source,
			    			destination, iconPaint);
				}
	    		// Needs the ring gone and 500 ms elapsed. Later frames take the idle branch, which
	    		// draws the share icon on the animateColor fill.
	    		if (grow == 0.0 && colorChange == 100) {
	    			Log.d("FAB","Completed and stopped the animation");
	    			stopAnimation();
	    		}
	    	}
			// STATE_CONTRACTED draws its own faded or clipped icon.
			if (currentIcon != null && animationState != STATE_CONTRACTED) {
				canvas.drawBitmap(currentIcon, 
					(getWidth() - currentIcon.getWidth()) / 2, 
					(getHeight() - currentIcon.getHeight()) / 2,
					iconPaint);
			}
	    } else {
		    canvas.drawCircle(cx,cy,radius,circlePaint);
		    if (currentIcon != null) {
					canvas.drawBitmap(currentIcon, 
						(getWidth() - currentIcon.getWidth()) / 2, 
						(getHeight() - currentIcon.getHeight()) / 2,
						iconPaint);
			}
	    }
	}

	/**
	 * Steps are counted in 16 ms frames, so 32 ms gives a step of 2. While growing, the start
	 * moves 2 degrees and the end 7 per step; while shrinking, the start moves 8 and the end 3.
	 * Sweeping from 20 to 360 takes 68 steps.
	 */
	private void advanceArc(float frameTime) {
		float frameDuration = frameTime / 16f;
    	if (sweepIncreasing) {
    		arcStartAngle += 2*frameDuration % 360;
    		sweepAngle += 5 * frameDuration;
    		if (sweepAngle >= 360) {
    			sweepIncreasing = false;
    		}
    	} else {
    		arcStartAngle += 8 * frameDuration % 360;
    		sweepAngle -= 5 * frameDuration;
    		if (sweepAngle <= 20) {
    			sweepIncreasing = true;    			
    		}
    	}
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// -1 means not yet captured: the first layout records the laid-out y and moves the view to
		// hiddenY, the display height set in the constructor.
		if (shownY == -1) {
			shownY = getY();
			setY(hiddenY);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final int color;
		// Darken the button while it is pressed
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			color = fabColor;
		} else {
			color = darken(fabColor);
		}
		circlePaint.setColor(color);
		invalidate();
		return super.onTouchEvent(event);
	}

	private void resetColors() {
		circlePaint.setColor(fabColor);
		ringPaint.setColor(fabColor);
	}
	
	public void setHidden(final boolean isHidden) {
		Log.d("FAB", "Hiding FAB?: " + isHidden);
	    if (hidden != isHidden) {
	        hidden = isHidden;
	        if (!hidden) {
	            setVisibility(View.VISIBLE);
	            invalidate();
	        } else {
				Log.d("FAB", "Resetting FAB button");
				stopAnimation();
				resetColors();
				currentIcon = userIcon;
	        }
	        // Alpha runs 0 to 1 when showing and 1 to 0 when hiding, alongside the 300 ms move.
	        final ObjectAnimator transY = ObjectAnimator.ofFloat(this, "y", hidden ? hiddenY : shownY)
	                .setDuration(300);
	        transY.setInterpolator(interpolator);

	        final ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this, "alpha", hidden ? 1 : 0, !hidden ? 1 : 0)
	                .setDuration(300);
	        hideAnim.setInterpolator(interpolator);

	        AnimatorSet set = new AnimatorSet();
	        set.play(transY).with(hideAnim);

	        if (hidden) {
	            // The view stays VISIBLE at alpha 0; this redraw shows the reset colors and icon.
	            set.addListener(new InvalidateOnAnimEnd(this));
	        }
	        set.start();
	    }
	}	
}
