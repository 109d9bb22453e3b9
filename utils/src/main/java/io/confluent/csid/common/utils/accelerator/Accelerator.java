/*
 * Enumerates the accelerators, each bound to a fixed UUID string returned by getAcceleratorId;
 * main prints a newly generated random UUID string of the same form.
 */
package io.confluent.csid.common.utils.accelerator;

import java.util.UUID;

public enum Accelerator {

    CONFLUENT_SERVICE_MESH("d7f65040-d355-47c1-8052-b97b3818f0d7"),
    END_TO_END("e2ae8ecb-37ad-4826-853f-1907be2aab87"),
    JMS_BRIDGE("01956412-5721-46ba-9673-4a84b48200b2"),
    PARALLEL_CONSUMER("2dc01b29-7c11-41e1-a846-b1f5af1fe5ab"),
    EVENT_LINEAGE("bc088701-7635-40a9-aa89-bda6e1f596b3"),
    DYNAMODB_SOURCE_CONNECTOR("c26eab40-68bd-4514-a471-b6a95f67ad70");


    /**
     * Returned as-is; nothing checks that it parses as a UUID or is unique among the constants.
     */
    private final String acceleratorId;

    Accelerator(String acceleratorId) {
        this.acceleratorId = acceleratorId;
    }

    public static void main(String[] args) {
        System.out.println(generateAcceleratorId());
    }

    private static String generateAcceleratorId() {
        return UUID.randomUUID().toString();
    }

    public String getAcceleratorId() {
        return acceleratorId;
    }
}
