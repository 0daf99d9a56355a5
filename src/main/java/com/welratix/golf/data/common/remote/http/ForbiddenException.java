/*
 * Error that fromStatusCode returns for an HTTP 403 status code.
 */
package com.welratix.golf.data.common.remote.http;

import result.RemoteError;

public final class ForbiddenException extends RemoteError {
}
