/*
 * Error that fromStatusCode returns for an HTTP 401 status code.
 */
package com.welratix.golf.data.common.remote.http;

import result.RemoteError;

public final class UnauthorizedException extends RemoteError {
}
