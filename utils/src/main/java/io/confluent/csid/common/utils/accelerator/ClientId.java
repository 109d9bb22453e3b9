package io.confluent.csid.common.utils.accelerator;

public class ClientId {

    /**
     * Five fields joined by " | ". An empty field leaves two spaces, as in "x |  | y". A null
     * argument is printed as "null".
     */
    private static final String DEFAULT_CLIENT_ID_FORMAT = "%s | %s | %s | %s | %s";

    /**
     * The format for `client.id` property must be:
     *  `{accelerator-owner} | {salesforce-account-id} | {accelerator-id} | {accelerator-version} | {kafka-client-id}`
     * eg:
     *  `PIE-Labs | sfdc1234 | end-to-end | 1.2.0 | client1`
     *
     * @param origClientId - user provided `client.id` property.
     *
     * @return - new `client.id` property
     */
    public static String genClientId(String acceleratorOwner, String partnerSFDCId, String acceleratorId, String acceleratorVersion, String origClientId){
        return String.format(DEFAULT_CLIENT_ID_FORMAT, acceleratorOwner, partnerSFDCId, acceleratorId, acceleratorVersion, origClientId );
    }

    /**
     * Leaves the second field empty, which gives "a |  | b | c | d".
     */
    public static String genClientId(String acceleratorOwner, String acceleratorId, String acceleratorVersion, String origClientId){
        return String.format(DEFAULT_CLIENT_ID_FORMAT, acceleratorOwner, "", acceleratorId, acceleratorVersion, origClientId);
    }
}
