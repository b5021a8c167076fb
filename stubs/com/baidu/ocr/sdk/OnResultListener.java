/* Stand-in for the OCR cloud SDK's result listener (the SDK is replaced here; see OCR). */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
