/* Stand-in for the OCR cloud SDK's access token (the SDK is replaced here; see OCR). */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
