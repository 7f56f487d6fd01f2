package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Stand-in for OkGo 3.x's HttpLoggingInterceptor: with print level BODY, writes each request and
 * response (status, headers, and text bodies) to a java.util.logging Logger named by the tag, at
 * the colour level. Nothing is written until a print level is set.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /** How much of each exchange is written. */
    public enum Level {
        /** Request and response lines, headers and text bodies. */
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Text bodies are written up to this many bytes. */
    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    /**
     * A null printLevel does what OkGo's Level.NONE, its default, does; this stub has no BASIC or
     * HEADERS level, so setting any level logs headers and text bodies.
     */
    private Level printLevel;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        this.colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == null) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder();
        log.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        log.append(request.headers());
        RequestBody body = request.body();
        if (body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log.append(buffer.readString(charset(body.contentType()))).append('\n');
            } else {
                log.append("(").append(body.contentType()).append(" body omitted)\n");
            }
        }
        logger.log(colorLevel, log.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000;
        log.setLength(0);
        log.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)\n");
        log.append(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // Response text is cut at MAX_BODY bytes by peekBody, unlike OkGo's interceptor, which
            // reads the whole body and returns a rebuilt response.
            log.append(response.peekBody(MAX_BODY).source().readString(charset(responseBody.contentType())));
        }
        logger.log(colorLevel, log.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
