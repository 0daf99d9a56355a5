/*
 * IOException subtype that toErrorType maps to ConnectionError, like ConnectException.
 */
package com.welratix.golf.data.common.remote.http;

import java.io.IOException;

public final class NetworkUnavailableException extends IOException {
}
