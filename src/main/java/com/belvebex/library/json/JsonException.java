package com.belvebex.library.json;

/**
 * Unchecked, thrown by JSON.parseObject for invalid JSON or a model it cannot fill.
 */
public class JsonException extends RuntimeException {

    public JsonException(Throwable cause) {
        super(cause);
    }

}
