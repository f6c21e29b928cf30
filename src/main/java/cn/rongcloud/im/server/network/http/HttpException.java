/*
 * A checked exception holding only a message, which JsonMananger throws for empty input.
 */
package cn.rongcloud.im.server.network.http;

/**
 * A reply of the IM layer's server that could not be read.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
