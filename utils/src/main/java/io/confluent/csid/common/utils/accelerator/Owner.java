/*
 * Lists the accelerator owners as plain constants with no attached data.
 */
package io.confluent.csid.common.utils.accelerator;

public enum Owner {


    PIE_TECH, PIE_LABS, PIE_CFET, PIE_CCET
}
