// Stand-in for WeChat OpenSDK 6.8.0 (com.tencent.mm.opensdk.constants.ConstantsAPI): request/response type codes.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
