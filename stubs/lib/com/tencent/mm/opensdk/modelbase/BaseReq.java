// Stand-in for WeChat OpenSDK 6.8.0 (com.tencent.mm.opensdk.modelbase.BaseReq): a request the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
