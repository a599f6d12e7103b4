/*
 * Stand-in for com.danikula.videocache (HttpProxyCacheServer), written for this project: a small
 * HTTP proxy on 127.0.0.1. The player asks it for a remote video; it downloads the video once
 * (HttpURLConnection) into a file in the app's cache directory and serves the player from that
 * file while it grows, answering Range requests. A range far beyond what is downloaded is fetched
 * straight from the origin. getProxyUrl gives a file:// URL once a video is fully cached.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PARTIAL_SUFFIX = ".download";
    /** A range starting this far past the downloaded bytes is fetched from the origin directly. */
    private static final long FAR_AHEAD_BYTES = 1024 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    private static final Map<File, HttpProxyCacheServer> SERVERS = new HashMap<>();

    private final File cacheDir;
    private final long maxCacheSize;
    private final Map<String, Download> downloads = new HashMap<>();
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(Builder builder) {
        cacheDir = builder.cacheDir;
        maxCacheSize = builder.maxCacheSize;
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            Log.w(TAG, "cannot create " + cacheDir);
        }
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            startDaemon(new Runnable() {
                @Override
                public void run() {
                    acceptLoop();
                }
            }, "VideoCacheProxy");
        } catch (IOException e) {
            Log.e(TAG, "proxy not started, urls are used as they are", e);
            serverSocket = null;
        }
    }

    /** The local URL that plays the given remote URL through the cache. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void startDaemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The library's server can be stopped with shutdown(); this stub has no such method, so this
     * loop and its client threads run until the socket fails or the process ends.
     */
    private void acceptLoop() {
        while (true) {
            try {
                final Socket socket = serverSocket.accept();
                startDaemon(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "VideoCacheProxyClient");
            } catch (IOException e) {
                Log.e(TAG, "proxy stopped", e);
                return;
            }
        }
    }

    // ---- one client request ----

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            long start = 0;
            long end = -1;
            boolean ranged = false;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    Matcher m = RANGE.matcher(line.substring(colon + 1).trim());
                    if (m.matches() && !m.group(1).isEmpty()) {
                        ranged = true;
                        start = Long.parseLong(m.group(1));
                        end = m.group(2).isEmpty() ? -1 : Long.parseLong(m.group(2));
                    }
                }
            }
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            respond(url, ranged, start, end, out);
            out.flush();
        } catch (IOException e) {
            // the player closed the connection (a seek or the end of playback)
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }

    private void respond(String url, boolean ranged, long start, long end, OutputStream out) throws IOException {
        Download download = downloadFor(url);
        long total = download.awaitLength();
        if (total < 0 && download.error != null) {
            writeHead(out, "502 Bad Gateway", 0, null);
            return;
        }
        if (total < 0) {
            // length unknown: the whole body from the start; a 200 tells the player to skip itself
            writeHead(out, "200 OK", -1, download.contentType);
            copyFromCache(download, 0, -1, out);
            return;
        }
        if (!ranged) {
            writeHead(out, "200 OK", total, download.contentType);
            copyFromCache(download, 0, total - 1, out);
            return;
        }
        if (start >= total) {
            out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + total
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(LATIN_1));
            return;
        }
        long last = end < 0 ? total - 1 : Math.min(end, total - 1);
        out.write(("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-" + last + "/" + total
                + "\r\n").getBytes(LATIN_1));
        writeHeaderTail(out, last - start + 1, download.contentType);
        if (start > download.available() + FAR_AHEAD_BYTES) {
            copyFromOrigin(url, start, last, out);
        } else {
            copyFromCache(download, start, last, out);
        }
    }

    private static void writeHead(OutputStream out, String status, long length, String contentType)
            throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\n").getBytes(LATIN_1));
        writeHeaderTail(out, length, contentType);
    }

    private static void writeHeaderTail(OutputStream out, long length, String contentType) throws IOException {
        StringBuilder head = new StringBuilder("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        head.append("Content-Type: ").append(contentType != null ? contentType : "video/mp4").append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(LATIN_1));
    }

    /** Sends bytes first..last (last -1: to the end) from the cache file, waiting as it grows. */
    private static void copyFromCache(Download download, long first, long last, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long position = first;
        RandomAccessFile file = download.openForReading();
        try {
            while (last < 0 || position <= last) {
                long available = download.awaitBytesAfter(position);
                if (available <= position) {
                    break;
                }
                long wanted = Math.min(available, last < 0 ? Long.MAX_VALUE : last + 1) - position;
                int count = (int) Math.min(buffer.length, wanted);
                file.seek(position);
                file.readFully(buffer, 0, count);
                out.write(buffer, 0, count);
                position += count;
            }
        } finally {
            file.close();
        }
    }

    /** Sends bytes first..last fetched from the origin with a Range request, bypassing the cache. */
    private static void copyFromOrigin(String url, long first, long last, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Range", "bytes=" + first + "-" + last);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("origin answered " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            long skip = code == HttpURLConnection.HTTP_PARTIAL ? 0 : first;
            long remaining = last - first + 1;
            byte[] buffer = new byte[64 * 1024];
            int count;
            while (remaining > 0 && (count = in.read(buffer)) != -1) {
                int from = (int) Math.min(skip, count);
                skip -= from;
                int send = (int) Math.min(count - from, remaining);
                out.write(buffer, from, send);
                remaining -= send;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b == -1 && line.size() == 0 ? null : new String(line.toByteArray(), LATIN_1);
    }

    // ---- the cache ----

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        return new File(cacheDir, md5(url) + extension);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running download of a URL, a finished one for a cached file, or a newly started one. */
    private synchronized Download downloadFor(String url) {
        Download download = downloads.get(url);
        if (download == null) {
            download = new Download(url, cacheFile(url));
            if (!download.done) {
                downloads.put(url, download);
                startDaemon(download, "VideoCacheDownload");
            }
        }
        return download;
    }

    private synchronized void finished(Download download) {
        downloads.remove(download.url);
        trim(download.file);
    }

    /** Deletes the least recently used cached files beyond maxCacheSize, never the one just cached. */
    private void trim(File keep) {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            if (file.getName().endsWith(PARTIAL_SUFFIX)) {
                continue;
            }
            long length = file.length();
            size += length;
            if (size > maxCacheSize && !file.equals(keep) && file.delete()) {
                size -= length;
            }
        }
    }

    private class Download implements Runnable {
        final String url;
        final File file;
        private File current;
        private long length = -1;
        private long available;
        private boolean lengthKnown;
        private boolean done;
        String contentType;
        IOException error;

        Download(String url, File file) {
            this.url = url;
            this.file = file;
            if (file.exists()) {
                current = file;
                length = file.length();
                available = length;
                lengthKnown = true;
                done = true;
            } else {
                current = new File(file.getPath() + PARTIAL_SUFFIX);
            }
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("origin answered " + code + " for " + url);
                }
                synchronized (this) {
                    contentType = connection.getContentType();
                    length = connection.getContentLengthLong();
                    lengthKnown = true;
                    notifyAll();
                }
                InputStream in = connection.getInputStream();
                RandomAccessFile out = new RandomAccessFile(current, "rw");
                try {
                    out.setLength(0);
                    byte[] buffer = new byte[64 * 1024];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        synchronized (this) {
                            available += count;
                            notifyAll();
                        }
                    }
                } finally {
                    out.close();
                }
                synchronized (this) {
                    if (length >= 0 && available != length) {
                        throw new IOException("download of " + url + " ended at " + available + " of " + length);
                    }
                    length = available;
                    if (current.renameTo(file)) {
                        current = file;
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "caching " + url + " failed", e);
                synchronized (this) {
                    error = e;
                }
                current.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                synchronized (this) {
                    done = true;
                    lengthKnown = true;
                    notifyAll();
                }
                finished(this);
            }
        }

        synchronized long available() {
            return available;
        }

        /** The total length once the origin has answered; -1 when unknown or failed. */
        synchronized long awaitLength() throws IOException {
            while (!lengthKnown) {
                waitForChange();
            }
            return length;
        }

        /** Waits until a byte at position is cached or the download has ended; the bytes now cached. */
        synchronized long awaitBytesAfter(long position) throws IOException {
            while (available <= position && !done) {
                waitForChange();
            }
            return available;
        }

        synchronized RandomAccessFile openForReading() throws IOException {
            return new RandomAccessFile(current, "r");
        }

        private void waitForChange() throws IOException {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted", e);
            }
        }
    }

    /** Builds a proxy whose cache lives in the app's cache directory. */
    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        /** Bytes the finished files may take before the least recently used are deleted. */
        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        /** The proxy for this cache directory; one runs per directory for the whole process. */
        public HttpProxyCacheServer build() {
            // Unlike the library's Builder.build, which makes a new server on every call, this
            // stub hands back the server already made for the same cache directory and makes a new
            // one only when there is none or its socket failed to open.
            synchronized (SERVERS) {
                HttpProxyCacheServer server = SERVERS.get(cacheDir);
                if (server == null || server.serverSocket == null) {
                    server = new HttpProxyCacheServer(this);
                    SERVERS.put(cacheDir, server);
                }
                return server;
            }
        }
    }
}
