/*
 * Connects the game activity to the Purchase billing SDK. onCreate stores the instance statically,
 * creates the handler and the SDK singleton, and posts setAppInfo and init to run later. payGame
 * orders an item by its index into payCode and records that index in ConstData. onBillingFinish
 * writes the outcome to ConstData.smslogic. The other listener callbacks do nothing.
 */
package com.meltetia.bing;

import android.os.Bundle;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MainActivity extends MagicStormActivity implements
		OnPurchaseListener {

	public static MainActivity instance;

	public static IAPHandler mhandler;// 消息服务对象
	public static Purchase purchase;// 支付类

	// 计费代码 30000826665501
	public String[] payCode = { "30000826665501", "30000826665502",
			"30000826665503", "30000826665504", "30000826665505",
			"30000826665506", "30000826665507" };

	public String pay;// 计费代码

	// 移动基地 appid appkey
	public static String appId = "YOUR_APP_ID";
	public static String appKey = "YOUR_APP_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		// 消息服务启动
		mhandler = new IAPHandler(instance);
		// 游戏付费实例化
		purchase = Purchase.getInstance();
		// 初始化
		mhandler.post(new Runnable() {

			@Override
			public void run() {
				// Exceptions from setAppInfo or init are caught and dropped, so a setup failure
				// gives no signal here.
				try {

					purchase.setAppInfo(appId, appKey);

					purchase.init(instance, instance);

				} catch (Exception e) {
				}
			}

		});
	}

	// 按计费代码下标发起计费
	public void payGame(int index)
	{
		ConstData.smsNum = index;
		// The index must be 0 to 6. Any other value throws ArrayIndexOutOfBoundsException, after
		// smsNum has already been set.
		purchase.order(instance, payCode[index], instance);
		ConstData.smsEnd = true;// 短信发送结束
	}

	public void test(int index) {
		// 计费
		instance.jiFei(index);
	}

	// 计费结果回调
	@Override
	public void onBillingFinish(int code, HashMap result) {
		// Codes 102 and 104 both count as success and set smslogic to 1; any other code, for
		// example 103, sets 0.
		switch (code) {
		case 102:// 计费成功
		case 104:// 已订购
			ConstData.smslogic = 1;// 购买成功，逻辑修改
			break;
		default:
			ConstData.smslogic = 0;// 购买失败,逻辑修改
			break;
		}
	}

	// 实现OnPurchaseListener接口
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onInitFinish(int code) {
	}

	@Override
	public void onQueryFinish(int code, HashMap result) {
	}

	@Override
	public void onUnsubscribeFinish(int code) {
	}
}
