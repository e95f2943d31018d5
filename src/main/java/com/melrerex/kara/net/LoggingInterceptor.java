package com.melrerex.kara.net;

import android.support.annotation.NonNull;

import f.i.a.k_2;

import java.io.IOException;
import java.nio.charset.Charset;

import l.F;
import l.H;
import l.I;
import l.O;
import l.U;
import l.W;

import m.g_2;
import m.i_2;
import m.p;

/**
 * intercept hands the request to the chain and returns the result unchanged, and it logs nothing
 * itself.
 */
public class LoggingInterceptor implements H {

    @Override
    public U intercept(@NonNull H.a_2 chain) throws IOException {
        O request = chain.request();
        U r = chain.a(request);
        return r;
    }

    private void logRequest(O request) {
        String requestUrl = "RequestUrl:" + request.h().toString();
        k_2.c(requestUrl);
    }

    @SuppressWarnings("unused")
    private void logResponse(String url, U response) throws IOException {
        F headers = response.g();
        W body = response.a();

        if(body != null) {
            long gzippedLength = body.contentLength();
            i_2 source = body.source();
            source.request(Long.MAX_VALUE);
            g_2 buffer = source.n();

            Long gzippedSize = null;
            // The header match ignores case. For gzip, the size read so far is kept for the end
            // line before buffer is replaced.
            if("gzip".equalsIgnoreCase(headers.a("Content-Encoding"))) {
                gzippedSize = Long.valueOf(buffer.size());
                p gzippedBody = null;

                try {
                    gzippedBody = new p(buffer.clone());
                    buffer = new g_2();
                    buffer.a(gzippedBody);
                } finally {
                    if(gzippedBody != null) {
                        gzippedBody.close();
                    }
                }
            }

            I contentType = body.contentType();
            // UTF-8 is used whenever the body declares no content type.
            Charset charset = Charset.forName("UTF-8");
            if(contentType != null) {
                charset = contentType.a(Charset.forName("UTF-8"));
            }

            // Any nonzero length prints the body, negative values included. A zero length skips
            // it.
            if(gzippedLength != 0L) {
                String message = "url:" + url + "\nResponseBody:" + buffer.clone().a(charset);
                k_2.c(message);
            }

            // The gzipped size appears in the end line only when the gzip branch ran.
            if(gzippedSize != null) {
                k_2.c("url:" + url + "\n<-- END HTTP (" + buffer.size() + "-byte, " + gzippedSize + "-gzipped-byte body)");
            } else {
                k_2.c("url:" + url + "\n<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
    }
}
