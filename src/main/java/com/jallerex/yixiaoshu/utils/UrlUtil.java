/*
 * Prefixes ApiConst.BASE_URL to any non-empty string Patterns.WEB_URL does not match, e.g.
 * "img/a.png" becomes BASE_URL + "img/a.png"; null and empty pass through.
 */
package com.jallerex.yixiaoshu.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.jallerex.libcore.api.ApiConst;

/**
 * 将相对地址补全为完整URL的工具类
 */

public class UrlUtil {
    public static String ToUrl(String imgUrl){
        if(TextUtils.isEmpty(imgUrl)){
            return imgUrl;
        }
        if (!Patterns.WEB_URL.matcher(imgUrl.toString()).matches()) {
            imgUrl = ApiConst.BASE_URL + imgUrl;
        }
        return imgUrl;
    }
}
