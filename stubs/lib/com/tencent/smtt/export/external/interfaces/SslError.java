// Stand-in for Tencent X5 TBS SDK 44286 (com.tencent.smtt.export.external.interfaces.SslError): the certificate error
// passed to WebViewClient.onReceivedSslError (the app reads nothing from it).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
