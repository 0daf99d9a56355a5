/*
 * Error that fromStatusCode returns for an HTTP 404 status code.
 */
package com.welratix.golf.data.common.remote.http;

import result.RemoteError;

public final class NotFoundException extends RemoteError {
}
