package com.jallerex.libcore.http.rxjavahelper;

import java.io.IOException;

/**
 * 自定义异常实体
 */
public class ReloginException extends IOException {
}
