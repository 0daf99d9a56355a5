/*
 * Maps failures to domain errors: transport exceptions become connection or timeout errors,
 * retrofit HTTP errors are mapped by status code, and anything else becomes a generic RemoteError.
 */
package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import result.ConnectionError;
import result.DomainError;
import result.DomainException;
import result.GenericDomainError;
import result.RemoteError;
import result.TimeoutError;

public final class HttpErrorsKt {
    public static final DomainError fromStatusCode(int http) {
        if (http == 400) {
            return new BadRequestException();
        }
        if (http == 401) {
            return new UnauthorizedException();
        }
        if (http == 403) {
            return new ForbiddenException();
        }
        if (http == 404) {
            return new NotFoundException();
        }
        if (http == 409) {
            return new ConflictException();
        }
        // 412 gives GenericDomainError and 500 ServerErrorException; any other code, such as 418
        // or 503, falls through to a plain RemoteError.
        return http == 412 ? new GenericDomainError() : http == 500 ? new ServerErrorException() : (DomainError) new RemoteError();
    }

    public static final DomainException toHttpException(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        // Keeps the original throwable as the cause next to the mapped error type.
        return new DomainException(toErrorType(th), th);
    }

    public static final DomainError toErrorType(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        // Checks run in order: connection failures, then timeouts, then retrofit HTTP errors, so a
        // retrofit error with status 401 yields UnauthorizedException.
        return (th instanceof ConnectException ? true : th instanceof NetworkUnavailableException) ? new ConnectionError() : th instanceof SocketTimeoutException ? new TimeoutError() : th instanceof retrofit2.HttpException ? fromStatusCode(((retrofit2.HttpException) th).code()) : new RemoteError();
    }
}
