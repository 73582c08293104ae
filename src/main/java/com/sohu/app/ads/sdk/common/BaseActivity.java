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
		// exit the process once no managed activity is left, but not when one is only being
		// recreated for a configuration change such as a rotation
		if(isNeedMgrActivity() && !isChangingConfigurations() && ActivityStackManager.isEmpty()){
			System.exit(0);
		}
	}
	
	public boolean isNeedMgrActivity(){
		return false;
	}
}
