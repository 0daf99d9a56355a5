package app.shared.platform.util

import io.reactivex.Completable
import io.reactivex.Single

/** True when the work completes, false when it fails; the failure is not passed on. */
fun resultSingle(work: () -> Completable): Single<Boolean> =
    Single.defer { work().toSingleDefault(true).onErrorReturnItem(false) }

/** The same for callback-style work: true on success, false on error. */
fun resultSingleCreate(work: (onSuccess: () -> Unit, onError: (Throwable) -> Unit) -> Unit): Single<Boolean> =
    Single.create { emitter -> work({ emitter.onSuccess(true) }, { emitter.onSuccess(false) }) }
