// Stand-in for Tencent X5 TBS SDK 44286 (com.tencent.smtt.export.external.interfaces.SslErrorHandler): decides what
// happens to a page load that hit a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
