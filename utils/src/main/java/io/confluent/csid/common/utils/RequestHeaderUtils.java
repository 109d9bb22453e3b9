/*
 * Rewrites a Kafka request header so its client id is prefixed with accelerator owner, id and
 * version, while API key, API version and correlation id are copied unchanged.
 */
package io.confluent.csid.common.utils;

import io.confluent.csid.common.utils.accelerator.ClientId;

import org.apache.kafka.common.requests.RequestHeader;

public class RequestHeaderUtils {

    public static final String CLIENT_ID = "client.id";

    private RequestHeaderUtils() {
    }

    public static RequestHeader injectClientId(RequestHeader requestHeader, String acceleratorOwner, String acceleratorId, String acceleratorVersion) {
        // The four-argument form leaves the account slot empty, so owner "A", id "x", version "1"
        // and client "c" give "A |  | x | 1 | c".
        String modifiedClientId = ClientId.genClientId(acceleratorOwner, acceleratorId, acceleratorVersion, requestHeader.clientId());
        return new RequestHeader(requestHeader.apiKey(), requestHeader.apiVersion(), modifiedClientId, requestHeader.correlationId());
    }
}
