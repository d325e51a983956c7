// Stand-in for the Aliyun player SDK 5.4.x (com.aliyun.player.bean.ErrorInfo): the error code
// handed to IPlayer.OnErrorListener.
package com.aliyun.player.bean;

public class ErrorInfo {
    private ErrorCode code;

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }
}
