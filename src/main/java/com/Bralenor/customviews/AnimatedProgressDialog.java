/*
 * Modal loading dialog that flips an ImageSwitcher between three drawable frames on the main
 * thread. The constructor inflates the layout, sets the switcher up with slide animations and an
 * ImageView factory, and starts a runnable that reposts itself. onStart and onStop remove and
 * repost that runnable, so only one loop runs while the dialog is visible. The frame loop stops,
 * and dismiss does nothing, once the host activity is destroyed.
 */
package com.Bralenor.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.Bralenor.MyApplication;
import com.bralenor.srilanka.R;

public class AnimatedProgressDialog extends Dialog
{
	private int frameIndex = 1;
	private Handler handler;
	private Runnable frameRunnable;
	ImageSwitcher imageSwitcher;
	Context context;

	public AnimatedProgressDialog(Context context)
	{
		super(context, R.style.AnimatedProgressDialog);
		this.context = context;
		WindowManager.LayoutParams wlmp = getWindow().getAttributes();
		// Centres the dialog horizontally; setCancelable(false) below keeps back presses from
		// closing it.
		wlmp.gravity = Gravity.CENTER_HORIZONTAL;

		getWindow().setAttributes(wlmp);
		setTitle(null);
		setCancelable(false);
		setOnCancelListener(null);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.animated_progress_dialog, null);
		setContentView(layout);

		initImageSwitcher(layout);
	}

	protected void initImageSwitcher(View layout)
	{
		imageSwitcher = (ImageSwitcher) layout.findViewById(R.id.slide_trans_imageswitcher);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right_in);
		Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.left_to_right_out);
		imageSwitcher.setInAnimation(animation);
		imageSwitcher.setOutAnimation(animation2);
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory()
		{

			@Override
			public View makeView()
			{
				// Frame views are built on the application context, not the dialog's context.
				ImageView imageView = new ImageView(MyApplication.getInstance());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
				imageView.setPadding(50, 30, 50, 30);
				params.gravity = Gravity.CENTER;
				imageView.setLayoutParams(params);
				return imageView;
			}
		});
		handler = new Handler(Looper.getMainLooper());

		// Cycles through the three loader frames once per second
		frameRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// Returning without reposting ends the loop for good once the host activity is
				// destroyed.
				if (context instanceof Activity && ((Activity) context).isDestroyed())
				{
					return;
				}

				// The post-increment picks the frame for the current index; from 3 the index
				// becomes 4, 4 % 4 is 0 and it is reset to 1, giving the order 1, 2, 3, 1 and so
				// on.
				switch (frameIndex++)
				{
				case 1:
					if(imageSwitcher!=null)
					imageSwitcher.setImageResource(R.drawable.lodaer1);
					break;
				case 2:
					imageSwitcher.setImageResource(R.drawable.lodaer2);
					break;
				case 3:
					imageSwitcher.setImageResource(R.drawable.loader3);
					break;
				}
				frameIndex %= 4;
				if (frameIndex == 0)
				{
					frameIndex = 1;
				}

				handler.postDelayed(this, 1000);
			}
		};
		handler.post(frameRunnable);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Removing first means the loop started by the constructor and this post never run side by
		// side, which would advance two frames per second.
		handler.removeCallbacks(frameRunnable);
		handler.post(frameRunnable);
	}

	@Override
	protected void onStop()
	{
		handler.removeCallbacks(frameRunnable);
		super.onStop();
	}

	@Override
	public void dismiss()
	{
		if(((Activity)context).isDestroyed()){
			return;
		}
		super.dismiss();
	}

	@Override
	public void show()
	{
		try
		{
			// Any exception from showing is caught and dropped, and the dialog stays hidden.
			super.show();
		}
		catch (Exception e)
		{
		}
	}

}
