/*
 * Error that fromStatusCode returns for an HTTP 400 status code.
 */
package com.welratix.golf.data.common.remote.http;

import result.RemoteError;

public final class BadRequestException extends RemoteError {
}
