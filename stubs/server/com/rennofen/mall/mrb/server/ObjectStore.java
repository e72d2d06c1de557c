/*
 * Part of the backend stand-in (see BackendStandIn): the object store that AliyunOssContract
 * uploads to (Aliyun OSS, which can't be had here). The app's setting mrb.oss.endpoint points the
 * OSS SDK at this server. With an IP endpoint the SDK sends the object's key as the path and the
 * client's ipWithHeader as the Host; the app has one bucket, so objects are kept by key. A PUT
 * signed by the SDK ("Authorization: OSS ...") stores the bytes and is answered 200 with an ETag
 * (the MD5 of the bytes, as OSS gives for a simple upload) and no CRC64 header; a GET of a stored
 * key returns them. A signed request whose x-oss-security-token is not one that sts/credentials
 * gave out is refused with OSS's error document.
 */
package com.rennofen.mall.mrb.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ObjectStore {

    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();

    /** A new security token, as sts/credentials gives out. */
    synchronized String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    /** The bytes stored under this key, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    synchronized void clear() {
        tokens.clear();
        objects.clear();
    }

    /** Whether the request is the object store's: signed by the OSS SDK, or a GET of a stored key. */
    synchronized boolean serves(RecordedRequest request, String key) {
        String authorization = request.getHeader("Authorization");
        return authorization != null && authorization.startsWith("OSS ")
                || "GET".equals(request.getMethod()) && objects.containsKey(key);
    }

    synchronized MockResponse dispatch(RecordedRequest request, String key) {
        String token = request.getHeader("x-oss-security-token");
        if (request.getHeader("Authorization") != null && !tokens.contains(token)) {
            return error(403, "InvalidSecurityToken", "The security token you provided is invalid.");
        }
        if ("PUT".equals(request.getMethod())) {
            byte[] bytes = request.getBody().readByteArray();
            objects.put(key, bytes);
            return new MockResponse().setHeader("ETag", "\"" + md5(bytes) + "\"")
                    .setHeader("x-oss-request-id", requestId());
        }
        if ("GET".equals(request.getMethod()) && objects.containsKey(key)) {
            return new MockResponse().setHeader("x-oss-request-id", requestId())
                    .setBody(new Buffer().write(objects.get(key)));
        }
        return error(404, "NoSuchKey", "The specified key does not exist.");
    }

    private static MockResponse error(int status, String code, String message) {
        String id = requestId();
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", id)
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                        + "</Code><Message>" + message + "</Message><RequestId>" + id
                        + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
