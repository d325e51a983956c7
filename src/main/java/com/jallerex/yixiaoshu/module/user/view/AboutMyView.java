/*
 * Callbacks for receiving tenant info, or an error message when loading it fails.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.user.TenantInfoBean;

public interface AboutMyView {
    void getTenantInfo(TenantInfoBean bean);

    void getTenantInfoError(String msg);
}
