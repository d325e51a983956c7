/*
 * Callback pairs for two requests: fetching an upload token and submitting feedback, each
 * reporting a value or an error message.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.UploadTokenBean;

public interface FeedbackView {
    void uploadTokenFeedbackData(UploadTokenBean bean);
    void uploadTokenFeedbackError(String msg);
    void feedBackData(ResponseShellBean bean);
    void feedBackError(String msg);
}
