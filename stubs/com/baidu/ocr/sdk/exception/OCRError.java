/* Stand-in for the OCR cloud SDK's error (the SDK is replaced here; see OCR). */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
