/*
 * Full-screen, title-less screen that shows the text from the "poor" extra centred in white. When
 * the "nova" extra is positive, it closes after that many milliseconds with RESULT_OK and an empty
 * extra named by the "parole" preference. AdManager starts it for result and shows its loaded ad
 * when that result arrives.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TimedMessageActivity extends Activity{

	long durationMillis;
	String message, listenerKey;
	Bundle extras;
	SharedPreferences prefs;
	CountDownTimer timer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();

		// With no extras, the duration is 0, so no timer starts and the screen stays open until
		// the user leaves, returning RESULT_CANCELED.
		if (extras == null) {
			durationMillis = 0;
			message = "";
		} else {
			durationMillis = extras.getLong("nova");
			message = extras.getString("poor");
		}
		prefs = getSharedPreferences("tongue", Context.MODE_PRIVATE);
		listenerKey = prefs.getString("parole", "");
		// Writes the "aditya" value under "listener" each time the screen is created.
		prefs.edit().putString("listener", prefs.getString("aditya", "")).apply();
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
	    RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams
				  (RelativeLayout.LayoutParams.MATCH_PARENT,
				   RelativeLayout.LayoutParams.MATCH_PARENT));

		TextView tv = new TextView(this);
		tv.setText(message);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl.addView(tv, params1);

	    setContentView(rl);
		if (durationMillis > 0) {
	    // Because the interval equals the total, onFinish fires once after the whole duration; for
	    // example, nova 5000 closes the screen after 5 seconds.
	    timer = new CountDownTimer(durationMillis, durationMillis) {

	        public void onTick(long millisUntilFinished) {
	          // not used
	        }

	        public void onFinish() {
	        	Intent resultIntent = new Intent();
	        	resultIntent.putExtra(listenerKey, "");
				setResult(Activity.RESULT_OK, resultIntent);
	    		finish();
	        }
	     }.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onFinish from calling setResult and finish after the screen has already
		// been closed some other way.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
