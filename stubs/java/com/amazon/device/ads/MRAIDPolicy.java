/* Stand-in for Amazon Publisher Services (APS/DTB) MRAIDPolicy. */
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
