/*
 * Receives WeChat payment results: the SDK handle built in onCreate parses each launching intent
 * and calls back onResp, which shows a toast, posts EventBus bundles and closes the activity.
 */
package com.jallerex.yixiaoshu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallerex.yixiaoshu.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private String app_id="YOUR_WECHAT_APP_ID";
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, app_id);
        api.handleIntent(getIntent(), this);
       
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest launch before the SDK reads it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.d("onPayFinish, errCode = " + resp.errCode);

		// Responses of other types are ignored and leave the activity open.
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (resp.errCode){
				case 0:
					// Success also posts a bundle keyed CourseDetailActivity, ahead of the general
					// pay bundle below.
					Bundle mBundle = new Bundle();
					mBundle.putString("CourseDetailActivity", "CourseDetailActivity");
					EventBus.getDefault().post(mBundle);
					Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
					LogUtils.d("onResp: resp.errCode = 0   支付成功" );
					break;
				case -1:
					Toast.makeText(this,"支付错误",Toast.LENGTH_SHORT).show();
					LogUtils.d("onResp: resp.errCode = -1  支付错误" +  resp.errStr);
					break;
				case -2:
					LogUtils.d("onResp: resp.errCode = -2  用户取消" );
					Toast.makeText(this,"用户取消",Toast.LENGTH_SHORT).show();
					break;
				default:

					break;
			}


			// Every payment result, unknown codes included, is posted with its errCode under code,
			// so subscribers can tell outcomes apart after matching the pay key.
			Bundle mBundle = new Bundle();
			mBundle.putString("pay", "pay");
			mBundle.putInt("code", resp.errCode);
			EventBus.getDefault().post(mBundle);
			finish();
		}
	}
}
