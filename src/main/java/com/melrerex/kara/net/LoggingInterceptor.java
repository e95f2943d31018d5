/*
 * OkHttp interceptor that passes each request on unchanged, with helpers that log a request's URL
 * and a response body with its decoded and gzipped sizes.
 */
package com.melrerex.kara.net;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }

    private void logRequest(Request request) {
        String requestUrl = "RequestUrl:" + request.url().toString();
        Logger.d(requestUrl);
    }

    @SuppressWarnings("unused")
    private void logResponse(String url, Response response) throws IOException {
        Headers headers = response.headers();
        ResponseBody body = response.body();

        if(body != null) {
            long gzippedLength = body.contentLength();
            BufferedSource source = body.source();
            // Buffers the whole body in the source, so the buffer below holds all of it without
            // consuming the bytes the caller will still read.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Long gzippedSize = null;
            // For a gzip body, records the compressed size, then inflates a clone into a fresh
            // buffer so the response's own buffer is left untouched.
            if("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                gzippedSize = Long.valueOf(buffer.size());
                GzipSource gzippedBody = null;

                try {
                    gzippedBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedBody);
                } finally {
                    if(gzippedBody != null) {
                        gzippedBody.close();
                    }
                }
            }

            MediaType contentType = body.contentType();
            // Falls back to UTF-8 when there is no content type or it names no charset.
            Charset charset = Charset.forName("UTF-8");
            if(contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }

            // A declared length of 0 skips the body text, while -1, meaning the length is unknown,
            // still logs it.
            if(gzippedLength != 0L) {
                // Reads from a clone so the buffer keeps its bytes and its size for the summary
                // line.
                String message = "url:" + url + "\nResponseBody:" + buffer.clone().readString(charset);
                Logger.d(message);
            }

            // Example: a 300-byte gzip body that inflates to 1200 bytes logs "1200-byte,
            // 300-gzipped-byte body".
            if(gzippedSize != null) {
                Logger.d("url:" + url + "\n<-- END HTTP (" + buffer.size() + "-byte, " + gzippedSize + "-gzipped-byte body)");
            } else {
                Logger.d("url:" + url + "\n<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
    }
}
