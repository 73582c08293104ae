package com.sohu.app.ads.sdk.common;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(isNeedMgrActivity()){
			ActivityStackManager.addActivity(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		ActivityStackManager.removeActivity(this);
		super.onDestroy();
		// exit the process once no managed activity is left
		if(isNeedMgrActivity() && ActivityStackManager.isEmpty()){
			System.exit(0);
		}
	}
	
	public boolean isNeedMgrActivity(){
		return false;
	}
}
