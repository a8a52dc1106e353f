/*
 * Shows a splash image over the Unity player view and plays looping background music from the
 * asset "aa.mp3". onCreate picks the splash drawable by orientation. It then posts removeSplash on
 * the main-looper handler after 6000 ms, and each onResume posts it again after 3000 ms. The
 * MediaPlayer is static, so every instance shares it. startMusic resumes the existing player, or
 * builds, prepares and starts a new one. onPause and onStop release the player and null the field,
 * so the next start rebuilds it. onSuccess runs Manage.load after the superclass handling.
 */
package com.dornelia.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.garlara.sdkwrapper.WrapperUnityPlayerActivity;
import com.lalala.woshi.o_huochairenjihuachongsheng_0428.R;
import com.dorbetor.Logger;
import com.dorbetor.config.Manage;

import java.io.IOException;

public  class MainActivity extends WrapperUnityPlayerActivity {
	ImageView imageView;
	static final int HANDLER_MSG_CALLJAVA = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this call comes
		// before the superclass setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		imageView =  new ImageView(this);
		Configuration config = getResources().getConfiguration();

		int resid = 0;
		// Only portrait gets the first drawable; landscape or undefined orientation falls to the
		// else branch.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			resid = R.drawable.faker_android_v_splash;
		} else {
			resid = com.Neronsbrother.StickmanProjectRebirth.R.drawable.yun_android_v_splash;
		}
		imageView.setImageResource(resid);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// removeSplash later removes this same view from the player.
		mUnityPlayer.addViewToPlayer(imageView, false);
		handler.postDelayed(removeSplash, 6000);

	}
	@Override
	public void onSuccess() {
		Logger.log("--onSuccess--");
		super.onSuccess();
		Manage.load();
	}


	@Override
	protected void onResume() {
		super.onResume();

		if (imageView!=null){
            // imageView is never cleared, so every resume posts another removal. For example, on
            // create followed by resume, the 3000 ms post fires first and the 6000 ms post runs
            // again later.
            handler .postDelayed(removeSplash,3000);
        }

		if (first){
			startMusic(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This cancels every pending post of removeSplash. If the activity pauses before the delay
		// ends, the splash stays until the next resume posts it again.
		handler.removeCallbacks(removeSplash);
		try {
			// The player is static; nulling it after release lets startMusic tell that it must
			// build a new one.
			if(player != null){
				player.reset();
				player.release();
				player = null;
			}
		}catch (Exception e){

		}
	}

	@Override
	protected void onStop() {
		super.onStop();


		try {
			if(player != null){
				player.reset();
				player.release();
				player = null;
			}
		}catch (Exception e){

		}
	}

	/**
	 * Bound to the main looper, so posted runnables such as removeSplash touch views on the UI
	 * thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case HANDLER_MSG_CALLJAVA:
					String text = (String) msg.obj;
					break;
			}
			super.handleMessage(msg);
		}
	};

	private Runnable removeSplash = new Runnable() {
		@Override
		public void run() {
			if (imageView!=null){
                mUnityPlayer.removeViewFromPlayer(imageView);
            }
		}
	};
	/**
	 * Static fields outlive any one activity instance and are shared by all of them.
	 */
	static  boolean first = false;
	//播放背景音乐
	private  static MediaPlayer player = null;
	private static AssetManager assetManager;
	public  void prepareMusic(){
		// Releases any current player first, so only one plays; on IOException the new, unprepared
		// player stays in the field.
		stopMusic(this);
		player = new MediaPlayer();

		assetManager = getAssets();
		try {
			AssetFileDescriptor assetFileDescriptor = assetManager.openFd("aa.mp3");//此为我的音乐文件名
			player.setDataSource(assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			assetFileDescriptor.close();
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public  static void stopMusic(Context context){
		// reset then release frees the player's resources; the null lets later calls rebuild it.
		if (player != null){
			player.reset();
			player.release();
			player = null;
		}
	}
	public  static void  startMusic(Context context){
		try {
			// An existing player resumes where it stopped without reloading the asset.
			if (player != null){
				player.start();
			}else {
				player = new MediaPlayer();

				assetManager = context.getAssets();

				AssetFileDescriptor assetFileDescriptor = assetManager.openFd("aa.mp3");//此为我的音乐文件名
				player.setDataSource(assetFileDescriptor.getFileDescriptor(),
						assetFileDescriptor.getStartOffset(),
						assetFileDescriptor.getLength());
				assetFileDescriptor.close();

				player.prepare();
				player.start();
				// After the first full play, the listener restarts playback and turns on looping,
				// so later plays repeat by themselves.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						player.start();
						player.setLooping(true);
					}
				});
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
