/*
 * Error fromStatusCode returns for HTTP 500; other 5xx codes get RemoteError.
 */
package com.welratix.golf.data.common.remote.http;

import result.RemoteError;

public final class ServerErrorException extends RemoteError {
}
