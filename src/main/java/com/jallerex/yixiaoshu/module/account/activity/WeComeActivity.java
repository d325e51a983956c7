/*
 * Acts as a launch screen that decides whether to open the main screen or the login screen. On
 * every resume it checks the stored access token. With none, it clears the cached profile and
 * schedules the login route. Otherwise it posts the stored refresh token to ApiServices and
 * updates or clears the session from the reply. In each branch setTimer picks the destination
 * after a delay by reading KEY_IS_LOGIN, so that flag is written before the timer is started.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.util.Log;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.RxTimerUtil;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;

import java.util.HashMap;
import java.util.Map;

public class WeComeActivity extends BaseActivity {

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not just creation, so returning to this screen repeats the token
    // check.
    getToken();
  }

  private void getToken() {
    // A missing token key falls back to the empty default and is handled the same as an empty
    // token.
    if ("".equals(SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY", ""))) {
      SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
      SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
      SP2Utils.getInstance().remove("KEY_NICK_NAME");
      SP2Utils.getInstance().remove("KEY_NICK_PHONE");
      SP2Utils.getInstance().remove("KEY_TEDANT_LOGO");
      SP2Utils.getInstance().remove("KEY_TEDANT_ID");
      SP2Utils.getInstance().remove("KEY_NICK_PHOTO");
      SP2Utils.getInstance().remove("KEY_TEDANT_NAME");
      SP2Utils.getInstance().remove("KEY_REAL_NAME");
      SP2Utils.getInstance().remove("KEY_USER_NAME");
      setTimer(3000);
    } else {
      Map<String, String> map = new HashMap<>();
      map.put("grant_type", "refresh_token");
      map.put("scope", "server");
      map.put("refresh_token", SP2Utils.getInstance().getString("KEY_LOGIN_REFRESH_TOKEN_KEY"));
      RxObserver<ResponseShellBean> responseObserver = new RxObserver<ResponseShellBean>() {
        @Override
        public void _onNext(ResponseShellBean data) {
          // A reply without a refresh token is treated as a failed refresh, and the session is
          // cleared locally.
          if (data.getRefreshToken() != null) {
            SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "Bearer " + data.getAccessToken());
            SP2Utils.getInstance().put("KEY_IS_LOGIN", "1");
            SP2Utils.getInstance().put("KEY_NICK_NAME", data.getNick_name());
            SP2Utils.getInstance().put("KEY_LOGIN_REFRESH_TOKEN_KEY", data.getRefreshToken());
            SP2Utils.getInstance().put("KEY_NICK_PHOTO", data.getAvatar());
            SP2Utils.getInstance().put("KEY_TEDANT_LOGO", data.getTenantLogo());
            SP2Utils.getInstance().put("KEY_TEDANT_ID", data.getTenantId());
            SP2Utils.getInstance().put("KEY_USER_NAME", data.getUsername());
            SP2Utils.getInstance().put("KEY_USER_ID", data.getUserId().intValue());
            setTimer(2000);
          } else {
            SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
            SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
            SP2Utils.getInstance().remove("KEY_NICK_NAME");
            SP2Utils.getInstance().remove("KEY_NICK_PHONE");
            SP2Utils.getInstance().remove("KEY_TEDANT_LOGO");
            SP2Utils.getInstance().remove("KEY_TEDANT_ID");
            SP2Utils.getInstance().remove("KEY_NICK_PHOTO");
            SP2Utils.getInstance().remove("KEY_TEDANT_NAME");
            SP2Utils.getInstance().remove("KEY_REAL_NAME");
            SP2Utils.getInstance().remove("KEY_USER_NAME");
            SP2Utils.getInstance().remove("KEY_USER_ID");
            setTimer(2000);
          }
        }

        @Override
        public void _onError(String e) {
          // On a request error nothing is written, so KEY_IS_LOGIN keeps its previous value and
          // that value decides the route.
          setTimer(2000);
        }
      };
      ApiServices.postBaseLoginToken(map)
          .compose(RxSchedulersHelper.io_main())
          .subscribe(responseObserver);
      // Added to the inherited mDisposable, so its lifetime is managed with the activity's other
      // subscriptions.
      mDisposable.add(responseObserver);
    }

  }

  private void setTimer(int time) {
    // After the delay, KEY_IS_LOGIN equal to 1 routes to the main screen and anything else routes
    // to login. Both paths finish this activity, so it is not left on the back stack.
    RxTimerUtil.timer(time, new RxTimerUtil.IRxNext() {
      @Override
      public void doNext(long number) {
        if (SP2Utils.getInstance().getString("KEY_IS_LOGIN").equals("1")) {
          PathRouter.route2Main();
          WeComeActivity.this.finish();
        } else {
          Log.e("aaaaaaaaaaaaaaaaaaaa", "======================================7");
          PathRouter.route2AccountLogin(true);
          WeComeActivity.this.finish();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels through RxTimerUtil once the activity is destroyed, pairing with the timer started
    // in setTimer.
    RxTimerUtil.cancel();
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_we_come;
  }

}
