/* Stand-in for the Facebook Android SDK (facebook-core) HttpMethod. */
package com.facebook;

public enum HttpMethod {
    GET,
    POST
}
