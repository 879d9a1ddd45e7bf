/*
 * Sends one HttpRequest on its own thread and reports the outcome to the request's listeners on
 * the Swing event thread. send starts the thread. run builds the URL, answers data: URLs by
 * decoding their base64 text, and otherwise uses HttpURLConnection to write any POST body and read
 * status, headers and body into an HttpResponse, then fireEvent queues delivery. The volatile
 * cancelled flag is shared by the caller, the worker and the queued callback, and each one checks
 * it between steps. As a Thread, an instance can be sent only once, since a second start throws
 * IllegalThreadStateException.
 */
package bririvia.platform.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.swing.SwingUtilities;

import bririvia.core.Bytes;
import bririvia.encode.Base64Encoder;
import bririvia.encode.UrlEncoder;
import bririvia.language.EventListenerInfo;
import bririvia.net.HttpEvent;
import bririvia.net.HttpRequest;
import bririvia.net.HttpResponse;

public class HttpRequestSender extends Thread {

    private HttpRequest httpRequest;
    private volatile boolean cancelled;

    public HttpRequestSender(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public void send() {
        // The flag is reset before starting, so a cancel issued before send is undone.
        this.cancelled = false;
        this.start();
    }

    public void cancel() {
        // This does not interrupt blocked I/O; it takes effect at the next check of the flag.
        this.cancelled = true;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Bytes postBytes = null;

        if (cancelled) {
            return;
        }

        try {
            String urlStr;
            java.net.URL url;
            try {
                // A missing method or URL is reported with event code 1, the same as a URL that
                // cannot be built.
                if (httpRequest._method == null) {
                    throw new Exception();
                } else if (httpRequest._url == null) {
                    throw new Exception();
                }

                urlStr = httpRequest._url;
                if (httpRequest._getParameters != null) {
                    String getParamStr = UrlEncoder.encodeParameters(httpRequest._getParameters);
                    if (getParamStr.length() > 0) {
                        urlStr += (urlStr.indexOf('?') == -1 ? "?" : "&");
                        urlStr += getParamStr;
                    }
                }

                // data: URLs get no java.net.URL and are answered below without a connection.
                url = urlStr.startsWith("data:") ? null : new java.net.URL(bririvia.net.URL.getAbsoluteURL(urlStr));
            } catch (Exception ex) {
                fireEvent(new HttpEvent(1));
                return;
            }

            if (cancelled) {
                return;
            }

            if (urlStr.startsWith("data:")) {
                HttpResponse response = new HttpResponse();
                response._request = httpRequest;
                response._responseCode = 200;
                response._responseMessage = "OK";

                // The content is the text after the first "base64,"; the media type before it is
                // not copied into the response.
                response._content = Base64Encoder.decode(urlStr.substring(urlStr.indexOf("base64,") + "base64,".length()));
                HttpEvent event = new HttpEvent(4);
                event._response = response;

                fireEvent(event);

                return;
            }

            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setInstanceFollowRedirects(true);

                connection.setRequestMethod(httpRequest._method);

                if (httpRequest._headers != null) {
                    for (String key : httpRequest._headers.map.keySet()) {
                        connection.setRequestProperty(key, httpRequest._headers.map.get(key));
                    }
                }

                // Raw _postData takes precedence over parameters, which are URL-encoded and sent
                // as UTF-8; with neither, Content-Length is "0" and no body is written.
                if (httpRequest._method.equalsIgnoreCase("POST")) {
                    String postContentType;
                    if (httpRequest._postData != null) {
                        postContentType = httpRequest._postContentType;
                        postBytes = httpRequest._postData;
                    } else {
                        postContentType = "application/x-www-form-urlencoded";
                        if (httpRequest._postParameters != null) {
                            postBytes = bririvia.language.String.getUtf8Bytes(UrlEncoder.encodeParameters(httpRequest._postParameters));
                        }
                    }
                    connection.setRequestProperty("Content-Type", postContentType);
                    connection.setRequestProperty("Content-Length", postBytes == null ? "0" : "" + postBytes._get_length());

                    if (postBytes != null) {
                        // Getting the output stream opens the connection, so the body is written
                        // before the next cancel check.
                        outputStream = connection.getOutputStream();
                        outputStream.write(postBytes._bytes);
                        outputStream.flush();
                    }
                }

                if (cancelled) {
                    return;
                }

                connection.connect();

                HttpResponse response = new HttpResponse();
                response._request = httpRequest;

                response._responseCode = connection.getResponseCode();
                response._responseMessage = connection.getResponseMessage();

                if (cancelled) {
                    return;
                }

                // Index 0 holds the status line in HttpURLConnection, so header reading starts at
                // 1 and stops at the first index where both key and value are null.
                int index = 1;
                while (true) {
                    String key = connection.getHeaderFieldKey(index);
                    String value = connection.getHeaderField(index);
                    if (key == null && value == null) {
                        break;
                    }
                    // Header names are lowercased so they can be looked up without regard to case.
                    response._headers._set(key.toLowerCase(), value);
                    index++;
                }

                HttpEvent event;
                // Codes below 400 read the normal stream with event code 4; codes 400 and up read
                // the error stream with code 3, and a null error stream gives empty content.
                if (response._responseCode < 400) {
                    event = new HttpEvent(4);
                    inputStream = connection.getInputStream();
                } else {
                    event = new HttpEvent(3);
                    inputStream = connection.getErrorStream();
                }

                ByteArrayOutputStream os = new ByteArrayOutputStream();
                int b;
                // The body is read one byte at a time, with the cancel flag checked before each
                // write.
                while (inputStream != null && (b = inputStream.read()) != -1) {
                    if (cancelled) {
                        return;
                    }
                    os.write(b);
                }

                response._content = new Bytes(os.toByteArray());

                event._response = response;
                fireEvent(event);
            } catch (Exception ex) {
                // Any exception after the URL is built is reported with event code 2.
                fireEvent(new HttpEvent(2));
            } finally {
                // Streams and the connection are released on every exit, including the early
                // returns for cancellation.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception ex) {
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception ex) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Listeners are removed after delivery, so each request notifies at most once. Exceptions
     * thrown by listeners are printed.
     */
    private void fireEvent(final HttpEvent httpEvent) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A cancel that arrives after the worker queued this task still suppresses
                // delivery; listeners then stay registered.
                if (cancelled) {
                    return;
                }

                try {
                    EventListenerInfo.fireEvent(httpRequest, httpEvent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Listeners are removed even when one of them throws.
                EventListenerInfo.removeAllEventListeners(httpRequest);
            }
        });
    }

}
