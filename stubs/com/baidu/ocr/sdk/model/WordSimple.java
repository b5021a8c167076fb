/* Stand-in for the OCR cloud SDK's recognised line of text (the SDK is replaced here; see OCR). */
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
