/*
 * Hosts the libGDX game view in a full-screen activity and acts as the platform bridge the game
 * calls through the AndroidAccelerometer and AndroidData interfaces. onCreate must run first: it
 * publishes the static instance that the billing, exit and save code all reach through
 * getInstance. It also sets up two billing paths (GameInterface, and a Purchase driven through the
 * IAPHandler) and records the music volume. Purchases report back only through static ConstData
 * flags: smsNum holds the requested item, smsEnd is raised once a request is issued, and smslogic
 * becomes 1 or 0 when a result arrives. read and save copy progress between ConstData and one
 * SharedPreferences file.
 */
package com.nortator.magicstorm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.nortator.magicstorm.android.AndroidAccelerometer;
import com.nortator.magicstorm.android.AndroidData;
import com.nortator.magicstorm.map.MagicStormMap;
import com.meltetia.bing.IAPHandler;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MagicStormActivity extends AndroidApplication implements
		AndroidAccelerometer, AndroidData, OnPurchaseListener {

	/**
	 * Message codes for myHandler, sent by showLoad and hideLoad.
	 */
	private static final int HIDE_LOAD = 0;
	private static final int SHOW_LOAD = 1;
	private MagicStormMain main;
	private View gameView;
	private GLSurfaceView gameSurfaceView;
	public SurfaceHolder mHolder;
	public float x;
	public float y;
	public float z;
	public static MagicStormActivity instance = null;
	public static AudioManager am;
	RelativeLayout layout;
	/**
	 * Music stream volume captured by musicState before any muting; ExitCallback writes it back on
	 * a confirmed exit, so leaving the game undoes the mute.
	 */
	public int volumeBak;
	/**
	 * Message codes for handler: PROMPT shows a toast, and SHOW_EXIT opens the exit dialog.
	 */
	private final int PROMPT = 8;
	private final int SHOW_EXIT = 9;

	public static Purchase purchase;
	public static IAPHandler mhandler;

	/**
	 * Order codes for purchase.order, indexed by the jiFei2 argument, so valid arguments run from
	 * 0 to 6.
	 */
	public String[] payCode = { "YOUR_PAY_CODE_1", "YOUR_PAY_CODE_2", "YOUR_PAY_CODE_3",
			"YOUR_PAY_CODE_4", "YOUR_PAY_CODE_5", "YOUR_PAY_CODE_6",
			"YOUR_PAY_CODE_7" };

	public static String appId = "YOUR_APP_ID";
	public static String appKey = "YOUR_APP_KEY";

	/**
	 * Static and shared by every jiFei call; it is set to true for items 1 to 6 and never cleared
	 * here, so it keeps its last value across calls.
	 */
	public static boolean isRepeated = false;

	/**
	 * Billing index chosen by jiFei and read later by the runnable it queues on the UI thread.
	 */
	public static String billingIndex;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// — keeping the screen on —
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		layout = new RelativeLayout(this);
		// requestWindowFeature has to come before setContentView; Android rejects it once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// — setting the screen to full screen/no title bar —
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Published before the IAPHandler is built, because that constructor receives
		// getInstance(), which would otherwise return null.
		instance = this;

		// — game will be drawn here —
		main = new MagicStormMain(this, this);
		// The view is kept as a GLSurfaceView only when it is one, so that onResume can forward
		// the resume to it.
		gameView = initializeForView(main, false);
		if (gameView instanceof GLSurfaceView) {
			gameSurfaceView = (GLSurfaceView) gameView;
		}

		layout.addView(gameView);
		setContentView(layout);

		System.out.println("KING   ONCREATE");
		ConstData.isOpenMusic = true;

		mhandler = new IAPHandler(getInstance());
		purchase = Purchase.getInstance();
		// setAppInfo runs later through mhandler, and any exception it throws is ignored.
		mhandler.post(new Runnable() {
			public void run() {
				try {
					purchase.setAppInfo(appId, appKey);
				} catch (Exception e) {
				}
			}
		});

		GameInterface.initializeApp(this);
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		musicState();

	}

	/**
	 * Must run before ExitCallback restores the volume, because it is what stores volumeBak. When
	 * GameInterface reports music disabled, the music stream is set to 0 for the whole device, not
	 * only for this game.
	 */
	public void musicState() {

		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeBak = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (!GameInterface.isMusicEnabled()) {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
		Log.d("wang", "GameInterface.isMusicEnabled===" + GameInterface.isMusicEnabled());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("liu", String.valueOf(keyCode));
		// Back is consumed here and turned into the GameInterface exit prompt instead of the
		// default handling that would finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGameT();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * Orders through Purchase, where payCode[paramInt] picks the code (paramInt 2 orders
	 * payCode[2]), and this activity receives the result in onBillingFinish. The order runs later
	 * through mhandler, so an argument outside 0 to 6 fails there, not here, and smsEnd is already
	 * true when this method returns.
	 */
	public void jiFei2(final int paramInt) {
		ConstData.smsNum = paramInt;
		mhandler.post(new Runnable() {
			public void run() {
				MagicStormActivity.purchase.order(
						MagicStormActivity.getInstance(), payCode[paramInt],
						MagicStormActivity.getInstance());
			}
		});
		ConstData.smsEnd = true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back already asked on its key down.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Static and reads instance, so it needs onCreate to have run first; the ExitCallback decides
	 * what confirm and cancel do.
	 */
	public static void exitGameT() {
		GameInterface.exit(instance, new ExitCallback(instance));
	}

	public void onBeforeApply() {

	}

	public void onAfterApply() {

	}

	public void onAfterDownload() {

	}

	public void onBeforeDownload() {

	}

	public static MagicStormActivity getInstance() {
		return instance;
	}

	protected void onPause() {
		super.onPause();
		System.out.println("KING   onPause");
	}

	protected void onResume() {
		super.onResume();
		System.out.println("KING   onResume");
		// Null when initializeForView returned some other type of view.
		if (gameSurfaceView != null) {
			gameSurfaceView.onResume();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process after the activity is destroyed, so statics such as instance and
		// the ConstData values do not carry over into a later launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 计费,每个计费点对应一个值,这个值要通过参数paramInt传递进去
	public void jiFei(int paramInt) {
		Log.i("song", String.valueOf(paramInt));
		ConstData.smsNum = paramInt;
		// Maps paramInt to a three-digit index one higher: 3 gives "004" with isRepeated set to
		// true, while 0 gives "001" and leaves isRepeated untouched. Any other value keeps the
		// previous billingIndex, which is null before the first call.
		if (paramInt == 0) {
			billingIndex = "001";
		}else if (paramInt == 1) {
			isRepeated = true;
			billingIndex = "002";
		}else if (paramInt == 2) {
			isRepeated = true;
			billingIndex = "003";
		}else if (paramInt == 3) {
			isRepeated = true;
			billingIndex = "004";
		}else if (paramInt == 4) {
			isRepeated = true;
			billingIndex = "005";
		}else if (paramInt == 5) {
			isRepeated = true;
			billingIndex = "006";
		}else if (paramInt == 6) {
			isRepeated = true;
			billingIndex = "007";
		}
		// doBilling is called on the UI thread; its callback sets smslogic to 1 only for
		// BillingResult.SUCCESS and to 0 otherwise, while smsEnd below is set right away.
		instance.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.doBilling(instance, true, isRepeated,
						billingIndex, null, new GameInterface.IPayCallback() {
							public void onResult(int result, String index,
									Object extra) {
								Log.d("wang", "result===" + result);
								Log.d("wang", "StaticpayGameisRepeated02===" + isRepeated);
								if (result == BillingResult.SUCCESS) {
									ConstData.smslogic=1;
								} else {
									ConstData.smslogic=0;
								}
							}
						});
			}
		});
		ConstData.smsEnd = true;
	}

	/**
	 * Reached from ExitCallback after a confirmed exit, from exitGame, and from the exit dialog's
	 * yes button.
	 */
	public void exit() {
		instance.exitGameT();

		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * All three getters return the last values that mySensorEventListener stored, and each reads 0
	 * until an accelerometer event arrives.
	 */
	@Override
	public float getAccelerometerX_Android() {
		return x;
	}

	@Override
	public float getAccelerometerY_Android() {
		return y;
	}

	@Override
	public float getAccelerometerZ_Android() {
		return z;
	}

	public final SensorEventListener mySensorEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			// Only accelerometer events update the fields, taking x, y and z from values[0],
			// values[1] and values[2].
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				MagicStormActivity.this.x = event.values[0];
				MagicStormActivity.this.y = event.values[1];
				MagicStormActivity.this.z = event.values[2];
			}
		}
	};

	/**
	 * Loads ConstData progress from the Nortator preferences file. Each key is the field name plus
	 * an array index, e.g. starNum3, and missing keys give 0 or false, except openLv, which
	 * defaults to 1. Each loop runs over the current ConstData array length, so a longer array
	 * reads defaults for its new slots.
	 */
	@Override
	public void read() {
		SharedPreferences perference = instance.getSharedPreferences("Nortator",
				Context.MODE_PRIVATE);
		for (int i = 0; i < ConstData.skillLev.length; i++) {
			ConstData.skillLev[i] = perference.getInt("skillLev" + i, 0);
		}
		for (int i = 0; i < ConstData.magicianSelect.length; i++) {
			ConstData.magicianSelect[i] = perference.getBoolean(
					"magicianSelect" + i, false);
		}
		for (int i = 0; i < ConstData.skillSelect.length; i++) {
			ConstData.skillSelect[i] = perference.getBoolean("skillSelect" + i,
					false);
		}
		for (int i = 0; i < ConstData.levSelect.length; i++) {
			ConstData.levSelect[i] = perference.getBoolean("levSelect" + i,
					false);
		}
		ConstData.setMagicLevel(perference.getInt("getMagicLevel", 0));
		ConstData.setMoney(perference.getInt("getMoney", 0));
		ConstData.openLv = perference.getInt("openLv", 1);
		for (int i = 0; i < ConstData.weatherCard.length; i++) {
			ConstData.weatherCard[i] = perference
					.getInt("weatherCard" + i, 0);
		}
		for (int i = 0; i < ConstData.starNum.length; i++) {
			ConstData.starNum[i] = perference.getInt("starNum" + i, 0);
		}
		ConstData.isTeach1 = perference.getBoolean("isTeach1", false);
		ConstData.isTeach2 = perference.getBoolean("isTeach2", false);
		ConstData.Activation = perference.getBoolean("Activation", false);
	}

	/**
	 * Writes the same keys that read uses, so any key that is added or renamed must change in both
	 * methods. commit writes synchronously on the calling thread.
	 */
	@Override
	public void save() {
		SharedPreferences pre = MagicStormActivity.getInstance()
				.getSharedPreferences("Nortator", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();
		for (int i = 0; i < ConstData.skillLev.length; i++) {
			edit.putInt("skillLev" + i, ConstData.skillLev[i]);
		}
		for (int i = 0; i < ConstData.magicianSelect.length; i++) {
			edit.putBoolean("magicianSelect" + i, ConstData.magicianSelect[i]);
		}
		for (int i = 0; i < ConstData.skillSelect.length; i++) {
			edit.putBoolean("skillSelect" + i, ConstData.skillSelect[i]);
		}
		for (int i = 0; i < ConstData.levSelect.length; i++) {
			edit.putBoolean("levSelect" + i, ConstData.levSelect[i]);
		}
		edit.putInt("getMagicLevel", ConstData.getMagicLevel());
		edit.putInt("getMoney", ConstData.getMoney());
		edit.putInt("openLv", ConstData.openLv);
		for (int i = 0; i < ConstData.weatherCard.length; i++) {
			edit.putInt("weatherCard" + i, ConstData.weatherCard[i]);
		}
		for (int i = 0; i < ConstData.starNum.length; i++) {
			edit.putInt("starNum" + i, ConstData.starNum[i]);
		}
		edit.putBoolean("isTeach1", ConstData.isTeach1);
		edit.putBoolean("isTeach2", ConstData.isTeach2);
		edit.putBoolean("Activation", ConstData.Activation);
		edit.commit();
	}

	@Override
	public void delete() {

	}

	/**
	 * Always false; delete likewise does nothing.
	 */
	@Override
	public boolean isExist() {
		return false;
	}

	/**
	 * Both post to myHandler, whose cases do nothing.
	 */
	public void showLoad() {
		myHandler.sendEmptyMessage(SHOW_LOAD);
	}

	public void hideLoad() {
		myHandler.sendEmptyMessage(HIDE_LOAD);
	}


	
	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * creates the activity.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SHOW_LOAD:

				break;
			case HIDE_LOAD:

				break;

			default:
				break;
			}
		}
	};


	@Override
	public void onInitFinish(int arg0) {
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {

	}

	/**
	 * Pauses the map game before ending the process through exit.
	 */
	@Override
	public void exitGame() {
		MagicStormMap.pauseGame();
		exit();
	}

	/**
	 * Receives the result of a Purchase order from jiFei2: codes 102 and 104 set smslogic to 1,
	 * and every other code sets it to 0.
	 */
	public void onBillingFinish(int arg0, HashMap arg1) {
		 if (arg0 == 102
				 || arg0 == 104) {
			 ConstData.smslogic = 1;
		 }else {
				ConstData.smslogic = 0;
			}
		// 在此处理计费返回结果。
	}

	// ------sms-----------
	public void ExitGame() {
		exitGame();
	}

	/**
	 * Shown only through a SHOW_EXIT message on handler; the yes button calls exit, and the no
	 * button just closes the dialog.
	 */
	private void showExitDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setTitle("魔法风暴");
		dlg.setMessage("是否退出游戏");

		DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exit();
			}
		};
		dlg.setButton("是", lis);
		DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();

			}
		};
		dlg.setButton2("否", lis2);
		dlg.show();
	}

	/**
	 * Lets lockShop be called from any thread, because the toast is made on this handler's thread
	 * rather than the caller's.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PROMPT:
				Toast.makeText(MagicStormActivity.getInstance(), "暂时无法打开",
						Toast.LENGTH_SHORT).show();

				break;
			case SHOW_EXIT:
				showExitDialog();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void lockShop() {
		handler.sendEmptyMessage(PROMPT);

	}

	@Override
	public void moreGame() {
		// Opens a fixed web address in whatever app handles ACTION_VIEW.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("http://g.10086.cn"));
		instance.startActivity(i);
	}

	/**
	 * Bills the index "00" + index, so 1 gives "001" but 10 gives "0010", with isRepeated always
	 * true. doBilling runs on the calling thread here, unlike in jiFei.
	 */
	public void jiFei1(final int index) {
		ConstData.smsNum = index;
		GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// A failed payment only clears smslogic; no toast is shown.
				if (resultCode != BillingResult.SUCCESS) {
					ConstData.smslogic = 0;
					return;
				}
				// An index outside the listed ones leaves the label empty, yet smslogic still
				// becomes 1 and the toast still appears.
				String billingResultStr = "";
				if (billingIndex.equals("000")) {
					billingResultStr = "正版验证";
				} else if (billingIndex.equals("001")) {
					billingResultStr = "获取2000金币";
				} else if (billingIndex.equals("002")) {
					billingResultStr = "金币促销";
				} else if (billingIndex.equals("003")) {
					billingResultStr = "获得90个魔法元素 ";
				} else if (billingIndex.equals("004")) {
					billingResultStr = "获取天气卡牌-烈日5张";
				} else if (billingIndex.equals("005")) {
					billingResultStr = "获取天气卡牌-雷雨5张";
				} else if (billingIndex.equals("006")) {
					billingResultStr = "获取天气卡牌-风雪5张";
				}
				String tipMessage = "购买道具：[" + billingResultStr +"] 成功！";
				ConstData.smslogic = 1;
				Toast.makeText(MagicStormActivity.getInstance(), tipMessage, Toast.LENGTH_SHORT).show();
			}
		};
		GameInterface.doBilling(instance, true, true, "00" + index, null,
				billingCallback);
		ConstData.smsEnd = true;
	}
}
